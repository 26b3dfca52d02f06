// Stand-in for the Aliyun SLS Android producer's result codes (see LogProducerConfig.kt).
package com.aliyun.sls.android.producer

enum class LogProducerResult(val code: Int) {
    LOG_PRODUCER_OK(0),
    LOG_PRODUCER_SEND_NETWORK_ERROR(4),
    LOG_PRODUCER_SEND_UNAUTHORIZED(6),
    LOG_PRODUCER_SEND_SERVER_ERROR(7);

    companion object {
        @JvmStatic
        fun fromInt(code: Int): LogProducerResult = values().firstOrNull { it.code == code } ?: LOG_PRODUCER_SEND_SERVER_ERROR
    }
}
