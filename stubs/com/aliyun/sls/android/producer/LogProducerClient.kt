// Stand-in for the Aliyun SLS Android producer's client (see LogProducerConfig.kt): sends each log
// at once, on one background thread, as JSON to <endpoint>/logstores/<logstore>/shards/lb with the
// STS credentials in its headers, and reports every send to the callback.
package com.aliyun.sls.android.producer

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.Executors

fun interface LogProducerCallback {
    fun onCall(resultCode: Int, reqId: String?, errorMessage: String, logBytes: Int, compressedBytes: Int)
}

class LogProducerClient(private val config: LogProducerConfig, private val callback: LogProducerCallback?) {
    private val sender = Executors.newSingleThreadExecutor()
    private val http = OkHttpClient()

    fun addLog(log: Log): LogProducerResult {
        val body = Gson().toJson(mapOf("__logs__" to listOf(log.content))).toByteArray()
        sender.execute {
            val result = try {
                val request = Request.Builder()
                    .url("${config.endpoint.trimEnd('/')}/logstores/${config.logstore}/shards/lb")
                    .header("x-log-accesskeyid", config.accessKeyId)
                    .header("x-acs-security-token", config.securityToken)
                    .post(body.toRequestBody("application/json".toMediaType()))
                    .build()
                http.newCall(request).execute().use { response ->
                    when {
                        response.isSuccessful -> LogProducerResult.LOG_PRODUCER_OK
                        response.code == 401 || response.code == 403 -> LogProducerResult.LOG_PRODUCER_SEND_UNAUTHORIZED
                        else -> LogProducerResult.LOG_PRODUCER_SEND_SERVER_ERROR
                    } to response.message
                }
            } catch (e: Exception) {
                LogProducerResult.LOG_PRODUCER_SEND_NETWORK_ERROR to (e.message ?: "")
            }
            callback?.onCall(result.first.code, null, result.second, body.size, body.size)
        }
        // This stub always returns OK here, even if the send later fails; the real client returns
        // the outcome of adding the log to its buffer, which can be an error.
        return LogProducerResult.LOG_PRODUCER_OK
    }
}
