package example

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The start: a short example host run under Robolectric. It calls the SDK as a host app does and
 * prints what comes back. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ExampleHostApp::class)
class ExampleHost {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val backend = startBackend(app)
        println("host: backend stand-in at ${backend.baseUrl}")
        enableTracking(app)
        hostRecording(app)
        hostUpload(app)
        println("host: logs the stand-in received: ${synchronized(backend) { backend.logs.size }}")
        val tripId = synchronized(backend) { backend.trips.keys.last() }
        hostDetails(app, tripId)
        openTripHistory(app)
        openPermissionWizard(app)
        openWebPage(app, backend.baseUrl + "h5/setting")
        autoDetectDrive(app)
        clearTripCache(app)
        disableTracking(app)
    }
}
