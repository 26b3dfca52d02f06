/*
 * Records per-request details into a map: network type, method, URL and request body size before
 * proceeding, then response code, response body size and elapsed milliseconds, or the exception
 * message when proceeding throws. The response and any exception pass on unchanged.
 */
package com.lorrevan.ubm.net.interceptor

import android.annotation.SuppressLint
import com.blankj.utilcode.util.NetworkUtils
import okhttp3.Interceptor
import okhttp3.Response
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * 收集http请求日志信息;
 */
class HttpLogSlsInterceptor : Interceptor {
    @SuppressLint("MissingPermission")
    override fun intercept(chain: Interceptor.Chain): Response {
        val logMap = HashMap<String, Any?>()
        val request = chain.request()
        val requestBody = request.body
        logMap["networkType"] = NetworkUtils.getNetworkType().name
        logMap["httpReqMethod"] = request.method
        logMap["httpReqUrl"] = request.url
        // contentLength() returns -1 when the size is unknown, so 0 stands only for a missing
        // body.
        logMap["httpReqSize"] = requestBody?.contentLength() ?: 0L
        val startNanos = System.nanoTime()
        val response: Response
        try {
            response = chain.proceed(request)
        } catch (e: Exception) {
            logMap["httpException"] = e.message
            throw e
        }
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNanos)
        logMap["httpRespCode"] = response.code
        logMap["httpRespSize"] = response.body?.contentLength() ?: 0L
        logMap["httpTookMs"] = tookMs
        return response
    }
}
