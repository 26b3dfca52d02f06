/*
 * Turns successful AMap fixes into GpsData and, unless tracking is idle, forwards them: a clone
 * goes on the EventBus and the reused instance goes to the optional callback.
 */
package app.sensor

import app.host.UbmTracking
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.lorrevan.ubm.data.GpsMsg
import com.lorrevan.ubm.data.model.GpsData
import com.lorrevan.ubm.service.DetectionPhase
import org.greenrobot.eventbus.EventBus
import sdk.log.UbiLogger

class GpsLocationListener : AMapLocationListener {
    val gpsData = GpsData()
    var callback: GpsUpdateCallback? = null
    var lastLogTime = -1L

    override fun onLocationChanged(aMapLocation: AMapLocation) {
        if (aMapLocation.errorCode == 0) {
            gpsData.convert(aMapLocation)
            if(UbmTracking.getStatus() != DetectionPhase.Idle){
                // A value of -1 means no fix has been forwarded yet, so the first fix logs no
                // interval; fixes 5500 ms apart log 5s because of integer division.
                if(lastLogTime != -1L){
                    //ubi_log，位置更新时间间隔
                    UbiLogger.log("location_update","the interval is "+ ((System.currentTimeMillis() - lastLogTime)/1000) + 's')
                }
                lastLogTime = System.currentTimeMillis()
                EventBus.getDefault().post(GpsMsg(GpsData.clone(gpsData)))
                callback?.onGpsUpdated(gpsData)
            }
        }
    }
}
