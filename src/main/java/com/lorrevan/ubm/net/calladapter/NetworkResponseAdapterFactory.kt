/*
 * Retrofit call adapter that turns each suspend UbmApi call into a NetworkResponse. The factory
 * checks the return type and picks the success type for the body converter and an ErrorResult
 * converter for error bodies; NetworkResponseCall then wraps the real call and always reports a
 * successful Retrofit response whose value carries the outcome, so the awaiting coroutine does not
 * see an exception.
 */
package com.lorrevan.ubm.net.calladapter

import com.lorrevan.ubm.data.upload.body.ErrorResult
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Makes the suspend UbmApi methods return NetworkResponse instead of throwing. Error bodies are
 * read as ErrorResult, the one kind of GenericError.
 */
class NetworkResponseAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // For a suspend method Retrofit asks for an adapter of Call<ReturnType>, so any other raw
        // type is left to other factories.
        if (getRawType(returnType) != Call::class.java) return null
        val responseType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(responseType) != NetworkResponse::class.java) return null
        // The first type argument of NetworkResponse is what the body converter parses a 2xx body
        // into.
        val successType = getParameterUpperBound(0, responseType as ParameterizedType)
        val errorConverter = retrofit.nextResponseBodyConverter<Any>(null, ErrorResult::class.java, annotations)
        return object : CallAdapter<Any, Call<NetworkResponse<Any, Any>>> {
            override fun responseType(): Type = successType
            override fun adapt(call: Call<Any>): Call<NetworkResponse<Any, Any>> = NetworkResponseCall(call, errorConverter)
        }
    }
}

internal class NetworkResponseCall<S : Any, E : Any>(
    private val delegate: Call<S>,
    private val errorConverter: Converter<ResponseBody, E>
) : Call<NetworkResponse<S, E>> {

    override fun enqueue(callback: Callback<NetworkResponse<S, E>>) {
        delegate.enqueue(object : Callback<S> {
            override fun onResponse(call: Call<S>, response: Response<S>) {
                callback.onResponse(this@NetworkResponseCall, Response.success(toNetworkResponse(response)))
            }

            override fun onFailure(call: Call<S>, t: Throwable) {
                // IOException marks a connection or I/O failure; everything else, such as a
                // converter error on a 2xx body, becomes UnknownError.
                val result = if (t is IOException) NetworkResponse.NetworkError(t) else NetworkResponse.UnknownError(t)
                callback.onResponse(this@NetworkResponseCall, Response.success(result))
            }
        })
    }

    private fun toNetworkResponse(response: Response<S>): NetworkResponse<S, E> {
        val body = response.body()
        if (response.isSuccessful) {
            // A 2xx with no body, such as a 204, has nothing to return and is reported as
            // UnknownError(null).
            return if (body != null) NetworkResponse.Success(body) else NetworkResponse.UnknownError(null)
        }
        // An unreadable error body becomes null here and falls back to an empty ErrorResult, so
        // ApiError always carries a body along with the HTTP code.
        val error = try {
            response.errorBody()?.let { errorConverter.convert(it) }
        } catch (e: Exception) {
            null
        }
        @Suppress("UNCHECKED_CAST")
        return NetworkResponse.ApiError(error ?: ErrorResult() as E, response.code())
    }

    override fun clone(): Call<NetworkResponse<S, E>> = NetworkResponseCall(delegate.clone(), errorConverter)

    /**
     * Retrofit's suspend path awaits through enqueue, which is the only entry point this call
     * supports.
     */
    override fun execute(): Response<NetworkResponse<S, E>> =
        throw UnsupportedOperationException("NetworkResponseCall supports enqueue only")

    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun cancel() = delegate.cancel()

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()
}
