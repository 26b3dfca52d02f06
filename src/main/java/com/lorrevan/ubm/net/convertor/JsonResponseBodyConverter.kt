/*
 * Parses a response body with the Gson adapter for the target type. If that fails, the same text
 * is read as a BaseResponseResult envelope, and its code and msg are thrown as an
 * ApiParseException.
 */
package com.lorrevan.ubm.net.convertor

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.lorrevan.ubm.net.exception.ApiParseException
import okhttp3.ResponseBody
import retrofit2.Converter
import java.io.IOException
import java.nio.charset.Charset

/**
 * 普通类型的Converter
 */
class JsonResponseBodyConverter<T>(private val gson: Gson, private val adapter: TypeAdapter<T>) : Converter<ResponseBody, T> {
    @Throws(IOException::class)
    override fun convert(responseBody: ResponseBody): T {
        //转换响应结果
        val source = responseBody.source()
        // Buffering the whole body and reading a clone leaves the stream unconsumed for
        // charStream, while bodyText stays available to the fallback; bodyText is always decoded
        // as UTF-8.
        source.request(Long.MAX_VALUE)
        val bodyText = source.buffer.clone().readString(Charset.forName("UTF-8"))

        try {
            val jsonReader = gson.newJsonReader(responseBody.charStream())
            responseBody.use {
                return adapter.read(jsonReader)
            }
        } catch (e: Exception) {
            // A body that is no envelope either keeps the original failure.
            val gsonResult = runCatching { gson.fromJson(bodyText, BaseResponseResult::class.java) }.getOrNull() ?: throw e
            throw ApiParseException(gsonResult.code, gsonResult.msg)
        }
    }
}
