/*
 * Keeps trip-tracking state in shared preferences (user id, local trip id, detection status, last
 * save time and the auto-detect flag) and drives `CollectDataService`, or a WorkManager worker,
 * through intents that carry actions. `startRecording` marks the status as Start and calls
 * `beginTrip`. `beginTrip` picks a trip id, makes sure a `TripRecorder` session matches the user
 * and trip, starts the service with ACTION_START and then sends start to the session.
 * `stopTracking` sends ACTION_STOP, hands the stop to the session and then resets the status, the
 * last save time and the trip id. `restoreTracking` resumes a trip that was saved within 15
 * minutes and stops an older one. `appContext` and `coroutineScope` must be set before
 * `getContext`, `getScope` or anything that calls them.
 */
package app.host

import android.app.ActivityManager
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.image.UbmPreferences
import app.config.CoordinateSystem
import app.route.Route
import app.ubm.collect.RecordSink
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ProcessUtils
import com.blankj.utilcode.util.RomUtils
import com.lorrevan.ubm.api.UBICredentialProvider
import com.lorrevan.ubm.data.model.RoutePoint
import com.lorrevan.ubm.service.CollectDataService
import com.lorrevan.ubm.service.DetectionPhase
import com.lorrevan.ubm.service.UbmAlarmReceiver
import com.lorrevan.ubm.service.UbmAutoDetectWorker
import com.lorrevan.ubm.service.WorkerCommand
import sdk.log.UbiLogger
import trip.AutoStartEvent
import trip.ManualStartEvent
import java.io.File
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus

/**
 * 出行追踪协调器：管理自动检测与行程采集，并保存相关状态。
 */
object UbmTracking {

    /** 采集服务的运行指令 */
    var SERVICE_MODE = WorkerCommand.Run
    /**
     * Must be assigned before `getContext` or the `context` property is read; otherwise they
     * throw.
     */
    var appContext: Context? = null
    var uid = ""
        /**
         * These JvmName annotations stop the property's generated getUid/setUid from clashing with
         * the explicit `getUid()` and `setUid()` functions below. Those functions read and write
         * preferences rather than only this field.
         */
        @JvmName("uid") get
        @JvmName("uid") set

    /** 凭证提供者。 */
    var credentialProvider: UBICredentialProvider? = null

    /**
     * SDK 使用的协程作用域，启用 SDK 之前为空。
     */
    var coroutineScope: CoroutineScope? = null

    /** 是否启用自动行程检测器。 */
    var enabled: Boolean = false

    /** 当前活跃的行程采集会话（若有）。 */
    var trackingSession: RecordSink? = null

    /**
     * Filled in lazily by `scheduleAlarm` and kept, so later calls reuse the same manager and the
     * same PendingIntent.
     */
    var alarmManager: AlarmManager? = null
    var alarmPendingIntent: PendingIntent? = null

    // 属性形式的访问器，与对应的 getXxx() 相同。
    val context: Context @JvmName("context") get() = getContext()
    /**
     * As with `uid`, the JvmName avoids a JVM signature clash with the explicit getter function of
     * the same name.
     */
    val localTripId: String @JvmName("localTripId") get() = getLocalTripId()
    val status: DetectionPhase @JvmName("status") get() = getStatus()
    val scope: CoroutineScope @JvmName("scope") get() = getScope()

    /**
     * 返回 SDK 的协程作用域，未启用 SDK 时抛出异常。
     */
    fun getScope(): CoroutineScope {
        // Throws until `coroutineScope` is assigned, so `beginTrip` and `stopTracking` can fail
        // when called too early.
        return coroutineScope ?: throw NullPointerException("Please enable SDK first")
    }

    fun startRecording(context: Context, accState: Int) {
        // `commit()` writes synchronously, so `getStatus` and a later `restoreTracking` see Start
        // even if the process dies soon after.
        UbmPreferences.preferences.edit().putInt("STATUS", DetectionPhase.Start.tag).commit()
        SERVICE_MODE = WorkerCommand.Run
        //执行开始采集
        beginTrip(context, accState)
    }

    /**
     * 启动自动检测。
     */
    fun startDetector(context: Context) {
        //华为手机上通过 WorkManager 进行检测
        if (RomUtils.isHuawei()) {
            // With KEEP, a second call while a worker of this unique name is still pending is
            // ignored, so detectors do not stack.
            val workRequest = OneTimeWorkRequest.Builder(UbmAutoDetectWorker::class.java).build()
            WorkManager.getInstance(context)
                .enqueueUniqueWork("AUTO_DETECT_WORKER", ExistingWorkPolicy.KEEP, workRequest)
        }
        //其他手机由 CollectDataService 进行检测
        else {
            val intent = Intent(context, CollectDataService::class.java).apply {
                action = "ACTION_START_DETECTOR"
            }
            // From Android O a service started from the background must go through
            // `startForegroundService`; older versions use plain `startService`.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
                UbiLogger.instance.log("RemoteService", "start foreground detector")
            } else {
                context.startService(intent)
            }
        }
    }

    fun stopDetector(context: Context) {

        if (RomUtils.isHuawei()) {
            WorkManager.getInstance(context).cancelUniqueWork("AUTO_DETECT_WORKER")
        }
        //通知CollectDataService停止检测
        else {
            // The stop intent is sent only to a running service, so stopping never launches the
            // service just to stop it.
            if (isServiceRunning(context, CollectDataService::class.java.name)) {
                val intent = Intent(context, CollectDataService::class.java).apply {
                    action = "ACTION_STOP_DETECTOR"
                }
                context.startService(intent)
            }
        }
    }

    // ------------------ Core operations ------------------

    fun beginTrip(context: Context, accState: Int) {
        val uid = this.getUid()
        val currentId = getLocalTripId()
        // An existing saved trip id is reused so a restart continues the same trip. Otherwise a
        // new id is made from the uid and current millis, e.g. uid "42" gives "42_" followed by
        // the millis.
        val tripId = if (currentId.isNotEmpty()) currentId else "${uid}_${System.currentTimeMillis()}"

        // With no user nothing is saved or started, and the trip id computed above is dropped.
        if (uid.isEmpty()) {
            UbiLogger.instance.log("UbmStart", "uid is empty")
            return
        }
        this.saveLocalTripId(tripId)
        UbiLogger.instance.log("UbmStart", "after set local trip id")

        // 确保 TripRecorder 与当前用户和行程匹配
        val existing = this.trackingSession
        // A new recorder is made when none exists or when the user or trip differs, e.g. after
        // `setUid` switched users. Otherwise the existing session is kept.
        if (existing == null || existing.getUserId() != uid || existing.getLocalTripId() != tripId) {
            this.trackingSession = TripRecorder(context, this.getScope(), uid, tripId)
        }

        val intent = Intent(context, CollectDataService::class.java).apply {
            action = "ACTION_START"
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            UbiLogger.instance.log("RemoteService", "start foreground collect")
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
        // The session is told to start only after the service start intent has been sent;
        // `accState` is passed through unchanged.
        this.trackingSession?.sendStart(context, accState)
    }

    fun isServiceRunning(context: Context, name: String): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // `Int.MAX_VALUE` puts no cap on the list; a null or empty list means not running.
        val runningServiceInfos = activityManager.getRunningServices(Int.MAX_VALUE)
        if (runningServiceInfos == null || runningServiceInfos.size == 0) {
            return false
        }
        for (serviceInfo in runningServiceInfos) {
            // Matching is on the fully qualified class name.
            if (name == serviceInfo.service.className) {
                return true
            }
        }
        return false
    }


    fun saveLocalTripId(id: String) {
        UbmPreferences.preferences.edit().putString("LOCAL_TRIP_ID", id).commit()
    }

    /** 应用上下文访问器，未初始化时会抛出异常。 */
    fun getContext(): Context {
        return appContext ?: throw NullPointerException("Please init UbmTracking first")
    }

    fun setUid(id: String) {
        val currentUid = this.getUid()
        // Switching from a non-empty uid to a different one while a trip id is saved stops that
        // trip first. The stop runs under the old uid because `saveUid` happens afterwards.
        // Setting the same uid, or the first uid, stops nothing.
        if (currentUid.isNotEmpty() && id != currentUid) {
            if (this.getLocalTripId().isNotEmpty()) {
                stopTracking(this.getContext())
            }
        }
        this.uid = id
        this.saveUid(id)
    }

    /**
     * 开启自动行程检测并保存该设置。
     */
    fun enableAutoDetect(context: Context) {
        enabled = true
        // The flag is persisted so `restoreTracking` can restart or stop the detector on the next
        // launch.
        this.saveAutoDetectEnabled(enabled)
        this.startDetector(context)
    }

    fun restoreTracking(context: Context) {
        val uid = this.getUid()
        if (uid.isEmpty() || uid.length <= 0) {
            return
        }

        // Every restore brings the detector in line with the saved flag before any trip is
        // handled.
        if (this.isAutoDetectEnabled()) {
            this.startDetector(context)
        } else {
            this.stopDetector(context)
        }

        val status = this.getStatus()
        // Idle means no trip was in progress, so there is nothing to resume or stop.
        if (status == DetectionPhase.Idle) {
            return
        }

        val now = System.currentTimeMillis()
        // -1 is both the default and the value `stopTracking` writes; it makes `diff` larger than
        // the window, so that case ends in `stopTracking`.
        val lastSave = UbmPreferences.preferences.getLong("LAST_SAVE_TIME", -1L)
        val diff = now - lastSave

        // The window is 900000 ms, i.e. 15 minutes. A save 10 minutes ago resumes the trip; one 20
        // minutes ago stops it.
        if (diff <= 1000 * 60 * 15) {
            // Skips a second start when the service and session are already alive. AutoStartEvent
            // is posted before the trip begins, with `accState` 0.
            if (!this.isTrackingActive(context)) {
                EventBus.getDefault().post(AutoStartEvent())
                this.beginTrip(context, 0)
            }
        } else {
            this.stopTracking(context)
        }
    }

    fun startIfMainProcess(context: Context) {
        // Calls from other processes are only logged and do nothing.
        if (!ProcessUtils.isMainProcess()) {
            UbiLogger.instance.log("UbmStart", "start is not in main process")
            return
        }
        if (this.isTrackingActive(context)) {
            return
        }
        // Unlike `restoreTracking`, this path posts ManualStartEvent and also writes status Start
        // through `startRecording`.
        EventBus.getDefault().post(ManualStartEvent())
        this.startRecording(context, 0)
    }

    /**
     * 停止当前的采集会话，并把可选回调交给采集会话。
     */
    fun stopTracking(
        context: Context,
        tripIdCallback: TripIdCallback? = null,
        accState: Int = 0
    ) {

        // In a non-main process this returns without calling the callback.
        if (!ProcessUtils.isMainProcess()) {
            return
        }
        // The mode becomes Stop even when the early return below is taken.
        SERVICE_MODE = WorkerCommand.Stop
        if (this.getUid().isEmpty() || this.getLocalTripId().isEmpty()) {
            if (tripIdCallback != null) {
                tripIdCallback.onFail("没有正在运行的行程")
            }

            return
        }
        if (this.isServiceRunning(context, CollectDataService::class.java.name)) {
            val intent = Intent(context, CollectDataService::class.java).apply {
                action = "ACTION_STOP"
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                UbiLogger.instance.log("RemoteService", "stop collecting")
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }
        // When no session is in memory, e.g. after a process restart, one is rebuilt from the
        // saved uid and trip id so the stop can still be delivered.
        this.trackingSession =
            this.trackingSession ?: TripRecorder(
                context,
                this.getScope(),
                this.getUid(),
                this.getLocalTripId()
            )
        this.trackingSession?.sendStopWithTask(context, accState, tripIdCallback)
        // The saved state is cleared only after the session has been created with the trip id and
        // handed the stop.
        UbmPreferences.preferences.edit().putInt("STATUS", DetectionPhase.Idle.tag).commit()
        this.saveLastSaveTime(-1)
        this.saveLocalTripId("")
        // Dropping the session makes the next `beginTrip` create a fresh recorder.
        this.trackingSession = null
        if ("release" == "debug") {
            LogUtils.e("UPLOAD_BUG_TAG", "actually stop")
        } else {
            UbiLogger.instance.log("UPLOAD_BUG_TAG", "actually stop")
        }
    }

    fun getStatus(): DetectionPhase {
        // Any stored value other than the Navigation or Start tag, including a missing one, is
        // read as Idle.
        val status = UbmPreferences.preferences.getInt("STATUS", DetectionPhase.Idle.tag)
        return when (status) {
            DetectionPhase.Navigation.tag-> DetectionPhase.Navigation
            DetectionPhase.Start.tag -> DetectionPhase.Start
            else -> DetectionPhase.Idle
        }
    }

    fun scheduleAlarm(context: Context) {
        val i = Intent(context, UbmAlarmReceiver::class.java)
        // The broadcast uses request code 4001 with FLAG_UPDATE_CURRENT and is created once, then
        // reused from the field.
        alarmPendingIntent = alarmPendingIntent
            ?: PendingIntent.getBroadcast(
                context,
                4001,
                i,
                PendingIntent.FLAG_UPDATE_CURRENT
            )

        alarmManager = alarmManager ?: (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

        // This sets a one-shot wakeup 300000 ms (5 minutes) from now on the elapsed-time clock.
        // From Android M it uses the variant that may fire while the device is idle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager?.setExactAndAllowWhileIdle(
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + 5 * 60 * 1000,
                alarmPendingIntent
            )
        } else {
            alarmManager?.setExact(
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + 5 * 60 * 1000,
                alarmPendingIntent
            )
        }
    }

    fun getLocalTripId(): String {
        // Returns an empty string when no trip is in progress; callers treat empty as no trip.
        return UbmPreferences.accessor.getPref("LOCAL_TRIP_ID", "")
    }

    fun clearLocalFiles(): Boolean {
        val pbRootDir = File(this.getContext().getExternalFilesDir(null), "/acmecar/ubm/")
        // Because `&&` short-circuits, the directory is deleted only if clearing its contents
        // succeeded; the result is false if either step fails.
        var success = FileUtils.deleteAllInDir(pbRootDir)
        success = success && pbRootDir.delete()
        return success
    }

    /*
     *读取行程文件，返回GPS点信息*/
    fun parseRoutePoints(`is`: InputStream): List<RoutePoint> {
        // If parsing throws, the list stays empty and the stream is closed here. On success the
        // stream is left open for the caller.
        val tempList: MutableList<RoutePoint> = ArrayList()
        try {
            val route = Route.parseFrom(`is`)
            if (route != null) {
                // Numbers with no matching enum become UNRECOGNIZED. Only GCJ02 is set on the
                // points; any other system leaves the point's default.
                val coordinateSystem = CoordinateSystem.forNumber(route.coordinateSystem)
                    ?: CoordinateSystem.UNRECOGNIZED
                for (point in route.points) {
                    val routePoint = RoutePoint()
                    routePoint.latitude = point.latitude
                    routePoint.longitude = point.longitude
                    routePoint.timestamp = point.timestamp
                    // The route's speed value is copied as-is into the km/h field.
                    routePoint.speed_in_kilometers_per_hour = point.speed
                    if (coordinateSystem == CoordinateSystem.GCJ02) {
                        routePoint.coordinateSystem = RoutePoint.CoordinateSystem.GCJ02
                    }
                    tempList.add(routePoint)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            try {
                `is`.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return tempList
    }


    /** 保存上次采集时间；停止采集时记为 -1。 */
    fun saveLastSaveTime(timestamp: Long): Boolean {
        // This value is what `restoreTracking` compares against its 15-minute window.
        return UbmPreferences.preferences.edit().putLong("LAST_SAVE_TIME", timestamp).commit()
    }

    /** 当采集服务正在运行且已经创建了 [trackingSession] 时为真。 */
    fun isTrackingActive(context: Context): Boolean {
        val serviceName = CollectDataService::class.java.name
        // A running service with no session (e.g. after a process restart) counts as inactive, so
        // `restoreTracking` and `startIfMainProcess` would start again.
        return this.isServiceRunning(context, serviceName) && this.trackingSession != null
    }

    fun getUid(): String {
        // Reads the same key that `saveUid` writes; empty means no user is set.
        return UbmPreferences.accessor.getPref("UBM_UID", "")

    }

    fun saveAutoDetectEnabled(checked: Boolean): Boolean {
        return UbmPreferences.preferences.edit().putBoolean("AUTO_DETECTOR", checked).commit()

    }

    fun isAutoDetectEnabled(): Boolean {
        // Defaults to off when the flag was never saved.
        return UbmPreferences.preferences.getBoolean("AUTO_DETECTOR", false)
    }

    fun saveUid(uid: String): Boolean {
        return UbmPreferences.preferences.edit().putString("UBM_UID", uid).commit()
    }
}
