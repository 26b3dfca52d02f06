/*
 * Tests the rules that start the speed check, stop it on walking, keep the silent clip playing
 * across restarts and start a trip from GPS fixes. Before each test a backend is started, the SDK
 * is disabled, preferences are cleared and the phone's sensors and permissions are set up. These
 * steps are needed because SDK state and preferences outlive a single test. Each test destroys the
 * detector it made, and tearDown disables the SDK again.
 */
package detect

import android.Manifest
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.media.MediaPlayer
import android.os.SystemClock
import app.host.UbmTracking
import androidx.work.testing.TestListenableWorkerBuilder
import app.image.UbmPreferences
import com.lorrevan.ubm.api.UBICredentialProvider
import com.lorrevan.ubm.api.UBITracking
import com.lorrevan.ubm.service.DetectionPhase
import com.lorrevan.ubm.service.UbmAutoDetectWorker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSensor
import trip.ManualStartEvent

/** The rules that turn cell changes and location fixes into an automatic trip start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = example.ExampleHostApp::class)
class SensorLocationDetectorTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use fetches the current shadow of the location service.
     */
    private val locationManager get() = shadowOf(app.getSystemService(LocationManager::class.java))

    @Before
    fun setUp() {
        example.startBackend(app)
        example.disableSdkQuietly() // another test may have left it enabled
        // commit() rather than apply(), so the clear is finished before the test starts.
        UbmPreferences.preferences.edit().clear().commit()
        example.preparePhone(app)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
    }

    @After
    fun tearDown() {
        example.disableSdkQuietly()
    }

    @Test
    fun speedCheckStartsOnlyWhenTwoReadingsInOneCellFollowTwoInAnother() {
        val detector = NullDetector(app)

        // In 7, 9, 7, 9 no cell is seen twice in a row. The closing 9, 9 is the first pair, but it
        // follows a lone 7, so nothing starts yet.
        listOf(7, 9, 7, 9, 9).forEach { detector.recordCellId(it) }
        assertFalse(detector.speedDetector.running)

        // This 7, 7 is a second pair right after the 9, 9 pair, so the check starts.
        detector.recordCellId(7)
        detector.recordCellId(7)
        assertTrue(detector.speedDetector.running)
        // The recorded cells are cleared once the check starts.
        assertTrue(detector.cellIds.isEmpty())
        // Reading every cell needs fine location.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // -1 is the answer when fine location is not granted.
        assertEquals(-1, detector.getCurrentCellId())
        detector.onDestroy()
    }

    /**
     * Reads the private field "silentPlayer" by reflection, so both detector types can be checked
     * the same way.
     */
    private fun playerOf(detector: Any) = detector.javaClass.getDeclaredField("silentPlayer")
        .apply { isAccessible = true }.get(detector) as MediaPlayer

    @Test
    fun aWalkStopsTheSpeedCheckAndARestartBeginsAfreshWithItsSilentClipPlaying() {
        val stepCounter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        sensors.addSensor(stepCounter)
        val detector = SensorLocationDetector(app)
        // The step counter is cumulative: each call sends one total, then moves the clock 3 s so
        // the next reading is taken.
        fun steps(count: Float) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(stepCounter).setValues(floatArrayOf(count)).build())
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS) // the next reading is asked for 3 s later
        }
        detector.start()
        steps(100f)
        // From 100 to 110 is a difference of 10 steps, which stops the check.
        steps(110f) // ten steps: walking
        assertFalse(detector.running)

        detector.start()
        assertTrue(playerOf(detector).isPlaying)
        // Measured against the old 110, the reading 200 would be 90 steps. The check stays running
        // because the restart dropped the old reading and 200 is the first of a new pair.
        steps(200f)
        assertTrue(detector.running)
        detector.onDestroy()

        // Start, stop, then start again must leave this detector's clip playing too.
        val oppo = SilentAudioDetector(app)
        oppo.start()
        oppo.stop()
        oppo.start()
        assertTrue(playerOf(oppo).isPlaying)
        oppo.onDestroy()
    }

    @Test
    fun theWorkersDetectorStopsWhenTheWorkIsCancelledWhileItWaits() {
        val worker = TestListenableWorkerBuilder<UbmAutoDetectWorker>(app).build()
        // doWork is suspending, so it runs in its own coroutine on the IO dispatcher, and the test
        // can cancel it.
        val work = CoroutineScope(Dispatchers.IO).launch { worker.doWork() }
        val listening = { EventBus.getDefault().hasSubscriberForEvent(ManualStartEvent::class.java) }
        // Waits until the worker's detector has subscribed to ManualStartEvent on the EventBus.
        while (!listening()) ShadowLooper.idleMainLooper()
        Thread.sleep(200) // the work goes on to its five-second wait
        work.cancel()
        // The main looper keeps running while the cancelled work finishes, so any clean-up posted
        // to it can run.
        while (!work.isCompleted) ShadowLooper.idleMainLooper()
        assertFalse(listening())
    }

    /**
     * The fix time is passed in rather than taken from the clock, so the time between two fixes is
     * exact.
     */
    private fun fix(speed: Float, longitude: Double, time: Long) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = 31.0
        this.longitude = longitude
        this.speed = speed
        this.time = time
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    }

    @Test
    fun slowFixStartsNothingAndZeroSpeedFallsBackToDistanceOverTime() {
        // The SDK must be enabled for a detector to change the tracking status.
        UBITracking.enableSDK("user-1", object : UBICredentialProvider("token") {
            override fun refreshPassportToken() = "token-2"
        })
        val detector = SensorLocationDetector(app)
        detector.start()

        // At 5 m/s the status stays Idle even after 10 s on the looper's clock.
        locationManager.simulateLocation(fix(5f, 121.0, 1_000_000L)) // 18 km/h
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        assertEquals(DetectionPhase.Idle, UbmTracking.getStatus())

        // No speed reported: about 310 m in 10 s is about 110 km/h.
        locationManager.simulateLocation(fix(0f, 121.00325, 1_010_000L))
        // The two fixes are 10 000 ms apart and 0.00325° of longitude apart at latitude 31°, so
        // the speed comes from distance over time.
        ShadowLooper.idleMainLooper()
        assertEquals(DetectionPhase.Start, UbmTracking.getStatus())
        detector.onDestroy()
    }
}
