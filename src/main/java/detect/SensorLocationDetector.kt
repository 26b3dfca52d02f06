/*
 * Decides whether the user is driving once detection is triggered. start() plays a looping silent
 * track, requests GPS and network location updates, and listens to the step counter. Location
 * updates need both location permissions and an enabled provider. Step readings are sampled one at
 * a time, and a rise of 6 or more steps between samples stops everything. A location fix at 25 to
 * 200 km/h, while tracking is Idle, posts AutoStartEvent and starts recording. unregisterAll()
 * clears listeners, pending messages and the step baseline, and stop() also pauses the silent
 * track.
 */
package detect

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Message
import androidx.core.app.ActivityCompat
import app.ubm.collect.CollectorLifecycle
import com.lorrevan.ubm.R
import com.lorrevan.ubm.service.DetectionPhase
import app.host.UbmTracking
import sdk.log.UbiLogger
import org.greenrobot.eventbus.EventBus
import trip.AutoStartEvent
import java.lang.ref.WeakReference

class SensorLocationDetector(private val context: Context) : CollectorLifecycle, SensorEventListener, LocationListener {

    private val sensorManager : SensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * Null on devices without a step counter.
     */
    private val sensor: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
    private val locationManager : LocationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private var silentPlayer: MediaPlayer
    private val speedCalculator : SpeedCalculator = SpeedCalculator()
    private val handler = SensorHandler(this)

    /**
     * Empty after each onLocationChanged call, because an in-range fix is added and then cleared
     * in the same call.
     */
    private val locations: ArrayList<Location> = arrayListOf()

    init {
        silentPlayer = MediaPlayer.create(context, R.raw.silent).apply {
            isLooping = true
        }
    }

    /**
     * Last step counter reading; -1 means no baseline yet.
     */
    private var lastStepCount = -1.0f
    /**
     * True from start() until unregisterAll(). BaseDetector.recordCellId checks it before starting
     * a speed check.
     */
    var running = false

    override fun start() {
        if (running) return
        if (!silentPlayer.isPlaying) {
            silentPlayer.start()
        }
        // Drops any earlier reference fix, so computeSpeed measures from the first fix of this
        // run.
        speedCalculator.lastLocation = null
        running = true
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // Updates come at most once per second and only after moving at least 1 m.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1f, this)
            }
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 1f, this)
            }
        }
        // SENSOR_DELAY_FASTEST gives the first reading quickly, and onSensorChanged unregisters
        // right after it.
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_FASTEST)
    }

    override fun stop() {
        // Paused, not stopped, so the next start() can play it again without a prepare.
        if(silentPlayer.isPlaying){
            silentPlayer.pause()
        }
        unregisterAll()
    }

    override fun onSensorChanged(event: SensorEvent?) {
        // Each sample is one-shot: the listener comes off at once and SensorHandler re-registers
        // it 3 s later.
        sensorManager.unregisterListener(this)
        // While tracking is already Start, the baseline is cleared and no re-sample is queued, so
        // step sampling ends.
        lastStepCount = if (UbmTracking.status == DetectionPhase.Start) {
            -1.0f
        } else {
            if (event == null) {
                -1.0f
            } else {
                // A jump in the step count means the user is walking
                if (lastStepCount != -1.0f) {
                    // Example: a baseline of 100 and a reading of 106 differ by 6, which stops
                    // detection. A reading of 105 queues another sample and keeps 105 as the new
                    // baseline.
                    if (event.values[0] - lastStepCount >= 6.0f) {
                        // stop() leaves no baseline, so the next start begins afresh.
                        stop()
                        return
                    } else {
                        handler.sendEmptyMessageDelayed(SensorHandler.GET_SENSOR, 3000)
                    }
                } else {
                    handler.sendEmptyMessageDelayed(SensorHandler.GET_SENSOR, 3000)
                }
                event.values[0]
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun onLocationChanged(current: Location?) {
        if(current != null) {
            // A reported speed of exactly 0 falls back to computeSpeed from the stored reference
            // fix.
            val speed = if (current.speed == 0.0f) {
                speedCalculator.computeSpeed(current)
            } else {
                current.speed
            }
            UbiLogger.log("detect_location_changed", "the original speed is ${current.speed * 3.6} and the calculated speed is ${speedCalculator.computeSpeed(current) * 3.6}")
            // Converts metres per second to km/h. For example, 10 m/s gives 36 km/h, which is in
            // range.
            val kmhSpeed = speed * 3.6
            if(kmhSpeed in 25.0..200.0) {
                locations.add(current)
            }else{
                locations.clear()
            }
            // A single in-range fix is enough to trigger.
            if(locations.size >= 1) {
                if(DetectionPhase.Idle == UbmTracking.status) {
                    UbiLogger.log("autoWakeUp", "send start")
                    if (DetectionPhase.Idle == UbmTracking.status) {
                        EventBus.getDefault().post(AutoStartEvent())
                        UbmTracking.startRecording(context, 1)
                    }
                    // Cancels the pending step re-sample, while location updates keep running.
                    handler.removeMessages(SensorHandler.GET_SENSOR)
                }
                locations.clear()
            }
        }
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }

    override fun onProviderEnabled(provider: String?) {
    }

    override fun onProviderDisabled(provider: String?) {
    }

    fun unregisterAll() {
        // Does nothing when not running, so calls from both stop() and the DetectHandler timeout
        // do no double teardown.
        if(!running){
            return
        }
        locationManager.removeUpdates(this)
        // Resets the baseline, so the next run needs two fresh readings before it compares steps.
        lastStepCount = -1f
        sensorManager.unregisterListener(this)
        handler.removeMessages(SensorHandler.GET_SENSOR)
        running = false
    }

    override fun onDestroy() {
        stop()
        // Released after stop() has paused it. A released MediaPlayer cannot be played again.
        silentPlayer.release()
    }

    /**
     * Weak reference, so a pending GET_SENSOR message does not keep the detector alive.
     */
    class SensorHandler(detector: SensorLocationDetector) : Handler() {
        private val detectorRef: WeakReference<SensorLocationDetector> = WeakReference(detector)

        companion object {
            const val GET_SENSOR = 1
        }

        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            detectorRef.get()?.apply {
                when(msg?.what){
                    GET_SENSOR -> {
                        // Inside apply, this is the detector, so the detector is registered as the
                        // listener again.
                        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_FASTEST)
                    }
                }
            }

        }
    }

}
