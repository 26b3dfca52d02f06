package app.ubm.collect

import android.content.Context
import app.host.TripIdCallback
import com.lorrevan.ubm.data.model.GpsData
import com.lorrevan.ubm.data.model.Imu

interface RecordSink {
    /**
     * Called on the collector's sampling thread, about every 100 ms, only while collection is
     * running.
     */
    fun saveSample(context: Context, gps: GpsData, imu: Imu)

    /**
     * The start and stop hooks do nothing unless an implementation overrides them.
     */
    fun sendStart(context: Context, type: Int) {

    }


    fun sendStopWithTask(context: Context, type: Int, callback: TripIdCallback?) {
    }


    fun getLocalTripId(): String

    fun getUserId(): String
}
