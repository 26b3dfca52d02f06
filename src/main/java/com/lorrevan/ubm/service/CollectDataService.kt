/*
 * Foreground service that runs two independent workers, chosen by the intent action: a
 * ROM-specific detector and a sensor collection pipeline. Each start or stop action sets that
 * worker's flag before calling it. After either stop, the service releases both workers and stops
 * itself once both flags are false. A null intent is treated as a system restart, which restores
 * tracking instead.
 */
package com.lorrevan.ubm.service

import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.ubm.collect.CollectorLifecycle
import app.ubm.collect.SensorCollector
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.RomUtils
import com.lorrevan.ubm.BuildConfig
import detect.CellDetector as DefaultDetector
import detect.AlarmClockDetector as HuaweiDetector
import detect.SilentAudioDetector as OppoDetector
import detect.ExactAlarmDetector as VivoDetector
import app.host.NotificationHelper
import app.host.UbmTracking
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import sdk.log.UbiLogger

class CollectDataService : Service(), CoroutineScope {

    /**
     * Cancelled in onDestroy, which also cancels a pending delayed stopSelf from stopSelfIfIdle.
     * As a SupervisorJob, one failing child does not cancel its siblings.
     */
    private val job = lazy { SupervisorJob() }
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + job.value

    /**
     * Read together with collecting in stopSelfIfIdle to decide whether the service may stop. Both
     * live only in memory, so they are false again after the service is recreated.
     */
    private var detectorRunning = false

    private var collecting = false

    val pipeline by lazy { SensorCollector(this) }

    // Picks the detector implementation matching the device ROM
    val detector: CollectorLifecycle by lazy {
        // Evaluated once, on first access. The first matching ROM check wins, and all other
        // devices get the default detector.
        when {
            RomUtils.isHuawei() -> HuaweiDetector(this)
            RomUtils.isOppo() -> OppoDetector(this)
            RomUtils.isVivo() -> VivoDetector(this)
            else -> DefaultDetector(this)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        UbiLogger.instance.log(
            "RemoteService",
            "onStartCommand"
        )
        // Every start command re-posts the foreground notification under the same id that onCreate
        // uses.
        startForeground(9999, NotificationHelper.getInstance(this).notification)
        // A null intent arrives when the system recreates the sticky service, so no action runs
        // and tracking is restored instead.
        if (intent == null) {
            UbiLogger.instance.log(
                "RemoteService",
                "pull the service by system",
            )
            UbmTracking.restoreTracking(this)
            return START_STICKY
        }
        // Any other action falls through and just keeps the service sticky.
        when (intent.action) {
            "ACTION_START_DETECTOR" -> {
                detectorRunning = true
                detector.start()
            }
            "ACTION_STOP_DETECTOR" -> {
                detectorRunning = false
                detector.stop()
                // ubm采集关闭时，sdk不在采集任何数据，则critical service自己杀死自己
                stopSelfIfIdle()
            }
            "ACTION_START" -> {
                collecting = true
                pipeline.start()
            }
            "ACTION_STOP" -> {
                collecting = false
                pipeline.stop()
                if (BuildConfig.BUILD_TYPE == "debug") {
                    LogUtils.e("UPLOAD_BUG_TAG", "collect stops")
                } else {
                    UbiLogger.instance.log(
                        "UPLOAD_BUG_TAG",
                        "collect stops",
                    )
                }
                // Posting under the foreground id updates the notification already shown by
                // startForeground.
                val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.notify(9999, NotificationHelper.getInstance(this).notification)
                // ubm采集关闭时，sdk不在采集任何数据，则critical service自己杀死自己
                stopSelfIfIdle()
            }
        }
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        UbiLogger.instance.log(
            "RemoteService",
            "onCreate"
        )
        startForeground(9999, NotificationHelper.getInstance(this).notification)
    }

    override fun onDestroy() {
        super.onDestroy()
        job.value.cancel()
    }

    /**
     * Releases both workers, then calls stopSelf after a 500 ms delay on the service scope. If
     * onDestroy cancels the job first, the delayed stopSelf never runs.
     */
    fun stopSelfIfIdle() {
        if (!collecting && !detectorRunning) {
            pipeline.onDestroy()
            detector.onDestroy()
            launch {
                delay(500)
                stopSelf()
            }
        }
    }

    companion object
}
