package app.host

import android.Manifest
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.telephony.CellInfo
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoWcdma
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ProcessLifecycleOwner
import app.config.AppState
import app.config.AudioInputDevice
import app.config.AudioOutputDevice
import app.config.CallState
import app.config.CoordinateSystem
import app.config.GeoPosition
import app.config.ImuReading
import app.config.JobSpec
import app.config.LightReading
import app.config.Platform
import app.config.ProximityReading
import app.config.Quaternion2
import app.config.RadioInfo
import app.config.RadioType
import app.config.RunState
import app.config.WifiReading
import app.ubm.collect.FileStore
import app.ubm.collect.PbInfo
import app.ubm.collect.RecordSink
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ProcessUtils
import com.lorrevan.ubm.BuildConfig
import com.lorrevan.ubm.UbmDatabase
import com.lorrevan.ubm.data.model.AudioTypes
import com.lorrevan.ubm.data.model.GpsData
import com.lorrevan.ubm.data.model.Imu
import com.lorrevan.ubm.data.model.TripMap
import com.lorrevan.ubm.event.AppStateHelper
import com.lorrevan.ubm.event.AxisProtoMapper
import com.lorrevan.ubm.event.EventHub
import com.lorrevan.ubm.event.MicType
import com.lorrevan.ubm.event.OutputDevice
import com.lorrevan.ubm.event.PhoneInfo
import com.lorrevan.ubm.event.UbmDataModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import metrics.MetricsTracker
import sdk.log.UbiLogger

/**
 * Records the sensor samples of one trip, hands them on in batches of 50 and
 * uploads the rest when the trip stops.
 */
class TripRecorder(
    context: Context,
    val scope: CoroutineScope,
    val uid: String,
    val tripId: String,
) : RecordSink {

    override fun getUserId(): String = uid
    override fun getLocalTripId(): String = tripId

    val pendingRecords: ArrayList<JobSpec> by lazy { arrayListOf() }

    val eventHub = EventHub(context)
    var pointCount = AtomicInteger(0)
    var fileIndex = AtomicInteger(-1)

    var running = false

    /**
     * Starts recording. `running` is set before the database coroutine runs, so samples are
     * accepted even before the trip row exists. Everything registered here (the process observer,
     * both receivers and the call listener) is undone in sendStopWithTask. The start time goes to
     * MetricsTracker last.
     */
    override fun sendStart(context: Context, autoStart: Int) {
        running = true
        scope.launch(Dispatchers.IO) {
            ensureActive()
            val tripMapDao = UbmDatabase.getDatabase(context).tripMapDao()
            // The query runs on the IO dispatcher inside the launched coroutine, so sendStart
            // returns without waiting for the database.
            val list = tripMapDao.getTripMapsByLocalTripId(tripId)
            // Inserts the trip row only when none exists for tripId, so calling this again for the
            // same trip adds no duplicate row.
            if (list.isEmpty()) {
                val tripMap = TripMap(tripId, uid, "", autoStart = autoStart)
                tripMapDao.insert(tripMap)
            }
            val msg = "saved into the database and the local trip is $tripId"
            val tag = "UPLOAD_BUG_TAG"
            // Debug builds log through LogUtils and release builds through UbiLogger. The same
            // split appears at every UPLOAD_BUG_TAG message in this class.
            if (BuildConfig.DEBUG) {
                LogUtils.e(tag, msg)
            } else {
                UbiLogger.log(tag, msg)
            }
        }
        // Setting appState to FOREGROUND_PASSIVE and lastAppState to EMPTY makes the two differ.
        // The first accepted sample therefore logs the current state once, then syncs them.
        val appStateHelper = eventHub.appStateHelper
        appStateHelper.appState = AppStateHelper.AppState.FOREGROUND_PASSIVE
        appStateHelper.lastAppState = AppStateHelper.AppState.EMPTY
        // The observer stays attached to the process lifecycle until sendStopWithTask removes this
        // same appStateHelper.processObserver.
        ProcessLifecycleOwner.get().lifecycle.addObserver(appStateHelper.processObserver)
        val screenReceiver = appStateHelper.screenReceiver
        // If the helper reference has been cleared, the safe-call chain skips registration without
        // error. Any exception is only logged, so the remaining registrations still happen.
        try {
            val filter = IntentFilter()
            filter.addAction("android.intent.action.SCREEN_OFF")
            filter.addAction("android.intent.action.SCREEN_ON")
            filter.addAction("android.intent.action.USER_PRESENT")
            screenReceiver.helperRef.get()?.context?.applicationContext
                ?.registerReceiver(screenReceiver, filter)
        } catch (e: Exception) {
            UbiLogger.log("PlayPhoneFlow", e.message.toString())
        }
        val systemDialogReceiver = appStateHelper.systemDialogReceiver
        try {
            val filter = IntentFilter()
            filter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS")
            systemDialogReceiver.helperRef.get()?.context?.applicationContext
                ?.registerReceiver(systemDialogReceiver, filter)
        } catch (e: Exception) {
            UbiLogger.log("PlayPhoneFlow", e.message.toString())
        }
        val callStateListener = appStateHelper.callStateListener
        // The listener's callState is read by every saveSample call. The same listener is switched
        // to LISTEN_NONE on stop.
        callStateListener.helperRef.get()?.let { helper ->
            (helper.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
                .listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE)
        }
        MetricsTracker.recordStart(System.currentTimeMillis())
    }

    /**
     * Turns one location and IMU sample plus the current phone state into a JobSpec and appends it
     * to pendingRecords. Every 50th record hands a copy of the buffer to SavePbAndUploadTask on
     * the IO dispatcher and empties the buffer.
     */
    override fun saveSample(context: Context, location: GpsData, imu: Imu) {
        if (!running) {
            val log = "the onSensorDataChanged is still running"
            val tag = "UPLOAD_BUG_TAG"
            if (BuildConfig.DEBUG) {
                LogUtils.e(tag, log)
            } else {
                UbiLogger.log(tag, log)
            }
        }
        // Samples arriving before sendStart or after sendStopWithTask are discarded here.
        if (!running) return
        if (!running) {
            val log = "this handle data is running"
            val tag = "UPLOAD_BUG_TAG"
            if (BuildConfig.DEBUG) {
                LogUtils.e(tag, log)
            } else {
                UbiLogger.log(tag, log)
            }
        }

        // This is the raw integer call state, mapped to CallState further down.
        val callState = eventHub.appStateHelper.callStateListener.callState
        val audioRouteMonitor = eventHub.audioRouteMonitor
        val isBluetoothOn = audioRouteMonitor.audioManager.isBluetoothScoOn
        val isSpeakerphoneOn = audioRouteMonitor.audioManager.isSpeakerphoneOn
        val isWiredHeadsetOn = audioRouteMonitor.audioManager.isWiredHeadsetOn
        // Speakerphone wins over a wired headset. Bluetooth SCO only counts when the speaker is
        // off. For example, Bluetooth and speaker both on matches no branch and falls to UNKNOWN.
        // All three off gives the phone mic and receiver.
        val audioTypes = if (isBluetoothOn && !isSpeakerphoneOn) {
            AudioTypes(
                input = MicType.BLUETOOTH_HEADSET_MIC,
                output = OutputDevice.BLUETOOTH_HEADSET,
            )
        } else if (!isBluetoothOn && isSpeakerphoneOn) {
            AudioTypes(
                input = MicType.PHONE_MIC,
                output = OutputDevice.PHONE_SPEAKER,
            )
        } else if (!isBluetoothOn && !isSpeakerphoneOn && isWiredHeadsetOn) {
            AudioTypes(
                input = MicType.WIRED_HEADSET_MIC,
                output = OutputDevice.WIRED_HEADSET,
            )
        } else if (!isBluetoothOn && !isSpeakerphoneOn && !isWiredHeadsetOn) {
            AudioTypes(
                input = MicType.PHONE_MIC,
                output = OutputDevice.PHONE_RECEIVER,
            )
        } else {
            AudioTypes(
                input = MicType.UNKNOWN,
                output = OutputDevice.UNKNOWN,
            )
        }

        val appStateHelper = eventHub.appStateHelper
        // The state is logged only when it differs from the last sample. lastAppState is then
        // overwritten, so a run of samples in the same state logs nothing after the first.
        if (appStateHelper.lastAppState != appStateHelper.appState) {
            val content = when (appStateHelper.appState) {
                AppStateHelper.AppState.EMPTY -> "默认状态"
                AppStateHelper.AppState.BACKGROUND_PASSIVE -> "后台被动"
                AppStateHelper.AppState.FOREGROUND_PASSIVE -> "前台被动"
                AppStateHelper.AppState.BACKGROUND_ACTIVE -> "后台主动"
                AppStateHelper.AppState.FOREGROUND_ACTIVE -> "前台主动"
            }
            UbiLogger.log("PlayPhoneFlow", content)
        }
        val appState = appStateHelper.appState
        appStateHelper.lastAppState = appState

        val networkServices = eventHub.networkServices
        // True only when both coarse and fine location are not granted. If either one is granted,
        // cell info is read.
        val isPermissionDenied = ActivityCompat.checkSelfPermission(
            networkServices.context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(
                    networkServices.context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
        val cellInfoList = mutableListOf<CellInfo>()
        if (isPermissionDenied) {
            // 没有权限时返回空列表
        } else {
            // allCellInfo may return null or an empty list. Both leave cellInfoList empty. Only
            // GSM, WCDMA and LTE entries are kept.
            val cellInfos = networkServices.telephonyManager.allCellInfo
            if (!cellInfos.isNullOrEmpty()) {
                cellInfos.forEach { info ->
                    if (info is CellInfoGsm || info is CellInfoWcdma ||
                        info is CellInfoLte
                    ) {
                        cellInfoList.add(info)
                    }
                }
            }
        }

        // A failing Wi-Fi scan read yields an empty list, so the sample is still recorded without
        // Wi-Fi data.
        val wifiInfoList = try {
            networkServices.wifiManager.scanResults
        } catch (e: Exception) {
            arrayListOf()
        }

        val phoneInfo = PhoneInfo(
            callState = callState,
            audio = audioTypes,
            appState = appState,
            cellInfoList = cellInfoList,
            wifiInfoList = wifiInfoList
        )
        val dataModel = UbmDataModel(location, imu, phoneInfo)

        // Converts the sample into its protobuf record
        val builder = JobSpec.newBuilder().setOs(Platform.Android)
        val gps = dataModel.gps
        // gps_ts is divided by 1000.0, so 1500 becomes 1.5. The coordinate system is always
        // written as GCJ02, whatever the source.
        builder.setGps(
            GeoPosition.newBuilder()
                .setTimestamp(gps.gps_ts / 1000.0)
                .setLatitude(gps.latitude)
                .setLongitude(gps.longitude)
                .setAltitude(gps.altitude)
                .setSpeed(gps.speed)
                .setBearing(gps.bearing)
                .setHorizontalAccuracy(gps.horizontal_accuracy)
                .setVerticalAccuracy(gps.vertical_accuracy)
                .setSpeedAccuracy(gps.speed_accuracy)
                .setBearingAccuracy(gps.bearing_accuracy)
                .setCoordinateSystem(CoordinateSystem.GCJ02)
        )
        val sensorData = dataModel.imu
        val quaternion = sensorData.quaternion
        // The IMU timestamp is divided by 1000.0 like the GPS one. Each axis set goes through
        // AxisProtoMapper.toProto.
        builder.setImu(
            ImuReading.newBuilder()
                .setTimestamp(sensorData.timestamp / 1000.0)
                .setGravity(AxisProtoMapper.toProto(sensorData.gravityData))
                .setNetAccel(AxisProtoMapper.toProto(sensorData.netAccelData))
                .setRawAccel(AxisProtoMapper.toProto(sensorData.rawAccelData))
                .setRawAccelBias(AxisProtoMapper.toProto(sensorData.rawAccelBiasData))
                .setGyro(AxisProtoMapper.toProto(sensorData.gyroData))
                .setGyroBias(AxisProtoMapper.toProto(sensorData.gyroBiasData))
                .setMagneto(AxisProtoMapper.toProto(sensorData.magnetoData))
                .setMagnetoBias(AxisProtoMapper.toProto(sensorData.magnetoBiasData))
                .setQuaternion(
                    Quaternion2.newBuilder()
                        .setX(quaternion.x)
                        .setY(quaternion.y)
                        .setZ(quaternion.z)
                        .setW(quaternion.w)
                )
        )
        // Proximity and light both take imu.timestamp as it stands, without the division applied
        // to the IMU reading.
        builder.setProximity(
            ProximityReading.newBuilder()
                .setProximity(dataModel.imu.proximity)
                .setTimestamp(dataModel.imu.timestamp)
        )
        builder.setLight(
            LightReading.newBuilder()
                .setLight(dataModel.imu.light)
                .setTimestamp(dataModel.imu.timestamp)
        )
        // 0, 1 and 2 are the TelephonyManager idle, ringing and off-hook values. Any other number
        // becomes UNRECOGNIZED.
        builder.setCallState(
            when (dataModel.phoneInfo.callState) {
                0 -> CallState.Idle
                1 -> CallState.Ring
                2 -> CallState.Offhook
                else -> CallState.UNRECOGNIZED
            }
        )
        // speed is in m/s, the range is checked in km/h
        val speedKmh = dataModel.gps.speed * 3.6f
        // Both bounds are inclusive. For example, 10 m/s is 36 km/h, which gives Run. 5 m/s is 18
        // km/h, which gives Stop. Anything above about 55.6 m/s (200 km/h) also gives Stop.
        builder.setRunState(if (speedKmh in 25.0f..200.0f) RunState.Run else RunState.Stop)
        builder.setAudioInput(
            when (dataModel.phoneInfo.audio.input) {
                MicType.PHONE_MIC -> AudioInputDevice.PhoneMic
                MicType.WIRED_HEADSET_MIC -> AudioInputDevice.WiredHeadsetMic
                MicType.BLUETOOTH_HEADSET_MIC -> AudioInputDevice.BluetoothHeadsetMic
                else -> AudioInputDevice.InputUnknown
            }
        )
        builder.setAudioOutput(
            when (dataModel.phoneInfo.audio.output) {
                OutputDevice.PHONE_RECEIVER -> AudioOutputDevice.PhoneReceiver
                OutputDevice.PHONE_SPEAKER -> AudioOutputDevice.PhoneSpeaker
                OutputDevice.WIRED_HEADSET -> AudioOutputDevice.WiredHeadset
                OutputDevice.BLUETOOTH_HEADSET -> AudioOutputDevice.BluetoothHeadset
                else -> AudioOutputDevice.OutputUnknown
            }
        )
        builder.setAppState(
            when (dataModel.phoneInfo.appState) {
                AppStateHelper.AppState.BACKGROUND_PASSIVE -> AppState.BackgroundPassive
                AppStateHelper.AppState.FOREGROUND_PASSIVE -> AppState.ForegroundPassive
                AppStateHelper.AppState.BACKGROUND_ACTIVE -> AppState.BackgroundActive
                AppStateHelper.AppState.FOREGROUND_ACTIVE -> AppState.ForegroundActive
                else -> AppState.Empty
            }
        )
        // Matching is on the exact runtime class, not on `is`. A subclass of a kept cell type
        // would land in the else branch, giving type EMPTY and 100.0 dBm.
        builder.addAllCells(dataModel.phoneInfo.cellInfoList.map { info ->
            val cellBuilder = RadioInfo.newBuilder()
            when (info.javaClass) {
                CellInfoGsm::class.java -> {
                    cellBuilder.setType(RadioType.GSM)
                    cellBuilder.setDbm((info as CellInfoGsm).cellSignalStrength.dbm.toDouble())
                }
                CellInfoWcdma::class.java -> {
                    cellBuilder.setType(RadioType.WCDMA)
                    cellBuilder.setDbm((info as CellInfoWcdma).cellSignalStrength.dbm.toDouble())
                }
                CellInfoLte::class.java -> {
                    cellBuilder.setType(RadioType.LTE)
                    cellBuilder.setDbm((info as CellInfoLte).cellSignalStrength.dbm.toDouble())
                }
                else -> {
                    cellBuilder.setType(RadioType.EMPTY)
                    cellBuilder.setDbm(100.0)
                }
            }
            cellBuilder.build()
        })
        // Only frequency and signal level are kept from each scan result.
        builder.addAllWifis(dataModel.phoneInfo.wifiInfoList.map {
            WifiReading.newBuilder().setFrequency(it.frequency).setLevel(it.level).build()
        })
        pendingRecords.add(builder.build())

        // Records 1 to 49 just accumulate. The 50th passes this check and triggers a hand-off,
        // after which the count starts again from zero.
        if (pendingRecords.size < 50) return

        // 这里必须 new 一个对象出来
        val list = ArrayList(pendingRecords)
        // The copy belongs to the background task. pendingRecords can then be cleared and refilled
        // by later samples while the task still reads its own list.
        pendingRecords.clear()

        val sizeLog = "the list size is ${list.size}"
        if (BuildConfig.DEBUG) {
            LogUtils.e("UPLOAD_BUG_TAG", sizeLog)
        } else {
            UbiLogger.log("UPLOAD_BUG_TAG", sizeLog)
        }
        // If sendStopWithTask has set running to false by now, the copied batch is not handed to
        // SavePbAndUploadTask.
        if (running) {
            // True when pointCount has reached 3000 or when this recorder has not yet fixed
            // fileIndex (-1), and the batch is non-empty. At this point the batch always holds 50
            // records, so the last condition holds.
            val isNeedUpload =
                (pointCount.get() >= 3000 || fileIndex.get() == -1) && list.isNotEmpty()
            val pbInfo = if (isNeedUpload) {
                // The first time, fileIndex is set from the number of files already stored for the
                // trip. With 3 files, for example, fileIndex becomes 3. The name below is then
                // "3.pb" and fileIndex moves to 4.
                if (fileIndex.get() == -1) {
                    // 步骤1：启动时首次计算或计算历史文件数量
                    val fileCount = FileStore.countFiles(tripId)
                    fileIndex.set(fileCount)
                    // 步骤2：获取文件路径
                }
                val fileName = "${fileIndex.getAndIncrement()}.pb"
                val targetFile = File(
                    FileStore.getTripDir(tripId),
                    fileName
                )
                // pbInfo is built only when that numbered file is already on disk. Otherwise it is
                // null even though isNeedUpload is true, and the log below reports false.
                if (FileUtils.isFileExists(targetFile)) {
                    PbInfo(tripId, targetFile.absolutePath)
                } else {
                    null
                }
            } else {
                null
            }

            val uploadLog = "need to upload last file is ${pbInfo != null}"
            if (BuildConfig.DEBUG) {
                LogUtils.e("UPLOAD_BUG_TAG", uploadLog)
            } else {
                UbiLogger.log("UPLOAD_BUG_TAG", uploadLog)
            }
            // The counter's value is read now, before the launch, and this local shadows the field
            // inside the task call.
            val pointCount = this.pointCount.get()
            scope.launch(Dispatchers.IO) {
                SavePbAndUploadTask(this@TripRecorder, list, isNeedUpload, pbInfo, pointCount, context).run()
            }
        }

    }

    /**
     * Clearing `running` first makes any later saveSample call drop its sample. The launched
     * coroutine then updates autoEnd, undoes every registration made in sendStart and uploads
     * whatever is still buffered.
     */
    override fun sendStopWithTask(context: Context, autoEnd: Int, stopCallback: TripIdCallback?) {
        running = false
        scope.launch {
            updateAutoEnd(context, autoEnd)
            val appStateHelper = eventHub.appStateHelper
            ProcessLifecycleOwner.get().lifecycle.removeObserver(appStateHelper.processObserver)
            val screenReceiver = appStateHelper.screenReceiver
            try {
                screenReceiver.helperRef.get()?.context?.applicationContext
                    ?.unregisterReceiver(screenReceiver)
            } catch (e: Exception) {
                UbiLogger.log("PlayPhoneFlow", e.message.toString())
            }
            val systemDialogReceiver = appStateHelper.systemDialogReceiver
            try {
                systemDialogReceiver.helperRef.get()?.context?.applicationContext
                    ?.unregisterReceiver(systemDialogReceiver)
            } catch (e: Exception) {
                UbiLogger.log("PlayPhoneFlow", e.message.toString())
            }
            val callStateListener = appStateHelper.callStateListener
            callStateListener.helperRef.get()?.let { helper ->
                (helper.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
                    .listen(callStateListener, PhoneStateListener.LISTEN_NONE)
            }
            // uploadAll works on a copy. pendingRecords is cleared only after the upload call
            // returns.
            val list = ArrayList(pendingRecords)
            uploadAll(context, list, stopCallback)
            pendingRecords.clear()
        }
    }

    /**
     * Ensures the trip row exists and, for a non-zero autoEnd, writes that value to the first row
     * found. With autoEnd 0 and an existing row, nothing is written.
     */
    private suspend fun updateAutoEnd(context: Context, autoEnd: Int) {
        val tripMapDao = UbmDatabase.getDatabase(context).tripMapDao()
        var list = tripMapDao.getTripMapsByLocalTripId(tripId)
        if (list.isEmpty()) {
            // autoEnd is passed as the fourth positional argument, while sendStart names autoStart.
            val tripMap = TripMap(tripId, uid, "", autoEnd)
            tripMapDao.insert(tripMap)
        }
        if (autoEnd == 0) return

        // The list is re-read after an insert so that list[0] is the row just created.
        if (list.isEmpty()) {
            list = tripMapDao.getTripMapsByLocalTripId(tripId)
        }
        val tripMap = list[0]
        if (tripMap.autoEnd != autoEnd) {
            // trigger update
            tripMap.autoEnd = autoEnd
        }
        // update runs for every non-zero autoEnd, even when the stored value already matched.
        tripMapDao.update(tripMap)
    }

    /**
     * Handles the final records left when the trip stops. It uses the same upload test as
     * saveSample. When that test passes, it advances fileIndex without building a file name. For
     * example, with 2 stored files and fileIndex -1, fileIndex is set to 2 and then becomes 3. It
     * then runs UploadTripFilesTask and reports the outcome through stopCallback.
     */
    private suspend fun uploadAll(
        context: Context,
        list: ArrayList<JobSpec>,
        stopCallback: TripIdCallback?
    ) {
        // 处理最后、不足3000点的数据
        val isNeedUpload = (pointCount.get() >= 3000 || fileIndex.get() == -1) && list.isNotEmpty()
        // 如果需要上传或者第一次保存
        if (isNeedUpload) {
            if (fileIndex.get() == -1) {
                // 步骤1：启动时首次计算或计算历史文件数量
                val fileCount = FileStore.countFiles(tripId)
                fileIndex.set(fileCount)
            }
            fileIndex.incrementAndGet()
        }

        // The line includes thread, time, process name and this instance's hashCode, so several
        // recorders or processes can be told apart in the log.
        val info =
            "ready to upload all, the trip is $tripId, the thread is ${Thread.currentThread().name}, the time is ${
                SimpleDateFormat(
                    "MM-dd-yyyy HH:mm:ss.SSS",
                    Locale.CHINA
                ).format(Date(System.currentTimeMillis()))
            }, the process is ${ProcessUtils.getCurrentProcessName()}, the strategy is ${hashCode()}"
        if (BuildConfig.DEBUG) {
            LogUtils.e("UPLOAD_BUG_TAG", info)
        } else {
            UbiLogger.log("UPLOAD_BUG_TAG", info)
        }
        // withContext suspends this coroutine until UploadTripFilesTask finishes on IO. Its
        // response decides which callback fires.
        val response = withContext(Dispatchers.IO) {
            // 上传操作
            UploadTripFilesTask(this@TripRecorder, tripId, list, context, uid).run()
        }
        // Code 1 with non-null data deletes the trip's local files and reports success. Code 1
        // with null data calls neither callback. Any other code calls onFail.
        if (response.code == 1) {
            val data = response.data
            if (data != null) {
                FileStore.deleteTrip(tripId)
                // DeleteTripDataTask is launched separately, so onFinish is called without waiting
                // for it.
                scope.launch {
                    DeleteTripDataTask(context, this@TripRecorder).run()
                }
                stopCallback?.onFinish(data)
            }
        } else {
            stopCallback?.onFail("上传失败")
        }
    }
}
