/*
 * Adds the credential provider's passport token as an X-Token header; with no provider or a null
 * token the request goes on unchanged.
 */
package com.lorrevan.ubm.net.interceptor

import app.host.UbmTracking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 认证拦截器
 * 添加通用请求头。
 */
class JwtCommonInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        val token = UbmTracking.credentialProvider?.passportToken
        if (token != null) {
            builder.addHeader("X-Token", token)
        }
        return chain.proceed(builder.build())
    }
}
