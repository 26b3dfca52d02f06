/*
 * Sends tagged log records to a log service through a producer client that is built in the
 * background once an access token arrives. Construction starts init, which runs on an IO coroutine
 * to fetch a token, make a log directory, build a config with batching and disk persistence, and
 * store the client. Until that client exists, sendLog drops each record and asks init to run
 * again. When the producer reports an unauthorized send, a fresh token is fetched and set on the
 * same config. The refreshing flag, checked and set under the instance lock, stops a second init
 * or token refresh from starting while one is running.
 */
package sdk.log

import android.text.TextUtils
import com.aliyun.sls.android.producer.Log
import com.aliyun.sls.android.producer.LogProducerClient
import com.aliyun.sls.android.producer.LogProducerConfig
import com.aliyun.sls.android.producer.LogProducerResult
import com.blankj.utilcode.util.FileUtils
import com.lorrevan.ubm.BuildConfig
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import sdk.common.Global

class LogUploader : CoroutineScope {
    companion object {
        /** The log service endpoint the producer sends to: a setting the host makes. */
        var endpoint: String = ""
    }

    override val coroutineContext: CoroutineContext
        get() = jobContext

    private lateinit var config: LogProducerConfig
    private var client: LogProducerClient? = null
    /**
     * Set under the lock but cleared without it at the end of each coroutine, so volatile makes
     * that reset visible to other threads.
     */
    @Volatile
    private var refreshing = false
    /**
     * SupervisorJob keeps one failed launch from cancelling other coroutines in this scope.
     */
    private val jobContext = SupervisorJob() + Dispatchers.IO

    /**
     * Initializers run in declaration order, so jobContext is already set here when init launches
     * its coroutine.
     */
    init {
        init()
    }

    private fun onSendResult(
        resultCode: Int,
        reqId: String?,
        errorMessage: String,
        logBytes: Int,
        compressedBytes: Int
    ) {
        val result = LogProducerResult.fromInt(resultCode)
        when (result) {
            LogProducerResult.LOG_PRODUCER_SEND_UNAUTHORIZED -> {
                synchronized(this) {
                    // Unauthorized results for several packets can arrive together; only the first
                    // one while the flag is clear starts a refresh.
                    if (refreshing) {
                        return
                    } else {
                        refreshing = true
                    }
                }
                launch {
                    withToken {
                        config.resetSecurityToken(it.accessKey, it.accessSecret, it.token)
                    }
                    // Cleared even when no token came back, so a later unauthorized result can try
                    // again.
                    refreshing = false
                }
            }
            else -> {}
        }
    }

    /**
     * 获取有效token
     */
    private suspend fun withToken(action: (SLSToken) -> Unit) {
        val token: SLSToken? = try {
            ApiProvider.tokenApi.fetchToken()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (token != null) {
            action(token)
        }
    }

    fun sendLog(log: UbiLog): Boolean {
        // With no client yet, init is requested again (ignored if one is already running) and the
        // log is dropped.
        val client = client ?: run {
            init()
            return false
        }
        val aliLog = Log()
        aliLog.putContent("tag", log.tag)
        aliLog.putContent("msg", log.msg)
        log.contentMap.forEach {
            aliLog.putContent(it.key, it.value)
        }
        client.addLog(aliLog)
        return true
    }

    /**
     * 初始化阿里云日志
     * 1. 获取token
     * 2. 配置日志路径
     * 3. use the token and path to init
     */
    private fun init() {
        synchronized(this) {
            if (refreshing) {
                return
            } else {
                refreshing = true
            }
        }
        launch {
            withToken { token ->
                val logConfigPath = "${Global.context.getExternalFilesDir(null)?.absolutePath
                        ?: Global.context.filesDir.absolutePath}${File.separator}logs"
                FileUtils.createOrExistsDir(logConfigPath)
                val config = LogProducerConfig(
                    Global.context,
                    endpoint,
                    "ubi-sdk-log-service",
                    "ubi-sdk-log-service",
                    token.accessKey,
                    token.accessSecret,
                    token.token
                )
                config.apply {
                    // Packets are capped at 1 MiB (1,048,576 bytes), 1024 logs or 30,000 ms, and
                    // the memory buffer at 64 MiB.
                    setPacketLogBytes(1 * 1024 * 1024)
                    setPacketLogCount(1024)
                    setPacketTimeout(30 * 1000)
                    setMaxBufferLimit(64 * 1024 * 1024)
                    setSendThreadCount(1)
                    setPersistent(1)
                    setPersistentFilePath("${logConfigPath}/log.dat")
                    // 如果该参数为1，在每次调用aliyun_log_producer_send成功之后，都会将数据立即写入文件
                    setPersistentForceFlush(1)
                    // The disk cache keeps up to 10 files of 1 MiB each.
                    setPersistentMaxFileCount(10)
                    setPersistentMaxFileSize(1024 * 1024)
                    // 磁盘缓存的日志条数，如果发送失败的话，可以在磁盘上最多保存多少条日志
                    setPersistentMaxLogCount(65536)
                }
                if (!TextUtils.equals(BuildConfig.BUILD_TYPE, "release")) {
                    config.logProducerDebug()
                }
                // Must be assigned before createClient, which reads this field, and later token
                // refreshes update this same object.
                this@LogUploader.config = config
                client = createClient()
            }
            // Reset whether or not a client was built, so a later sendLog can call init again.
            refreshing = false
        }
    }

    private fun createClient(): LogProducerClient {
        return LogProducerClient(config) { resultCode, reqId, errorMessage, logBytes, compressedBytes ->
            onSendResult(resultCode, reqId, errorMessage, logBytes, compressedBytes)
        }
    }
}
