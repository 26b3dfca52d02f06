/*
 * Checks how UbmApi handles a 401 for an expired passport token. The credential provider is asked
 * once for a new token, the signed getTripId request is sent again with that token, and no second
 * refresh or resend follows. Before each test the backend is told which tokens it rejects and
 * records every request, so tokensSent reads the x-token header of each getTripId call in order.
 */
package com.lorrevan.ubm.net

import app.host.UbmTracking
import com.lorrevan.ubm.api.UBICredentialProvider
import com.lorrevan.ubm.data.upload.body.UserBody
import com.lorrevan.ubm.data.upload.body.toResponseResult
import example.startBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.BackendStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = example.ExampleHostApp::class)
class UbmApiTest {

    /** A host's provider: starts with a token the service no longer takes, then hands out [fresh]. */
    private class HostProvider(private vararg val fresh: String) : UBICredentialProvider("old-token") {
        /**
         * refreshes both counts calls and indexes fresh, so the n-th refresh returns the n-th
         * token, and getOrNull gives null once fresh runs out. With no arguments the very first
         * refresh returns null.
         */
        var refreshes = 0
        override fun refreshPassportToken(): String? = fresh.getOrNull(refreshes++)
    }

    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = startBackend(RuntimeEnvironment.getApplication())
        synchronized(backend) {
            backend.requests.clear()
            backend.expiredTokens.clear()
            // The provider's starting token is rejected in every test, so each first request meets
            // a 401.
            backend.expiredTokens += "old-token"
        }
    }

    private fun getTripId(provider: HostProvider) = runBlocking {
        // The provider is set on UbmTracking before each call, and UbmApi takes the x-token it
        // sends and the refresh from it.
        UbmTracking.credentialProvider = provider
        UbmApi.getInstance().getTripId(UserBody("api-user", deviceId = "device-1")).toResponseResult()
    }

    private fun tokensSent() = synchronized(backend) {
        backend.requests.filter { it.path == "/ubm/getTripId" }.map { it.headers["x-token"] }
    }

    @Test
    fun `a 401 refreshes the passport token and the signed request is sent again with the new one`() {
        val provider = HostProvider("new-token")

        val result = getTripId(provider)

        // code 1 means the stand-in also found the sign right for the parameters it received
        assertEquals(1, result.code)
        assertEquals("api-user", result.data?.userId)
        assertEquals(1, provider.refreshes)
        assertEquals(listOf("old-token", "new-token"), tokensSent())
        val body = synchronized(backend) { backend.requests.last().body!! }
        // The resent body still carries the signing parameters v, appid, plat and ver with these
        // values.
        assertEquals(listOf("1.0.0", "YOUR_APP_ID", "2", "1"), listOf("v", "appid", "plat", "ver").map { body[it].asString })
        // A successful refresh replaces passportToken on the provider.
        assertEquals("new-token", provider.passportToken)
    }

    @Test
    fun `a second 401 after the refresh is not retried again`() {
        backend.expiredTokens += "new-token"
        val provider = HostProvider("new-token", "newer-token")

        val result = getTripId(provider)

        // newer-token is available, yet only one refresh happens and the second 401 becomes the
        // result code.
        assertEquals(401, result.code)
        assertEquals(1, provider.refreshes)
        assertEquals(listOf("old-token", "new-token"), tokensSent())
    }

    @Test
    fun `a refresh that gives no token ends the call with the 401`() {
        val provider = HostProvider()

        val result = getTripId(provider)

        // A null refresh sends nothing more, so only the first request was made.
        assertEquals(401, result.code)
        assertEquals(listOf("old-token"), tokensSent())
        // The failed refresh leaves passportToken as it was.
        assertEquals("old-token", provider.passportToken)
    }
}
