/*
 * Turns a NetworkResponse into a ResponseResult: retrofitApiCall runs the call on the IO
 * dispatcher and logs the response class, then toResponseResult unwraps a success or builds a
 * failed result with a message.
 */
package com.lorrevan.ubm.data.upload.body

import android.util.Log
import com.lorrevan.ubm.net.calladapter.NetworkResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResponseResult<T>(var code: Int = -1, var msg: String = "", var data: T? = null) {
    fun isSuccessful(): Boolean {
        // Only code 1 succeeds, so the default of -1 fails.
        return code == 1
    }
}

suspend inline fun <T> retrofitApiCall(crossinline responseFunction: suspend () -> NetworkResponse<ResponseResult<T>, GenericError>): ResponseResult<T> {
    val response = withContext(Dispatchers.IO) {
        responseFunction()
    }
    Log.d("netcall", "${response::class.java.canonicalName}")
    return toResponseResult(response)
}

fun <T> toResponseResult(netWorkResponse: NetworkResponse<ResponseResult<T>, GenericError>): ResponseResult<T> {
    // When a network or unknown error has no exception message, the result falls back to a fixed
    // message.
    return when (netWorkResponse) {
        is NetworkResponse.Success -> netWorkResponse.body
        is NetworkResponse.ApiError -> netWorkResponse.body.toResponseResult()
        is NetworkResponse.NetworkError -> ResponseResult(msg = netWorkResponse.error.message ?: "网络异常，请稍后重试！")
        is NetworkResponse.UnknownError -> ResponseResult(
            msg = netWorkResponse.error?.message ?: "网络异常，请稍后重试！"
        )

        else -> ResponseResult()
    }
}

/**
 * JvmName avoids a JVM signature clash with the top-level toResponseResult, which takes the same
 * parameter.
 */
@JvmName("toResponseResultOf")
fun <T> NetworkResponse<ResponseResult<T>, GenericError>.toResponseResult(): ResponseResult<T> = toResponseResult(this)
