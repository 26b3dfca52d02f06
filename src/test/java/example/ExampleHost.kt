package example

import com.lorrevan.ubm.ui.permission.PermissionWizard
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
        println("host: location permission granted = ${PermissionWizard.checkPermissionGranted(app)}")
    }
}
