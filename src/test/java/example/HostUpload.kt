package example

import android.app.Application
import android.os.Looper
import com.lorrevan.ubm.api.TripCompleteCallback
import com.lorrevan.ubm.api.UBITracking
import com.lorrevan.ubm.net.UbmApi
import org.robolectric.Shadows.shadowOf
import sdk.log.LogUploader
import sdk.log.RetrofitClient
import standin.BackendStandIn
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

private var backend: BackendStandIn? = null

/**
 * The backend stand-in on a loopback port, started once per run, with the SDK's backend, log-token
 * and log settings pointed at it.
 */
fun startBackend(app: Application): BackendStandIn {
    val server = backend ?: BackendStandIn().start().also { backend = it }
    UbmApi.baseUrl = server.baseUrl
    RetrofitClient.baseUrl = server.baseUrl
    LogUploader.endpoint = server.baseUrl
    return server
}

/** Runs the main looper (where the SDK's coroutines run) until [done] or [seconds] have passed. */
fun awaitOnMain(done: CountDownLatch, seconds: Long = 30) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (done.count > 0 && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        done.await(20, TimeUnit.MILLISECONDS)
    }
}

/** Stops the running trip as a host does; returns "onSuccess" or "onFailure: <msg>". */
fun stopTrip(): String {
    val done = CountDownLatch(1)
    var result = "no callback"
    UBITracking.stopTrip(object : TripCompleteCallback {
        override fun onSuccess() {
            result = "onSuccess"
            done.countDown()
        }

        override fun onFailure(msg: String) {
            result = "onFailure: $msg"
            done.countDown()
        }
    })
    awaitOnMain(done)
    return result
}

/** The host's calls for uploading a trip (job 4): drive, stop, and show what the stand-in received. */
fun hostUpload(app: Application) {
    val server = startBackend(app)
    println("host: backend stand-in at ${server.baseUrl}")
    startAndDrive(app)
    println("host: stopTrip -> ${stopTrip()}")
    synchronized(server) {
        server.trips.values.forEach { trip ->
            println("host: stand-in trip ${trip.tripId} of ${trip.uid}: merged=${trip.merged}, ${trip.points.size} GPS fixes")
            trip.files.forEach { (md5, key) -> println("host:   file $key md5 $md5") }
        }
    }
    println("host: stopTrip with no trip running -> ${stopTrip()}")
}
