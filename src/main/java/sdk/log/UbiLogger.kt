/*
 * Builds a log entry stamped with project, user, device and time fields and hands it to
 * LogUploader, but only while UBITracking is enabled. Entries that fail to send are buffered in
 * the shared LogCache, with the oldest dropped beyond 100, and the buffer is replayed after the
 * next successful send.
 */
package sdk.log

import android.os.Build
import app.host.UbmTracking
import app.image.DeviceIdProvider
import com.lorrevan.ubm.api.UBITracking
import kotlinx.coroutines.runBlocking
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object UbiLogger {
    /** The form most callers use: UbiLogger.instance.log(...). */
    val instance get() = this

    val producer = LogUploader()
    val cache = LogCache(100)

    fun log(tag: String, msg: String, logContentMap: HashMap<String, String> = hashMapOf()) {
        if (UBITracking.isEnabled()) {
            val contentMap = hashMapOf<String, String>()
            contentMap["proj"] = "ubi_sdk"
            contentMap["plt"] = "1"
            contentMap["verCode"] = "2.4.1"
            // Logging before a uid is set throws instead of skipping, so callers must set the user
            // first.
            if (UbmTracking.getUid().isEmpty()) {
                throw RuntimeException("Please set valid user token first")
            }
            contentMap["uid"] = UbmTracking.getUid()
            contentMap["sysVer"] = Build.VERSION.SDK_INT.toString()
            // runBlocking waits for the suspending device-id lookup and blocks the calling thread.
            val androidId = runBlocking {
                DeviceIdProvider.getDeviceId(
                    UbmTracking.getContext()
                )
            }
            contentMap["deviceId"] = androidId
            val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(
                Date()
            )
            contentMap["time"] = date
            contentMap["thread"] = Thread.currentThread().name
            contentMap["manu"] = Build.MANUFACTURER
            contentMap["model"] = Build.MODEL
            // Caller fields go in last, so they overwrite any built-in key with the same name.
            contentMap.putAll(logContentMap)
            val ubiLog = UbiLog(tag, msg, contentMap)
            if (!producer.sendLog(ubiLog)) {
                // keep the newest 100 logs until sending works again
                synchronized(cache.logs) {
                    // At 100 entries the oldest is dropped first, so the list never holds more
                    // than 100.
                    if (cache.logs.size >= 100) {
                        cache.logs.removeFirst()
                    }
                    cache.logs.add(ubiLog)
                }
            } else {
                // sending works, flush the cached logs
                if (cache.logs.size > 0) {
                    synchronized(cache.logs) {
                        // Entries are resent oldest first, and each is removed as it is sent.
                        while (cache.logs.size > 0) {
                            producer.sendLog(cache.logs.removeFirst())
                        }
                    }
                }
            }
        }
    }
}
