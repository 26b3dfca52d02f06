package example

import android.Manifest
import android.app.Application
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Looper
import android.os.SystemClock
import android.telephony.TelephonyManager
import app.config.JobSpec
import app.host.UbmTracking
import app.ubm.collect.FileStore
import com.lorrevan.ubm.api.UBICredentialProvider
import com.lorrevan.ubm.api.UBITracking
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.CellInfoLteBuilder
import org.robolectric.shadows.CellSignalStrengthLteBuilder
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowSensor

/** The sensors SensorCollector listens to, each with the value count the platform reports. */
private val SENSORS = mapOf(
    Sensor.TYPE_GRAVITY to 3, Sensor.TYPE_LINEAR_ACCELERATION to 3,
    Sensor.TYPE_ACCELEROMETER_UNCALIBRATED to 6, Sensor.TYPE_GYROSCOPE_UNCALIBRATED to 6,
    Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED to 6, Sensor.TYPE_ROTATION_VECTOR to 4,
    Sensor.TYPE_PROXIMITY to 1, Sensor.TYPE_LIGHT to 1,
)

/** A fix as the GPS reports it: [speed] in m/s. */
fun gpsFix(lat: Double, lng: Double, speed: Float) = Location(LocationManager.GPS_PROVIDER).apply {
    latitude = lat
    longitude = lng
    this.speed = speed
    accuracy = 5f
    time = System.currentTimeMillis()
    elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
}

/**
 * What the phone gives the host (Robolectric's shadows): location permission, a GPS, the sensors,
 * an LTE cell at -95 dBm and a Wi-Fi network on 2412 MHz.
 */
fun preparePhone(app: Application) {
    shadowOf(app).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
    )
    val sensorManager = app.getSystemService(SensorManager::class.java)
    SENSORS.keys.forEach { shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(it)) }
    shadowOf(app.getSystemService(LocationManager::class.java))
        .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() } // plays the silent clip
    shadowOf(app.getSystemService(TelephonyManager::class.java)).setAllCellInfo(listOf(
        CellInfoLteBuilder.newBuilder()
            .setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder().setRsrp(-95).build())
            .build()
    ))
    shadowOf(app.getSystemService(WifiManager::class.java)).setScanResults(listOf(
        ShadowScanResult.newInstance("car", "00:11:22:33:44:55", "", -60, 2412)
    ))
}

/**
 * Drives for [seconds]: one GPS fix a second at [speed] m/s, sensor values every 100 ms, the
 * main looper's clock moving with them.
 */
fun drive(app: Application, seconds: Int, speed: Float) {
    val sensorManager = shadowOf(app.getSystemService(SensorManager::class.java))
    val locationManager = shadowOf(app.getSystemService(LocationManager::class.java))
    for (tick in 0 until seconds * 10) {
        if (tick % 10 == 0) {
            locationManager.simulateLocation(gpsFix(31.23 + tick * 1e-5, 121.47 + tick * 1e-5, speed))
        }
        SENSORS.forEach { (type, count) ->
            val values = FloatArray(count) { type + it + tick / 100f }
            sensorManager.sendSensorEventToListeners(
                SensorEventBuilder.newBuilder()
                    .setSensor(sensorManager.getSensorList(type).first())
                    .setValues(values).setTimestamp(System.nanoTime()).build()
            )
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(100)
    }
}

/**
 * Lets the main looper (where the SDK's coroutines run), its clock still, and the IO threads work
 * until [done] or [seconds] have passed.
 */
fun idleUntil(seconds: Int = 10, done: () -> Boolean) {
    for (i in 0 until seconds * 10) {
        if (done()) return
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(100)
    }
}

/** The records of one trip file, read back as the backend reads them. */
fun readRecords(file: File): List<JobSpec> = file.inputStream().use { input ->
    generateSequence { JobSpec.DEFAULT_INSTANCE.parserForType.parseDelimitedFrom(input) }.toList()
}

/** Starts a trip as a host does and drives [seconds]; returns the trip's folder of .pb files. */
fun startAndDrive(app: Application, seconds: Int = 6, speed: Float = 15f): File {
    preparePhone(app)
    // The host's Application hands the SDK its context.
    UbmTracking.appContext = app
    UBITracking.enableSDK("host-user", object : UBICredentialProvider("host-passport-token") {
        override fun refreshPassportToken(): String = "host-passport-token"
    })
    UBITracking.startTrip()
    runStartedServices(app)
    drive(app, seconds, speed)
    val dir = FileStore.getTripDir(UbmTracking.getLocalTripId())
    // The batch is written on an IO thread; give it a moment.
    for (i in 0 until 50) {
        if (dir.listFiles()?.isNotEmpty() == true) break
        Thread.sleep(100)
    }
    return dir
}

/** The host's calls for recording a trip; prints what the SDK answers. */
fun hostRecording(app: Application) {
    val dir = startAndDrive(app)
    dir.listFiles()?.sorted()?.forEach { file ->
        val records = readRecords(file)
        val fix = records.lastOrNull()?.gps_
        println("host: trip file ${file.absolutePath}: ${records.size} records, last fix " +
            "${fix?.latitude_},${fix?.longitude_} at ${fix?.speed_} m/s")
    }
    println("host: isTripOnGoing = ${UBITracking.isTripOnGoing()}")
    // Six minutes standing still: the SDK stops the trip on its own.
    drive(app, 1, 0f)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6))
    println("host: after six minutes without driving, isTripOnGoing = ${UBITracking.isTripOnGoing()}")
    idleUntil { !dir.exists() }
    println("host: trip uploaded and its local files deleted = ${!dir.exists()}")
}
