package com.lorrevan.ubm.net.interceptor

/**
 * Told by TokenRefreshAuthenticator when a token refresh has finished.
 */
interface OnTokenRefreshListener {
    fun onRefreshed()
}
