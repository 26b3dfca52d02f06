package example

import android.app.Application
import com.lorrevan.ubm.api.TripCompleteCallback
import com.lorrevan.ubm.api.UBITracking
import com.lorrevan.ubm.net.UbmApi
import sdk.log.LogUploader
import sdk.log.RetrofitClient
import standin.BackendStandIn
import java.util.concurrent.CountDownLatch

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
    idleUntil(30) { done.count == 0L }
    return result
}

/** The host's calls for uploading a trip: drive, stop, and show what the stand-in received. */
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
