/*
 * Arms a delayed message on a Handler that auto-stops tracking when it fires while UbmTracking is
 * still in the Start phase, posting AutoStopEvent and ForceStopEvent before calling stopTracking.
 * resetAutoStop rearms and cancelAutoStop disarms, and both act on message code 0 on one shared
 * handler. The handler reaches the controller only through a WeakReference, so if the controller
 * has been collected a firing message just posts AutoStopEvent.
 */
package app.ubm.collect

import android.content.Context
import android.os.Handler
import android.os.Message
import app.host.EventBusTripIdCallback
import app.host.UbmTracking
import com.blankj.utilcode.util.LogUtils
import com.lorrevan.ubm.service.DetectionPhase
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import sdk.log.UbiLogger
import trip.AutoStopEvent
import trip.ExitNaviEvent
import trip.ForceStopEvent
import java.lang.ref.WeakReference

class AutoStopController(val context: Context) {

    /**
     * Created on first use and then reused, so the removeMessages and hasMessages calls see the
     * same queue that the delayed message was sent to.
     */
    private val handler: Lazy<AutoStopHandler> = lazy { AutoStopHandler(this) }

    fun getHandler(): AutoStopHandler {
        return handler.value
    }

    class AutoStopHandler(controller: AutoStopController) : Handler() {
        private val controllerRef: WeakReference<AutoStopController> = WeakReference(controller)

        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            if (msg == null) return
            if (msg.what == 0) {
                if (UbmTracking.getStatus() == DetectionPhase.Start) {
                    UbiLogger.log("autoWakeUp", "send stop")
                    EventBus.getDefault().post(AutoStopEvent())
                    val controller = controllerRef.get()
                    controller?.apply {
                        // Removes any other pending code-0 message so the stop sequence runs once
                        // per firing.
                        cancelAutoStop()
                        LogUtils.e("receive auto stop")
                        // Status is read again so the stop only runs if it is still Start after
                        // AutoStopEvent has been posted.
                        if (UbmTracking.getStatus() == DetectionPhase.Start) {
                            EventBus.getDefault().post(ForceStopEvent())
                            UbmTracking.stopTracking(
                                context,
                                EventBusTripIdCallback(),
                                1
                            )
                            logUploadBug("auto stop")
                        }
                    }
                }
            }
        }
    }

    fun cancelAutoStop() {
        getHandler().removeMessages(0)
    }

    /**
     * Cancelling first restarts the full 360000 ms (six minute) count from now, so the stop fires
     * only after six minutes without a reset.
     */
    fun resetAutoStop() {
        cancelAutoStop()
        if (!getHandler().hasMessages(0)) {
            getHandler().sendEmptyMessageDelayed(0, 360000)
        }
    }

    @Subscribe
    fun onExitNaviMessage(msg: ExitNaviEvent) {
        throw NullPointerException()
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
