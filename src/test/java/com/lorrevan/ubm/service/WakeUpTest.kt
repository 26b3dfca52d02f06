/*
 * Checks that both wake-up paths, the periodic work named WAKE_UP_SERVICE and the alarm, restart
 * detection and the recorded trip. setUp disables the SDK, wipes preferences and the alarm fields
 * held on UbmTracking, and enables the SDK again. By the time it ends, the tests expect exactly
 * one such work and one scheduled alarm. Only after enabling does setUp write the preferences of a
 * trip in progress with auto-detection on, and the wake-ups read those back.
 */
package com.lorrevan.ubm.service

import android.app.AlarmManager
import android.os.SystemClock
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.host.UbmTracking
import app.image.UbmPreferences
import com.lorrevan.ubm.api.UBICredentialProvider
import com.lorrevan.ubm.api.UBITracking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The 15-minute wake-up work and the 5-minute alarm restore tracking and detection. */
@RunWith(RobolectricTestRunner::class)
@Config(application = example.ExampleHostApp::class)
class WakeUpTest {

    private val app = RuntimeEnvironment.getApplication()
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))

    @Before
    fun setUp() {
        example.startBackend(app)
        example.disableSdkQuietly() // another test may have left it enabled
        UbmPreferences.preferences.edit().clear().commit()
        // Nulling these means no alarm manager or pending intent from an earlier test is carried
        // into this one.
        UbmTracking.alarmManager = null
        UbmTracking.alarmPendingIntent = null
        UBITracking.enableSDK("user-1", object : UBICredentialProvider("token") {
            override fun refreshPassportToken() = "token-2"
        })
        // Services started so far are cleared, so startedActions lists only what a wake-up starts.
        shadowOf(app).clearStartedServices()
        // A trip was recording and auto-detection was on when the process went away.
        UbmPreferences.preferences.edit().putBoolean("AUTO_DETECTOR", true)
            .putString("LOCAL_TRIP_ID", "user-1_1").putInt("STATUS", DetectionPhase.Start.tag)
            .putLong("LAST_SAVE_TIME", System.currentTimeMillis()).commit()
    }

    @After
    fun tearDown() {
        example.disableSdkQuietly()
    }

    /**
     * Gives each started service's action in start order.
     */
    private fun startedActions() = shadowOf(app).allStartedServices.map { it.action }

    @Test
    fun wakeUpWorkRestoresDetectionAndTrip() {
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("WAKE_UP_SERVICE").get().single()

        // The test driver runs the periodic work now instead of waiting for its period.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setPeriodDelayMet(work.id)

        // The detector service is started before the trip service, and the saved local trip id is
        // restored.
        assertEquals(listOf("ACTION_START_DETECTOR", "ACTION_START"), startedActions())
        assertEquals("user-1_1", UbmTracking.getLocalTripId())
    }

    @Test
    fun alarmRestoresTrackingAndArmsTheNextAlarm() {
        val alarm = alarms.scheduledAlarms.single()

        alarms.fireAlarm(alarm)
        // Idling the main looper runs whatever the fired alarm queued there before started
        // services are read.
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("ACTION_START_DETECTOR", "ACTION_START"), startedActions())
        // The next alarm is armed five minutes on, for example elapsedRealtime plus 300000 ms. The
        // clock does not move between firing and this check, so the exact sum can be compared.
        assertEquals(SystemClock.elapsedRealtime() + 5 * 60 * 1000L, alarms.scheduledAlarms.single().triggerAtTime)
    }
}
