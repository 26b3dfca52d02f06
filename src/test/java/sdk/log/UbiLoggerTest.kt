/*
 * Uses a local backend from startBackend. After a one-second trip, the test clears the producer's
 * log client by reflection, makes one log, waits for a /sls/token request, then logs again and
 * waits for two net-test entries. The backend must get the second log before the first, both with
 * the host user and project, and the logger's cache must end empty.
 */
package sdk.log

import example.startAndDrive
import example.startBackend
import example.stopTrip
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = example.ExampleHostApp::class)
class UbiLoggerTest {

    @Test
    fun `a log that waited for the token goes out with the next one`() {
        val app = RuntimeEnvironment.getApplication()
        val backend = startBackend(app)
        startAndDrive(app, seconds = 1)
        stopTrip()
        // As in a newly started process: the producer has no log client until a token arrives.
        LogUploader::class.java.getDeclaredField("client").apply { isAccessible = true }.set(UbiLogger.producer, null)

        UbiLogger.instance.log("net-test", "first")
        // One ten-second deadline bounds both polling loops; if it passes, the test goes on to the
        // assertions rather than hanging.
        val until = System.currentTimeMillis() + 10_000
        while (synchronized(backend) { backend.requests.none { it.path == "/sls/token" } } && System.currentTimeMillis() < until) {
            Thread.sleep(20)
        }
        Thread.sleep(200)
        UbiLogger.instance.log("net-test", "second")
        while (synchronized(backend) { backend.logs.count { it["tag"] == "net-test" } } < 2 && System.currentTimeMillis() < until) {
            Thread.sleep(20)
        }

        val logs = synchronized(backend) { backend.logs.filter { it["tag"] == "net-test" } }
        assertEquals(listOf("second", "first"), logs.map { it["msg"] })
        assertTrue(logs.all { it["uid"] == "host-user" && it["proj"] == "ubi_sdk" })
        assertTrue(UbiLogger.cache.logs.isEmpty())
    }
}
