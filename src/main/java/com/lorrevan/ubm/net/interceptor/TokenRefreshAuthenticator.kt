/*
 * Refreshes the access token when a request gets a 401 and replays the request with the new
 * X-Token header. The thread that wins the shared refreshing flag runs the refresh itself. Any 401
 * that arrives meanwhile waits on a latch until the refresher's listeners fire, then reuses the
 * current passport token.
 */
package com.lorrevan.ubm.net.interceptor

import app.host.UbmTracking
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenRefreshAuthenticator : Authenticator {

    /**
     * Set only by the thread that wins the compare-and-set in authenticate. It is cleared as soon
     * as the refresh call returns, whether or not a token came back.
     */
    private val isRefreshing = AtomicBoolean(false)
    private val listeners = CopyOnWriteArrayList<OnTokenRefreshListener>()

    override fun authenticate(route: Route?, response: Response): Request? =
        when {
            // 401 的请求尝试过最大次数, 不在刷新
            retryOut(response) -> null

            // 没有刷新中，刷新访问Token. The flag is set in the same step, so that 401s arriving
            // meanwhile take the waiting branch instead of refreshing again.
            isRefreshing.compareAndSet(false, true) -> refreshTokenAndRetryRequest(response)

            // 刷新中，等待刷新完成再尝试重新请求
            else -> awaitForRefreshTokenCompleted(response)
        }

    /**
     * The flag is cleared before listeners are notified, so a waiter that registers afterwards
     * sees it false and does not block. A missing provider or a null token gives up on the
     * request.
     */
    private fun refreshTokenAndRetryRequest(response: Response): Request? {
        val token = UbmTracking.credentialProvider?.refreshAndUpdateToken()
        isRefreshing.set(false)
        triggerRefreshListeners()
        return when (token) {
            null -> null
            else -> response.request.newBuilder().removeHeader("X-Token").addHeader(
                "X-Token", token
            ).build()
        }
    }

    private fun awaitForRefreshTokenCompleted(response: Response): Request? {
        val latch = CountDownLatch(1)
        listeners.add(object : OnTokenRefreshListener {
            override fun onRefreshed() {
                listeners.remove(this)
                latch.countDown()
            }
        })
        // The refresh may have finished before the listener was added.
        if (isRefreshing.get().not()) latch.countDown()
        try {
            latch.await()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        // A null token here drops the request instead of resending it with the old header.
        val token = UbmTracking.credentialProvider?.passportToken
        return when (token) {
            null -> null
            else -> response.request.newBuilder().removeHeader("X-Token").addHeader(
                "X-Token", token
            ).build()
        }
    }

    /**
     * Counts the response plus its prior responses. The first 401 gives 1 and is retried; a 401 on
     * that retry gives 2, which reaches MAX_RETRY_TIME and stops.
     */
    private fun retryOut(response: Response): Boolean {
        var result = 1
        var r: Response? = response
        while (r?.priorResponse.also { r = it } != null)
            result++
        return result >= MAX_RETRY_TIME
    }

    private fun triggerRefreshListeners() {
        // listeners remove themselves while being notified, so iterate over a copy
        listeners.toList().forEach { listener ->
            listener.onRefreshed()
        }
    }

    companion object {
        private const val MAX_RETRY_TIME = 2
    }
}
