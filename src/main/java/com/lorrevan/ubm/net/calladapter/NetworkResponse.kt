package com.lorrevan.ubm.net.calladapter

import java.io.IOException

/**
 * What a UbmApi call gives back: the parsed body, the error body of a non-2xx answer, a failed
 * connection, or anything else that went wrong (an unparsable body among them).
 */
sealed class NetworkResponse<out T : Any, out U : Any> {
    data class Success<T : Any>(val body: T) : NetworkResponse<T, Nothing>()

    data class ApiError<U : Any>(val body: U, val code: Int) : NetworkResponse<Nothing, U>()

    data class NetworkError(val error: IOException) : NetworkResponse<Nothing, Nothing>()

    data class UnknownError(val error: Throwable?) : NetworkResponse<Nothing, Nothing>()
}
