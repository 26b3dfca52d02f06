package app.host

import android.hardware.Sensor
import app.config.CoordinateSystem
import app.config.Platform
import app.config.RadioType
import app.config.RunState
import app.ubm.collect.FileStore
import com.lorrevan.ubm.api.UBICredentialProvider
import com.lorrevan.ubm.api.UBITracking
import com.lorrevan.ubm.data.model.GpsData
import com.lorrevan.ubm.data.model.Imu
import example.drive
import example.preparePhone
import example.readRecords
import example.disableSdkQuietly
import example.startAndDrive
import example.startBackend
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.BackendStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = example.ExampleHostApp::class)
class TripRecorderTest {
    /**
     * This is a getter, so each read returns the application of the test that is running.
     */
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
    fun startTripWritesOneRecordPerSample() {
        val dir = startAndDrive(app, seconds = 6, speed = 15f)

        val records = readRecords(File(dir, "0.pb"))
        // If fewer than 50 records arrive, the failure message shows the actual count.
        assertTrue("${records.size} records", records.size >= 50)
        val record = records.last()
        assertEquals(Platform.Android.number, record.os_)
        assertEquals(31.23, record.gps_.latitude_, 0.01)
        assertEquals(121.47, record.gps_.longitude_, 0.01)
        assertEquals(15f, record.gps_.speed_)
        assertEquals(CoordinateSystem.GCJ02.number, record.gps_.datum_)
        // 15 m/s is 54 km/h, inside 25..200 km/h
        assertEquals(RunState.Run.number, record.runState_)
        // each sensor reports its type number plus a little, see drive()
        assertEquals(Sensor.TYPE_GRAVITY + 0.5, record.imu_.gravity_.x_, 0.5)
        assertEquals(Sensor.TYPE_LIGHT + 0.5f, record.light_.light_, 0.5f)
        assertEquals(Sensor.TYPE_ROTATION_VECTOR + 3.5f, record.imu_.quaternion_.w_, 0.5f)
        assertEquals(RadioType.LTE.number, record.cells_.single().radioType_)
        assertEquals(-95.0, record.cells_.single().signalStrength_, 0.0)
        assertEquals(2412, record.wifis_.single().frequency_)
        assertEquals(-60, record.wifis_.single().level_)
        assertTrue(UBITracking.isTripOnGoing())
    }

    @Test
    fun fileRotatesAt3000Points() {
        preparePhone(app)
        UbmTracking.appContext = app
        val tripId = "u1_1"
        UbmTracking.credentialProvider = object : UBICredentialProvider("host-passport-token") {
            override fun refreshPassportToken(): String = "host-passport-token"
        }
        // A SupervisorJob scope keeps one failing child coroutine from cancelling the others.
        val recorder = TripRecorder(app, CoroutineScope(SupervisorJob()), "u1", tripId)
        recorder.sendStart(app, 0)
        val gps = GpsData().apply { latitude = 31.0; longitude = 121.0; speed = 10f }
        for (batch in 0..60) {
            repeat(50) { recorder.saveSample(app, gps, Imu()) }
            // 50 samples take five seconds on a phone: the batch is written before the next one
            val expected = if (batch == 60) 50 else (batch + 1) * 50
            // Worked numbers: after batch 0 the count is 50, and after batch 59 it is 3000. Batch
            // 60 goes to a new file, where the count starts over, so the test expects 50. Writes
            // finish off the test thread, so this polls up to 100 times at 20 ms, about two
            // seconds.
            for (i in 0 until 100) {
                if (recorder.pointCount.get() == expected) break
                Thread.sleep(20)
            }
            assertEquals(expected, recorder.pointCount.get())
        }
        val dir = FileStore.getTripDir(tripId)
        // The first 3000 records stay in 0.pb and the remaining 50 land in 1.pb.
        assertEquals(3000, readRecords(File(dir, "0.pb")).size)
        assertEquals(50, readRecords(File(dir, "1.pb")).size)
        // the finished file goes to the backend
        val finished = File(dir, "0.pb").readBytes()
        for (i in 0 until 100) {
            if (synchronized(backend) { backend.objects.values.any { it.contentEquals(finished) } }) break
            Thread.sleep(100)
        }
        assertTrue(synchronized(backend) { backend.objects.values.any { it.contentEquals(finished) } })
    }
}
