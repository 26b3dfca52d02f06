/*
 * Turns trip-id results into TripIdMsg events on the default EventBus, posting an empty id when
 * the request fails.
 */
package app.host

import com.lorrevan.ubm.data.TripIdMsg
import org.greenrobot.eventbus.EventBus

class EventBusTripIdCallback:TripIdCallback {
    override fun onFinish(tripId: String) {
        EventBus.getDefault().post(TripIdMsg(tripId))
    }

    override fun onFail(msg: String?) {
        EventBus.getDefault().post(TripIdMsg(""))
    }
}
