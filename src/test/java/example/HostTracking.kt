/*
 * Example host calls through UBITracking, each printing what the SDK answers. The host enables the
 * SDK, drives with auto-detection, clears the trip cache and finally disables the SDK. Each call
 * that may send a start command to CollectDataService is followed by runStartedServices, which
 * plays Android's part. That function runs the command on one cached service controller and
 * reports the service as running through ActivityManager. The cached controller is kept in a
 * file-level variable and rebuilt when the Application changes.
 */
package example

import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.location.LocationManager
import android.os.SystemClock
import android.telephony.TelephonyManager
import androidx.work.WorkManager
import app.host.UbmTracking
import com.lorrevan.ubm.api.DisableSDKCallback
import com.lorrevan.ubm.api.UBICredentialProvider
import com.lorrevan.ubm.api.UBITracking
import com.lorrevan.ubm.service.CollectDataService
import java.io.File
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.CellIdentityLteBuilder
import org.robolectric.shadows.CellInfoLteBuilder
import org.robolectric.shadows.ShadowLooper

/** The host enables the SDK, turns auto-detection on and off, clears the cache and disables it. */
fun enableTracking(app: Application) {
    val provider = object : UBICredentialProvider("host-token") {
        override fun refreshPassportToken() = "host-token-refreshed"
    }
    // runCatching keeps the exception from an empty uid; if nothing is thrown, the printed message
    // is null.
    val empty = runCatching { UBITracking.enableSDK("", provider) }.exceptionOrNull()
    println("host: enableSDK(\"\") throws: ${empty?.message}")
    UBITracking.enableSDK("host-user", provider)
    println("host: enabled = ${UBITracking.isEnabled()}")
    printWork(app)
    // Null when no alarm is scheduled. Otherwise the trigger time minus now, in whole seconds: an
    // alarm 60 000 ms ahead prints 60.
    val alarm = shadowOf(UbmTracking.alarmManager).peekNextScheduledAlarm()
    println("host: wake-up alarm in ${alarm?.let { (it.triggerAtTime - SystemClock.elapsedRealtime()) / 1000 }} s")
}

fun autoDetectDrive(app: Application) {
    // Called again to restore the phone: permissions, sensors and a single LTE cell.
    preparePhone(app)

    UBITracking.startAuto()
    runStartedServices(app)
    println("host: auto on = ${UBITracking.isAutoOn()}")
    // Two readings in one cell, then two in the next: the phone is moving.
    val telephony = shadowOf(app.getSystemService(TelephonyManager::class.java))
    for (cell in listOf(4101, 4101, 4202, 4202)) {
        telephony.setAllCellInfo(listOf(lteCell(cell)))
        // The main looper's clock moves 5 s per cell, so work scheduled on it runs between the
        // readings.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
    }
    // A fix at 16.7 m/s, about 60 km/h.
    shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(gpsFix(31.23, 121.47, 16.7f))
    ShadowLooper.idleMainLooper()
    // The trip start may have sent a new start command, so the service runs again before the
    // status is printed.
    runStartedServices(app)
    println("host: trip started ${UbmTracking.getLocalTripId()}, status ${UbmTracking.getStatus()}, on going = ${UBITracking.isTripOnGoing()}")
    drive(app, 6, 16.7f)

    UBITracking.stopAuto()
    runStartedServices(app)
    println("host: auto on = ${UBITracking.isAutoOn()}")
}

fun clearTripCache(app: Application) {
    // The trip files live under this folder of external storage. walk() counts files in every
    // subfolder.
    val tripFiles = File(app.getExternalFilesDir(null), "acmecar/ubm")
    println("host: trip files before clearCache: ${tripFiles.walk().count { it.isFile }}")
    UBITracking.clearCache()
    println("host: trip folder after clearCache exists = ${tripFiles.exists()}")
}

/** Disables the SDK and ignores its answer, as a test's clean-up does. */
fun disableSdkQuietly() = UBITracking.disableSDK(object : DisableSDKCallback {
    override fun onSuccess() {}
    override fun onFailure(msg: String) {}
})

fun disableTracking(app: Application) {
    // The callback prints whenever the SDK answers, which may come after the lines below.
    UBITracking.disableSDK(object : DisableSDKCallback {
        override fun onSuccess() = println("host: disableSDK onSuccess")
        override fun onFailure(msg: String) = println("host: disableSDK onFailure $msg")
    })
    runStartedServices(app)
    println("host: enabled = ${UBITracking.isEnabled()}")
    printWork(app)
    println("host: alarms left = ${shadowOf(UbmTracking.alarmManager).scheduledAlarms.size}")
}

/**
 * Both unique work names are looked up; get() blocks until each list of work infos is ready.
 */
private fun printWork(app: Application) {
    val workManager = WorkManager.getInstance(app)
    for (name in listOf("UPLOAD_BACKGROUND", "WAKE_UP_SERVICE")) {
        println("host: work $name: ${workManager.getWorkInfosForUniqueWork(name).get().map { it.state }}")
    }
}

/**
 * A registered LTE cell with cell identity [ci]; only the identity changes from cell to cell.
 */
fun lteCell(ci: Int) = CellInfoLteBuilder.newBuilder().setRegistered(true)
    .setCellIdentity(CellIdentityLteBuilder.newBuilder().setCi(ci).build()).build()

/**
 * Shared by runStartedServices calls so repeated start commands reach the same service instance.
 */
private var collectService: ServiceController<CollectDataService>? = null

/** Android's part: runs each start command the SDK sent to its service and lists it as running. */
fun runStartedServices(app: Application) {
    val shadowApp = shadowOf(app)
    while (true) {
        // nextStartedService removes each intent from the queue, so the loop ends when the queue
        // is empty.
        val intent = shadowApp.nextStartedService ?: break
        // Intents for any other service are taken from the queue and dropped.
        if (intent.component?.className != CollectDataService::class.java.name) continue
        // Reused only while the Application is the same one. A new test's Application gets a
        // freshly created service.
        val controller = collectService?.takeIf { it.get().application === app }
            ?: Robolectric.buildService(CollectDataService::class.java, intent).create().also { collectService = it }
        // Each command runs with flags 0 and start id 1.
        controller.withIntent(intent).startCommand(0, 1)
        // Lists the service as running, so code that asks ActivityManager sees it.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(
            listOf(ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, CollectDataService::class.java) })
        )
    }
    // Runs whatever the start commands posted to the main looper.
    ShadowLooper.idleMainLooper()
}
