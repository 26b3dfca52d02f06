/*
 * Makes 403 responses read as 401 by setting OkHttp Response's private code field through
 * reflection, so code that checks for 401 treats them as unauthorized. If reflection throws, the
 * exception is swallowed and the 403 is returned unchanged.
 */
package com.lorrevan.ubm.net.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class UnauthorizedCodeParserInterceptor : Interceptor {

    companion object {
        private val CODE = intArrayOf(403)
        private const val X_CA_KEY = "X-Ca-Error-Code"
        private const val EXPIRE_VALUE = "A403JE"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (isUnauthorizedResponse(response)) {
            try {
                val codeField = Response::class.java.getDeclaredField("code")
                codeField.isAccessible = true
                codeField.set(response, 401)
            } catch (e: Exception) {
            }
        }
        return response
    }

    private fun isUnauthorizedResponse(response: Response): Boolean {
        return CODE.contains(response.code)
    }
}
