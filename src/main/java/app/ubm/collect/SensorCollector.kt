/*
 * Collects sensor and AMap location data while tracking runs and hands one combined sample to the
 * tracking session every 100 ms. start takes a partial wake lock, requests high-accuracy fixes
 * every second, and registers one SensorReader for all sensors at the fastest rate. It then starts
 * a one-thread scheduled executor that snapshots the latest readings and arms the auto-stop timer.
 * GPS fixes between 10 and 200 km/h rearm that timer. stop tears these down. The volatile running
 * flag makes repeated start calls return early and gates both sampling and GPS handling. onDestroy
 * only destroys the location client.
 */
package app.ubm.collect

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import android.os.PowerManager
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.blankj.utilcode.util.LogUtils
import com.lorrevan.ubm.data.model.GpsData
import com.lorrevan.ubm.data.model.Imu
import app.host.UbmTracking
import app.sensor.GpsLocationListener
import app.sensor.GpsUpdateCallback
import app.sensor.SensorReader
import org.greenrobot.eventbus.EventBus
import sdk.log.UbiLogger
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class SensorCollector(val context: Context) : CollectorLifecycle, GpsUpdateCallback {

    private val sensorManager: SensorManager by lazy {
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    private val sensorListener: SensorReader by lazy {
        SensorReader()
    }

    /**
     * Setting the callback to this collector routes every location fix into onGpsUpdated.
     */
    private val gpsListener: GpsLocationListener by lazy {
        GpsLocationListener().apply {
            callback = this@SensorCollector
        }
    }

    private val locationClient: AMapLocationClient by lazy {
        AMapLocationClient(context)
    }

    private val autoStopController: AutoStopController by lazy {
        AutoStopController(context)
    }

    /**
     * Created in the constructor, acquired in start without a timeout and held until stop releases
     * it, so the CPU stays awake for the sampling executor.
     */
    private val wakeLock: PowerManager.WakeLock =
        (context.getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            "UBM::UBMCollectTag"
        )

    /**
     * Null whenever not collecting. restartExecutor replaces it, and stop shuts it down and clears
     * it.
     */
    private var executor: ScheduledExecutorService? = null
    /**
     * Written by the thread calling start and stop, and read on the executor thread in
     * collectSample and in onGpsUpdated.
     */
    @Volatile
    private var running = false

    /**
     * Builds a fresh Imu stamped with wall-clock milliseconds as a Double and copies the reader's
     * current values into it. Sensors that report faster than every 100 ms contribute only their
     * latest value to each sample.
     */
    private fun collectSample(collector: SensorCollector) {
        val sensorListener = collector.sensorListener

        val imu = Imu()
        imu.timestamp = System.currentTimeMillis().toDouble()
        imu.gravityData = sensorListener.gravity
        imu.netAccelData = sensorListener.linearAcceleration
        imu.rawAccelData = sensorListener.accelerometerUncalibrated
        imu.rawAccelBiasData = sensorListener.accelerometerUncalibratedBias
        imu.gyroData = sensorListener.gyroscope
        imu.gyroBiasData = sensorListener.gyroscopeBias
        imu.magnetoData = sensorListener.magneticUncalibrated
        imu.magnetoBiasData = sensorListener.magneticUncalibratedBias
        imu.quaternion = sensorListener.rotationVector

        imu.proximity = sensorListener.proximity
        imu.light = sensorListener.light

        val gpsData = collector.gpsListener.gpsData
        // A run already in progress when stop shuts the executor down can still get here. That
        // case is logged and no sample is saved.
        if (!collector.running) {
            logUploadBug("the scheduledService is still running")
        }
        if (collector.running) {
            // If there is no tracking session the sample is dropped.
            UbmTracking.trackingSession?.saveSample(collector.context, gpsData, imu)
        }
    }

    override fun start() {
        // Guard against a second start: without it, EventBus would throw on registering the
        // controller twice, and the location and sensor setup would run again.
        if (running) {
            return
        }
        if (!wakeLock.isHeld) {
            wakeLock.acquire()
        }
        // Set before location and sampling start so the first fixes and samples are not discarded.
        running = true
        val option = AMapLocationClientOption()
        option.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        option.interval = 1000L
        option.isNeedAddress = false
        option.isLocationCacheEnable = false
        option.isSensorEnable = true
        locationClient.setLocationOption(option)
        locationClient.setLocationListener(gpsListener)
        // Stopping first makes a client that was already started pick up the new option.
        locationClient.stopLocation()
        locationClient.startLocation()

        // The listener can receive values at the fastest rate, but the executor still reads them
        // only every 100 ms.
        val samplingPeriod = SensorManager.SENSOR_DELAY_FASTEST
        //TYPE_GRAVITY，重力单纯分量(重力常数)
        sensorManager.registerListener(
            sensorListener,
            sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY),
            samplingPeriod
        )
        //TYPE_LINEAR_ACCELERATION，分离重力后的加速度
        sensorManager.registerListener(
            sensorListener,
            sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION),
            samplingPeriod
        )
        // Android SDK 26 之后的未校准传感器
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //TYPE_ACCELEROMETER_UNCALIBRATED,未校准的加速计数据
            sensorManager.registerListener(
                sensorListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER_UNCALIBRATED),
                samplingPeriod
            )
        }
        // TYPE_GYROSCOPE_UNCALIBRATED，未校准的陀螺仪数据
        if (!sensorManager.registerListener(
                sensorListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE_UNCALIBRATED),
                samplingPeriod
            )
        ) {
            // TYPE_GYROSCOPE，陀螺仪数据
            sensorManager.registerListener(
                sensorListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE),
                samplingPeriod
            )
        }
        // TYPE_MAGNETIC_FIELD_UNCALIBRATED，未校准的磁力计数据
        sensorManager.registerListener(
            sensorListener,
            sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED),
            samplingPeriod
        )
        // 旋转向量
        sensorManager.registerListener(
            sensorListener,
            sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR),
            samplingPeriod
        )
        //  TYPE_PROXIMITY，距离传感器
        sensorManager.registerListener(
            sensorListener,
            sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY),
            samplingPeriod
        )
        //  TYPE_LIGHT，光线传感器
        sensorManager.registerListener(
            sensorListener,
            sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT),
            samplingPeriod
        )

        // Starts sampling immediately with an initial delay of 0.
        restartExecutor()

        // Registers the controller for its @Subscribe handler while collecting, and stop
        // unregisters it. The timer is armed only if none is pending, so an existing countdown is
        // not pushed back.
        autoStopController.apply {
            EventBus.getDefault().register(this)
            getHandler().apply {
                if (!hasMessages(0)) {
                    sendEmptyMessageDelayed(0, 360000)
                }
            }
        }
    }

    override fun stop() {
        // Cleared first so samples and GPS callbacks arriving during teardown are ignored.
        running = false
        autoStopController.apply {
            EventBus.getDefault().unregister(this)
            cancelAutoStop()
        }
        // shutdownNow cancels the fixed-rate task, so the logged isShutdown value is read before
        // the field is cleared.
        executor?.shutdownNow()
        logUploadBug("the scheduledService stopping is ${executor?.isShutdown}")
        executor = null
        // One call removes every sensor registered for this listener, including whichever
        // gyroscope type was chosen.
        sensorManager.unregisterListener(sensorListener)
        locationClient.stopLocation()
        locationClient.unRegisterLocationListener(gpsListener)
        // Releasing a wake lock that is not held throws, and stop may run without a matching
        // start.
        if (wakeLock.isHeld) {
            wakeLock.release()
        }
    }

    override fun onDestroy() {
        locationClient.onDestroy()
    }

    /**
     * Speed is converted from m/s to km/h. For example, 5 m/s is 18 km/h and rearms the timer,
     * while 2 m/s is 7.2 km/h and is ignored, as is anything above 200 km/h.
     */
    override fun onGpsUpdated(gpsData: GpsData) {
        if (!running) return

        gpsData.speed.times(3.6f).let {
            if (10.0 <= it && it <= 200.0) {
                UbiLogger.log("taylorkim", "auto detect speed is $it")
                autoStopController.resetAutoStop()
            }
        }
    }

    /**
     * If an executor exists, it is shut down and cleared, and the recursive call then takes the
     * null branch. So at most one executor, and one sampling task, exists at a time.
     */
    private fun restartExecutor() {
        executor.let { ex ->
            if (ex == null) {
                executor = Executors.newScheduledThreadPool(1).apply {
                    // one sample every 100 milliseconds
                    scheduleAtFixedRate(
                        {
                            // Runs on the pool's single thread. Under scheduleAtFixedRate, an
                            // exception thrown here suppresses all later runs.
                            collectSample(this@SensorCollector)
                        },
                        0,
                        100,
                        TimeUnit.MILLISECONDS
                    )
                }
            } else {
                ex.shutdownNow()
                executor = null
                restartExecutor()
            }
        }
    }

    // Debug builds print locally, other builds go to the upload log
    private fun logUploadBug(info: String) {
        val tag = "UPLOAD_BUG_TAG"
        if ("release" == "debug") {
            LogUtils.e(tag, info)
        } else {
            UbiLogger.log(tag, info)
        }
    }
}
