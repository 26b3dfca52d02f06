// Stand-in for the Aliyun SLS Android producer's log entry (see LogProducerConfig.kt).
package com.aliyun.sls.android.producer

class Log {
    val content = LinkedHashMap<String, String>()

    fun putContent(key: String, value: String) {
        content[key] = value
    }
}
