/*
 * Loads a trip's route points from a file path on an IO coroutine, keeps them, and derives the
 * fastest point and a cached list of map coordinates from them. parseNetWorkData is the entry
 * point: it parses, replaces routeList, then reports success and the fastest point, and fills the
 * latLngList cache through getLatLngData. The class is its own coroutine scope on the main
 * dispatcher with a SupervisorJob, and as a lifecycle observer it cancels that job when its owner
 * is destroyed.
 */
package com.lorrevan.ubm.ui.tripdetails.maphelper

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.host.UbmTracking
import app.image.CoordTypeNames
import com.amap.api.maps.CoordinateConverter
import com.amap.api.maps.model.LatLng
import com.blankj.utilcode.util.LogUtils
import com.lorrevan.ubm.data.model.RoutePoint
import java.io.FileInputStream
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * detail data help
 * handle all map data
 */
class MapDataHelper(private val context: Context) : CoroutineScope, LifecycleObserver {

    companion object {
        private const val TAG = "MapDataHelper"
        private const val WGS84 = "WGS84"
        private const val GCJ02 = "GCJ02"
        private const val TRIP_RESULT_POLYLINE = "trip_result_polyline"
    }

    /**
     * Changed only by a successful parse and exposed live through routeData, so callers see later
     * replacements.
     */
    private val routeList: ArrayList<RoutePoint> by lazy { ArrayList<RoutePoint>() }
    /**
     * Cache of converted coordinates; while it is non-empty, getLatLngData returns it for any
     * input list.
     */
    private val latLngList: ArrayList<LatLng> by lazy { ArrayList<LatLng>() }

    /**
     * Set true after a successful parse and false when conversion gets an empty list; it is
     * written from the IO thread.
     */
    var isCompleted: Boolean = false

    /**
     * Volatile because getRoutePointMax writes it on the IO thread; it keeps its last value when
     * the list is empty.
     */
    @Volatile
    var maxRoutePoint: RoutePoint? = null

    /**
     * SupervisorJob, so one failing child does not cancel the scope; only destroy cancels it.
     */
    private val job: CompletableJob = SupervisorJob()

    /**
     * Except for the early empty-path failure, these callbacks run on the IO thread.
     */
    interface OnParseFileResult {
        fun onSuccess(routePointList: List<RoutePoint>?)
        fun onFailed()
        fun onMaxSpeedRoutePoint(routePoint: RoutePoint)
    }

    /**
     * transform data to latlng list
     */
    suspend fun getLatLngData(list: List<RoutePoint>): List<LatLng> {
        // Example: after a parse of 200 points the cache holds 200 entries, and a later call with
        // a different list still gets those 200.
        return if (latLngList.isNotEmpty()) {
            latLngList
        } else {
            transLatData(list)
        }
    }

    /**
     * Runs synchronously and resumes exactly once; the returned list is the shared cache itself.
     */
    private suspend fun transLatData(list: List<RoutePoint>): List<LatLng> = suspendCoroutine { continuation ->
        latLngList.clear()

        if (list.isEmpty()) {
            isCompleted = false
            continuation.resume(latLngList)
            return@suspendCoroutine
        }

        for (routePoint in list) {
            val coordinate = routePoint.coordinateSystem
            // Points tagged WGS84 or untagged go through CoordinateConverter, and points in any
            // other system are copied unchanged.
            if (coordinate == RoutePoint.CoordinateSystem.WGS84 || coordinate == null) {
                val destLatLng = LatLng(routePoint.latitude, routePoint.longitude)
                // The two constants differ, so the converter branch is the one taken.
                val resultLatLng = if (TextUtils.equals(WGS84, GCJ02)) {
                    destLatLng
                } else {
                    CoordinateConverter(context).run {
                        // The source type is the CoordType named by entry 1 of
                        // CoordTypeNames.typeNames; valueOf throws if no constant has that name.
                        from(CoordinateConverter.CoordType.valueOf(CoordTypeNames.typeNames[1]))
                        coord(destLatLng)
                        convert()
                    }
                }
                latLngList.add(resultLatLng)
            } else {
                latLngList.add(LatLng(routePoint.latitude, routePoint.longitude))
            }
        }
        continuation.resume(latLngList)
    }

    // get max speed route point
    internal fun getRoutePointMax(list: List<RoutePoint>): RoutePoint {
        // Empty input yields a default RoutePoint and leaves maxRoutePoint untouched.
        return if (list.isEmpty()) {
            RoutePoint()
        } else {
            // Collections.max keeps the earlier element on ties, so speeds 30, 80, 80 give the
            // first 80 point.
            val maxPoint = Collections.max(list, SpeedComparator())
            LogUtils.dTag(TAG, "get max point index is $maxPoint")
            maxRoutePoint = maxPoint
            maxPoint
        }
    }

    /**
     * Orders points by speed_in_kilometers_per_hour, ascending, so Collections.max picks the
     * fastest.
     */
    class SpeedComparator : Comparator<RoutePoint> {
        override fun compare(o1: RoutePoint, o2: RoutePoint): Int {
            return if (o1.speed_in_kilometers_per_hour > o2.speed_in_kilometers_per_hour) {
                1
            } else if (o1.speed_in_kilometers_per_hour == o2.speed_in_kilometers_per_hour) {
                0
            } else -1
        }
    }

    private fun cancelJob() {
        if (job.isActive) {
            job.cancel()
        }
    }

    fun parseNetWorkData(absolutePath: String?, onParseFileResult: OnParseFileResult) {
        // A null or empty path fails at once on the caller's thread, before any coroutine starts.
        if (absolutePath.isNullOrEmpty()) {
            onParseFileResult.onFailed()
            return
        }

        // Overrides the scope's main dispatcher so that the file is read off the main thread; it
        // is cancelled with the job on destroy.
        launch(Dispatchers.IO) {
            val resultList = ArrayList<RoutePoint>()
            var inputStream: FileInputStream? = null
            var parsed = false
            try {
                inputStream = FileInputStream(absolutePath)
                resultList.addAll(UbmTracking.parseRoutePoints(inputStream))
                // routeList is replaced only after parsing succeeds, so a failed file keeps the
                // previous route.
                routeList.clear()
                routeList.addAll(resultList)
                parsed = true
            } catch (exception: Exception) {
                exception.printStackTrace()
                onParseFileResult.onFailed()
            } finally {
                try {
                    // Close runs before the success callbacks; an IOException here reports
                    // onFailed instead of success.
                    inputStream?.close()
                    // A file that could not be opened or parsed has reported onFailed only.
                    if (!parsed) return@launch
                    isCompleted = true
                    onParseFileResult.onSuccess(resultList)

                    onParseFileResult.onMaxSpeedRoutePoint(getRoutePointMax(resultList))

                    // The result is discarded; the call only fills latLngList when it is empty.
                    getLatLngData(resultList)
                } catch (exception: IOException) {
                    exception.printStackTrace()
                    onParseFileResult.onFailed()
                }
            }
        }
    }

    /**
     * Returns the internal list, not a copy.
     */
    val routeData: List<RoutePoint>
        get() = routeList

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        LogUtils.dTag(TAG, "onDestroy helper")
        cancelJob()
    }

    /**
     * Plain launch calls run on the main thread and share the one job, so launches after destroy
     * are cancelled at once.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
}
