/*
 * Hands Retrofit a Gson-backed converter for every request and response type without checking type
 * or annotations, so once registered it claims all bodies before any factory added after it. Both
 * converters share the one Gson instance given to create, and the no-argument create uses a
 * default Gson.
 */
package com.lorrevan.ubm.net.convertor

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class CommonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit,
    ): JsonResponseBodyConverter<*> {
        val adapter = gson.getAdapter(TypeToken.get(type))
        return JsonResponseBodyConverter(gson, adapter)
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit,
    ): GsonRequestConverter<*> {
        val adapter = gson.getAdapter(TypeToken.get(type))
        return GsonRequestConverter(gson, adapter)
    }

    companion object {

        @JvmStatic
        fun create(): CommonConverterFactory {
            return create(Gson())
        }

        @JvmStatic
        fun create(gson: Gson): CommonConverterFactory {
            return CommonConverterFactory(gson)
        }
    }
}
