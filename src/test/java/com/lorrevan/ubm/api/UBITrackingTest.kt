/*
 * Robolectric tests of the public UBITracking calls. They cover enabling and disabling the SDK,
 * resuming or dropping a trip saved before a restart, automatic detection from cell changes plus
 * driving speed, stopping detection, and clearing cached files. The SDK's objects outlive each
 * test's application, so setUp resets them: it disables the SDK and clears the preferences and the
 * stored alarm fields. It also registers an EventBus subscriber that collects start events.
 * tearDown stops detection, disables the SDK, runs any services started meanwhile and unregisters
 * the subscriber.
 */
package com.lorrevan.ubm.api

import android.app.AlarmManager
import android.location.LocationManager
import android.os.SystemClock
import android.telephony.TelephonyManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.host.UbmTracking
import app.image.UbmPreferences
import com.lorrevan.ubm.UbmDatabase
import com.lorrevan.ubm.service.CollectDataService
import com.lorrevan.ubm.service.DetectionPhase
import com.lorrevan.ubm.service.UbmAlarmReceiver
import example.lteCell
import example.runStartedServices
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import trip.AutoStartEvent
import trip.ManualStartEvent

@RunWith(RobolectricTestRunner::class)
@Config(application = example.ExampleHostApp::class)
class UBITrackingTest {

    private val app = RuntimeEnvironment.getApplication()
    private val provider = object : UBICredentialProvider("token") {
        override fun refreshPassportToken() = "token-2"
    }
    /**
     * This is a getter, so each read shadows the AlarmManager of the current application.
     */
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val autoStarts = arrayListOf<AutoStartEvent>()
    private val manualStarts = arrayListOf<ManualStartEvent>()
    /**
     * Records every AutoStartEvent and ManualStartEvent posted while it is registered. JUnit
     * creates a new instance for each test, so both lists start empty every time.
     */
    private val subscriber = object {
        @Subscribe fun onAuto(e: AutoStartEvent) { autoStarts.add(e) }
        @Subscribe fun onManual(e: ManualStartEvent) { manualStarts.add(e) }
    }

    @Before
    fun setUp() {
        // The SDK's objects outlive each test's application, as they outlive nothing in a process.
        example.startBackend(app)
        example.disableSdkQuietly() // another test may have left it enabled
        // commit writes synchronously, so the cleared preferences are in place before the test
        // starts.
        UbmPreferences.preferences.edit().clear().commit()
        UbmTracking.alarmManager = null
        UbmTracking.alarmPendingIntent = null
        EventBus.getDefault().register(subscriber)
    }

    @After
    fun tearDown() {
        UBITracking.stopAuto()
        example.disableSdkQuietly()
        runStartedServices(app)
        EventBus.getDefault().unregister(subscriber)
    }

    /**
     * single() fails the test unless exactly one work item is queued under the unique name.
     */
    private fun work(name: String) = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().single()

    @Test
    fun enableSdkSchedulesUploadWakeUpWorkAndAlarm() {
        // An empty uid is rejected with a RuntimeException and leaves the SDK disabled.
        assertThrows(RuntimeException::class.java) { UBITracking.enableSDK("", provider) }
        assertFalse(UBITracking.isEnabled())

        UBITracking.enableSDK("user-1", provider)

        assertTrue(UBITracking.isEnabled())
        assertEquals("user-1", UbmTracking.getUid())
        assertFalse(work("UPLOAD_BACKGROUND").state.isFinished)
        assertFalse(work("WAKE_UP_SERVICE").state.isFinished)
        val alarm = alarms.scheduledAlarms.single()
        // The alarm fires five minutes (300000 ms) after the current elapsed realtime.
        // Robolectric's clock does not advance between enabling and this read, so the difference
        // is exact.
        assertEquals(5 * 60 * 1000L, alarm.triggerAtTime - SystemClock.elapsedRealtime())
        assertEquals(UbmAlarmReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component?.className)
    }

    @Test
    fun disableSdkCancelsWorkAlarmAndUid() {
        UBITracking.enableSDK("user-1", provider)
        var succeeded = false

        UBITracking.disableSDK(object : DisableSDKCallback {
            override fun onSuccess() { succeeded = true }
            override fun onFailure(msg: String) {}
        })

        assertTrue(succeeded)
        assertFalse(UBITracking.isEnabled())
        assertEquals("", UbmTracking.getUid())
        assertEquals(WorkInfo.State.CANCELLED, work("WAKE_UP_SERVICE").state)
        assertTrue(alarms.scheduledAlarms.isEmpty())
        // Disabling also stops CollectDataService.
        assertEquals(CollectDataService::class.java.name, shadowOf(app).nextStoppedService.component?.className)

        // A host may enable the SDK for the next user from inside the callback.
        UBITracking.enableSDK("user-1", provider)
        // onSuccess re-enables the SDK for user-2 while disableSDK is still on the call stack. The
        // asserts below need the SDK to end up enabled with the new uid, so nothing after the
        // callback may undo that.
        UBITracking.disableSDK(object : DisableSDKCallback {
            override fun onSuccess() = UBITracking.enableSDK("user-2", provider)
            override fun onFailure(msg: String) {}
        })
        assertTrue(UBITracking.isEnabled())
        assertEquals("user-2", UbmTracking.getUid())
    }

    private fun enableWithTripSaved(minutesAgo: Int) {
        // Writes the state a trip leaves behind: the uid, the local trip id, STATUS Start, and a
        // last save time minutesAgo minutes in the past. For example, 10 gives now minus 600000
        // ms.
        UbmPreferences.preferences.edit().putString("UBM_UID", "user-1")
            .putString("LOCAL_TRIP_ID", "user-1_1").putInt("STATUS", DetectionPhase.Start.tag)
            .putLong("LAST_SAVE_TIME", System.currentTimeMillis() - minutesAgo * 60 * 1000L).commit()
        UBITracking.enableSDK("user-1", provider)
    }

    @Test
    fun enableSdkResumesTripSavedWithinFifteenMinutes() {
        // Ten minutes is inside the 15-minute window, so the trip resumes. The test expects one
        // ManualStartEvent, the same local id, and the service started with ACTION_START.
        enableWithTripSaved(10)

        assertEquals(1, manualStarts.size)
        assertEquals("user-1_1", UbmTracking.getLocalTripId())
        assertEquals("ACTION_START", shadowOf(app).nextStartedService.action)
    }

    @Test
    fun enableSdkStopsTripSavedLongerAgo() {
        // Twenty minutes is past the 15-minute window, so the trip is ended instead. The test
        // expects no start event, an empty local id and the Idle phase.
        enableWithTripSaved(20)

        assertTrue(manualStarts.isEmpty())
        assertEquals("", UbmTracking.getLocalTripId())
        assertEquals(DetectionPhase.Idle, UbmTracking.getStatus())
    }

    private fun startDevice() {
        example.preparePhone(app)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
    }

    private fun drive() {
        val telephony = shadowOf(app.getSystemService(TelephonyManager::class.java))
        // The cell ids run 7, 7, 9, 9, each held for five seconds of main looper time, so the
        // serving cell changes once. Then a 15 m/s fix, which is 54 km/h, supplies driving speed.
        for (cell in listOf(7, 7, 9, 9)) {
            telephony.setAllCellInfo(listOf(lteCell(cell)))
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        }
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            example.gpsFix(31.23, 121.47, 15f)
        )
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun autoDetectionStartsRecordingWhenCellsChangeAndSpeedIsDriving() {
        startDevice()
        UBITracking.enableSDK("user-1", provider)
        UBITracking.startAuto()
        // Runs the service that startAuto requested, so detection is actually running.
        runStartedServices(app)
        assertTrue(UBITracking.isAutoOn())

        drive()

        assertEquals(1, autoStarts.size)
        assertEquals(DetectionPhase.Start, UbmTracking.getStatus())
        val tripId = UbmTracking.getLocalTripId()
        assertTrue(tripId.startsWith("user-1_"))
        val dao = UbmDatabase.getDatabase(app).tripMapDao()
        val deadline = System.currentTimeMillis() + 5000
        // The trip_map row is written off the main thread, so the test polls every 50 ms for up to
        // five seconds.
        var rows = runBlocking { dao.getTripMapsByLocalTripId(tripId) }
        while (rows.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            rows = runBlocking { dao.getTripMapsByLocalTripId(tripId) }
        }
        // A trip that detection started is stored with autoStart set to 1.
        assertEquals(1, rows.single().autoStart)
    }

    @Test
    fun stopAutoStopsDetection() {
        startDevice()
        UBITracking.enableSDK("user-1", provider)
        UBITracking.startAuto()
        runStartedServices(app)

        // Running started services again delivers the stop to the service before the drive begins.
        UBITracking.stopAuto()
        runStartedServices(app)
        drive()

        assertFalse(UBITracking.isAutoOn())
        assertTrue(autoStarts.isEmpty())
        assertEquals(DetectionPhase.Idle, UbmTracking.getStatus())
    }

    @Test
    fun clearCacheDeletesTripFiles() {
        // Creates a trip folder holding one file under the app's external files directory.
        val tripDir = File(app.getExternalFilesDir(null), "acmecar/ubm/user-1_1")
        tripDir.mkdirs()
        File(tripDir, "0.pb").writeBytes(byteArrayOf(1, 2, 3))

        UBITracking.clearCache()

        // clearCache removes the whole ubm folder, not just the trip's files.
        assertFalse(File(app.getExternalFilesDir(null), "acmecar/ubm").exists())
    }
}
