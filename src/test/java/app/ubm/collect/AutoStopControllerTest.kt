package app.ubm.collect

import android.os.Looper
import app.host.UbmTracking
import com.lorrevan.ubm.api.UBITracking
import com.lorrevan.ubm.service.DetectionPhase
import example.drive
import example.idleUntil
import example.disableSdkQuietly
import example.startAndDrive
import example.startBackend
import java.time.Duration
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
import standin.BackendStandIn

/** In a JVM of its own: the SDK keeps the process's preferences in a static, as on a phone. */
@RunWith(RobolectricTestRunner::class)
@Config(application = example.ExampleHostApp::class)
class AutoStopControllerTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = startBackend(app)
    }

    @After
    fun tearDown() {
        disableSdkQuietly()
    }

    @Test
    fun autoStopAfterSixMinutesWithoutDrivingSpeed() {
        val dir = startAndDrive(app, seconds = 1, speed = 15f)
        val mainLooper = shadowOf(Looper.getMainLooper())

        // a fix at driving speed after five minutes pushes the stop back
        mainLooper.idleFor(Duration.ofMinutes(5))
        drive(app, 1, 15f)
        mainLooper.idleFor(Duration.ofMinutes(2))
        assertTrue(UBITracking.isTripOnGoing())

        // 2 m/s is 7.2 km/h: not driving
        drive(app, 1, 2f)
        mainLooper.idleFor(Duration.ofMinutes(6))
        assertFalse(UBITracking.isTripOnGoing())
        assertEquals(DetectionPhase.Idle, UbmTracking.getStatus())
        assertEquals("", UbmTracking.getLocalTripId())
        // the stopped trip is uploaded, then its local files are deleted
        idleUntil { !dir.exists() }
        assertEquals(1, backend.trips.size)
        assertFalse(dir.exists())
    }
}
