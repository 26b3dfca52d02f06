// Stand-in for the Aliyun SLS Android producer (not served; native): only the members LogUploader
// calls. The settings it keeps are the ones the stand-in client uses: endpoint, log store and the
// STS credentials; the packet and persistence settings are taken and not acted on.
package com.aliyun.sls.android.producer

import android.content.Context

class LogProducerConfig(
    val context: Context,
    val endpoint: String,
    val project: String,
    val logstore: String,
    accessKeyId: String,
    accessKeySecret: String,
    securityToken: String
) {
    @Volatile var accessKeyId = accessKeyId
        private set
    @Volatile var accessKeySecret = accessKeySecret
        private set
    @Volatile var securityToken = securityToken
        private set

    fun resetSecurityToken(accessKeyId: String, accessKeySecret: String, securityToken: String) {
        this.accessKeyId = accessKeyId
        this.accessKeySecret = accessKeySecret
        this.securityToken = securityToken
    }

    fun setPacketLogBytes(bytes: Int) {}
    fun setPacketLogCount(count: Int) {}
    fun setPacketTimeout(millis: Int) {}
    fun setMaxBufferLimit(bytes: Int) {}
    fun setSendThreadCount(count: Int) {}
    fun setPersistent(on: Int) {}
    fun setPersistentFilePath(path: String) {}
    fun setPersistentForceFlush(on: Int) {}
    fun setPersistentMaxFileCount(count: Int) {}
    fun setPersistentMaxFileSize(bytes: Int) {}
    fun setPersistentMaxLogCount(count: Int) {}
    fun logProducerDebug() {}
}
