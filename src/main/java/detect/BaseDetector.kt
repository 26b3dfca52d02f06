/*
 * Shares the lifecycle and cell-based wake-up logic of the detectors. start() calls onStarting,
 * register, EventBus registration and onStarted in that order. stop() runs onStopping, unregister
 * and EventBus unregistration, then clears pending messages. Subclasses feed cell ids into
 * recordCellId, and a change from one repeated cell to another starts the SensorLocationDetector.
 * That trigger and startDetection() also queue a SPEED_DETECTION message on DetectHandler, which
 * ends the speed check's listeners 10 s later. AutoStopEvent stops only the speed detector.
 */
package detect

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Message
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoWcdma
import android.telephony.TelephonyManager
import androidx.core.app.ActivityCompat
import app.ubm.collect.CollectorLifecycle
import com.blankj.utilcode.util.LogUtils
import com.lorrevan.ubm.service.DetectionPhase
import app.host.UbmTracking
import sdk.log.UbiLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import trip.AutoStopEvent
import trip.ExitNaviEvent
import trip.ManualStartEvent
import java.lang.ref.WeakReference

/**
 * Shared detector lifecycle. The started flag makes start and stop no-ops when repeated.
 * Subclasses plug in through register, unregister and the on* hooks.
 */
abstract class BaseDetector(protected val context: Context) : CollectorLifecycle {

    /**
     * Owned by this detector: it is stopped in stop() and destroyed in onDestroy().
     */
    val speedDetector = SensorLocationDetector(context)
    private var started : Boolean = false
    /**
     * Created on first use, so the no-argument Handler binds to the looper of the thread that
     * first reads handler.
     */
    private val handlerLazy : Lazy<DetectHandler> = lazy { DetectHandler(this) }

    open fun onStarting(){

    }

    open fun onStopping(){
    }

    open fun onStarted(){
    }

    open fun cancelPending(){
        handler.removeMessages(DetectHandler.SPEED_DETECTION)
    }

    abstract fun register()

    abstract fun unregister()

    override fun start() {
        if(started){
            return
        }
        started = true
        onStarting()
        register()
        EventBus.getDefault().register(this)
        onStarted()
        // Covers a detector started while tracking is already in the Start phase. Otherwise
        // detection waits for a ManualStartEvent or a cell change.
        if(UbmTracking.status == DetectionPhase.Start){
            startDetection()
        }
    }

    override fun stop() {
        if(!started){
            return
        }
        onStopping()
        unregister()
        EventBus.getDefault().unregister(this)
        // Runs after unregister, so no queued tick fires once teardown has begun.
        cancelPending()
        speedDetector.stop()
        started = false
    }

    override fun onDestroy() {
        stop()
        // stop() returns early when the detector was never started, so the speed detector is
        // stopped and released here regardless.
        speedDetector.onDestroy()
    }

    protected val handler : DetectHandler
        get() {
            return  handlerLazy.value
        }

    @Suppress("UNUSED_PARAMETER")
    @Subscribe
    fun onManualStartMsg(msg : ManualStartEvent){
        startDetection()
    }

    @Suppress("UNUSED_PARAMETER")
    @Subscribe
    fun onExitNaviMsg(msg: ExitNaviEvent){
        throw NullPointerException()
    }

    @Suppress("UNUSED_PARAMETER")
    @Subscribe
    fun onInternalAutoStopMsg(msg : AutoStopEvent){
        // Only the speed detector stops. This detector stays started and keeps receiving events
        // and polling.
        speedDetector.stop()
    }

    open fun onTick(what: Int) {
    }

    /**
     * Rolling history of cell ids, oldest first, capped at 18 entries by recordCellId.
     */
    val cellIds = arrayListOf<Int>()

    /**
     * Uses the first registered cell, or the first cell of any kind if none is registered. Returns
     * -1 without fine location permission (reading all cells needs it from Android 10 on), with no
     * cell info, or for a cell type not handled below.
     */
    fun getCurrentCellId() : Int{
        UbiLogger.log("autoWakeUp", "the auto detector wakes up")
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        if(ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
            return -1
        }
        val allCellInfo = telephonyManager.allCellInfo
        // allCellInfo may be null, so the filter is null-safe. When no cell is registered, infos
        // falls back to the unfiltered list.
        val list = allCellInfo?.filter { it.isRegistered }
        val infos = if(list.isNullOrEmpty()){
            allCellInfo
        }else{
            list
        }
        if(infos == null || infos.isEmpty()){
            return -1
        }else{
            var cellId = -1
            val first = infos[0]
            // Compares exact classes, so only these four concrete types yield an id.
            val cl = first.javaClass
            if(cl == CellInfoGsm::class.java){
                cellId = (first as CellInfoGsm).cellIdentity.cid
            }else if(cl == CellInfoCdma::class.java){
                cellId = (first as CellInfoCdma).cellIdentity.basestationId
            }else if(cl == CellInfoLte::class.java){
                cellId = (first as CellInfoLte).cellIdentity.ci
            }else if(cl == CellInfoWcdma::class.java){
                cellId = (first as CellInfoWcdma).cellIdentity.cid
            }
            return cellId
        }
    }

    fun recordCellId(cellId: Int) {
        UbiLogger.log("autoWakeUp", "cell id is $cellId")
        // Drops the oldest reading once 18 are held, so the list never grows past 18.
        if(cellIds.size >= 18)
        {
            cellIds.removeAt(0)
        }
        cellIds.add(cellId)
        // Two readings in one cell followed by two in another cell suggest movement
        if(HashSet<Int>(cellIds).size >= 2 && cellIds.size > 3 && cellIds.last() == cellIds[cellIds.size-2] && cellIds[cellIds.size-3] == cellIds[cellIds.size-4] && cellIds.last() != cellIds[cellIds.size-3]) {
            if (!speedDetector.running) {
                // After clearing, four fresh readings are needed before the pattern can fire
                // again.
                cellIds.clear()
                UbiLogger.log("test_autoWakeUp", "the speed checking starts")
                speedDetector.start()
                // Restarts the ten-second window, so the speed check runs for 10 s from this
                // trigger.
                handler.removeMessages(DetectHandler.SPEED_DETECTION)
                handler.sendEmptyMessageDelayed(DetectHandler.SPEED_DETECTION, 10000)
            }
        }
    }

    fun startDetection() {
        // A SPEED_DETECTION message that is already pending keeps its original deadline and is not
        // pushed back.
        if (!handler.hasMessages(DetectHandler.SPEED_DETECTION)) {
            handler.sendEmptyMessageDelayed(DetectHandler.SPEED_DETECTION, 10000)
        }
        speedDetector.start()
    }

    /**
     * Holds the detector weakly so queued messages do not keep it alive. Once it is collected,
     * messages are ignored.
     */
    class DetectHandler(detector: BaseDetector) : Handler() {
        private val detectorRef : WeakReference<BaseDetector> = WeakReference(detector)
        companion object{
            val SPEED_DETECTION = 1
        }

        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            val detector = detectorRef.get()
            if(detector != null && msg != null){
                val what = msg.what
                // Every message goes to onTick first, including a subclass's own polling codes, so
                // CellDetector runs its loops from here.
                detector.onTick(what)
                if(SPEED_DETECTION == what)
                {
                    // When the window ends, the speed detector's listeners and location updates
                    // are dropped, but unregisterAll leaves its silent player playing.
                    detector.speedDetector.unregisterAll()
                    LogUtils.e("tester", "the criteria stops")
                }
            }
        }
    }

}
