/*
 * Prepares a recorded route for drawing on an AMap map and slices it by time. compressRoute stores
 * the full route in sourceList, runs RouteSimplifier on it once it exceeds a point threshold,
 * converts WGS84 points to the map's coordinate system, and gives each point a colour from its
 * speed. getSelectedTimeEventRoute and getSelectedRoute binary-search sourceList by timestamp to
 * cut out a time window. compressRoute must run first, because the time queries only read the
 * route it stored.
 */
package com.lorrevan.ubm.ui.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import app.geo.RouteSimplifier
import com.amap.api.maps.CoordinateConverter
import com.amap.api.maps.model.LatLng
import com.lorrevan.ubm.data.model.RoutePoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Collections

class CompressHelper(context: Context) {

    companion object {
        private val itemCoords = arrayOf("BAIDU", "GPS", "MAPBAR", "MAPABC", "SOSOMAP", "ALIYUN", "GOOGLE")
        private const val WGS84 = "WGS84"
        private const val GCJ02 = "GCJ02"
        /**
         * A route of 3000 points is drawn as is; 3001 points go through the simplifier.
         */
        private const val compressThreshold = 3000
    }

    private var mContext: Context = context

    /**
     * The latest uncompressed route, kept for the timestamp searches in getRoutePointIndex.
     */
    private val sourceList by lazy { ArrayList<RoutePoint>() }
    private val cpRouteList by lazy { ArrayList<RoutePoint>() }
    private val cpGpsList by lazy { ArrayList<LatLng>() }
    private val cpColorList by lazy { ArrayList<Int>() }

    /**
     * Set by the last compressRoute call and copied into every result this helper returns.
     */
    private var isCompress: Boolean = false

    data class CompressResult(
        var isCompress: Boolean = false,
        var cpRouteList: List<RoutePoint> = emptyList(),
        var cpGpsList: List<LatLng> = emptyList(),
        var cpColorList: List<Int> = emptyList(),
        var routeData: List<RoutePoint>? = null
    )

    /**
     * The returned result holds this helper's own lists, not copies, so the next call clears and
     * refills what an earlier result shows.
     */
    private fun setCpGpsColorData(routList: List<RoutePoint>, isCompress: Boolean): CompressResult {

        /**
         * An empty route returns empty lists and leaves the lists from the previous route
         * untouched.
         */
        if (routList.isEmpty()) {
            return CompressResult(isCompress)
        }

        // A route compressed before on this helper leaves nothing behind.
        cpRouteList.clear()
        cpGpsList.clear()
        cpColorList.clear()

        if (isCompress) {
            val simplifier = RouteSimplifier(routList)
            cpRouteList.addAll(simplifier.simplify())
        } else {
            cpRouteList.addAll(routList)
        }

        cpRouteList.forEach { item ->
            val latLng = LatLng(item.latitude, item.longitude)
            // The empty system name falls through convert to the WGS84 branch, so this converts
            // from GPS coordinates to the map's own system. Other systems are used as stored.
            if (item.coordinateSystem === RoutePoint.CoordinateSystem.WGS84) {
                cpGpsList.add(convert(mContext, latLng, ""))
            } else {
                cpGpsList.add(latLng)
            }
            item.speed_in_kilometers_per_hour.let {
                // Every point gets a colour, so cpColorList stays aligned with cpGpsList; negative
                // speeds take the slowest colour.
                val speed = it.toInt()
                // colour shifts from orange to green between 20 and 140 km/h
                var color = if (speed >= 140) {
                    Color.rgb(137, 222, 0)
                } else if (speed <= 20) {
                    Color.rgb(255, 121, 0)
                } else {
                    // The colour is linear in speed. At 80 km/h, over is 60, giving red 255 - 60 *
                    // 118 / 120 = 196 and green 60 * 100 / 120 + 121 = 171.
                    val over = speed - 20
                    Color.rgb(
                        255 - over * 118 / 120,
                        over * 100 / 120 + 121,
                        0
                    )
                }
                if (color == 0) {
                    color = Color.rgb(255, 121, 0)
                }
                cpColorList.add(color)
            }
        }

        /**
         * routeData is left null here because it is only filled for a selected time window.
         */
        return CompressResult(isCompress, cpRouteList, cpGpsList, cpColorList)
    }


    fun getRoutePointIndex(routePoint: RoutePoint?): Int {
        if (sourceList.size > 0 && routePoint != null) {
            // Requires sourceList sorted by timestamp ascending. A found timestamp returns its
            // index. A missing one makes binarySearch return -(insertion point) - 1, which is
            // turned back into the insertion point. For timestamps [10, 20, 30], searching 25
            // gives 2. With a non-empty list and non-null point, this never returns -1.
            return Collections.binarySearch(
                    sourceList, routePoint
                ) { o1, o2 ->
                    if (o1!!.timestamp > o2!!.timestamp) 1 else if (o1.timestamp == o2.timestamp) 0 else -1
                }.let { if (it < 0) -it - 1 else it }
        }
        return -1
    }

    suspend fun compressRoute(originalRoute: List<RoutePoint>): CompressResult {

        sourceList.clear()
        sourceList.addAll(originalRoute)
        isCompress = sourceList.size > compressThreshold
        // Simplifying and converting a long route runs on the Default dispatcher, away from the
        // caller's thread.
        return withContext(Dispatchers.Default) {
            setCpGpsColorData(sourceList,isCompress)
        }
    }


    suspend fun getSelectedTimeEventRoute(startTimeStamp: Long, endTimeStamp: Long): List<RoutePoint> {
        var list: List<RoutePoint> = ArrayList<RoutePoint>()
        val startRoutePoint = RoutePoint()
        val endRoutePoint = RoutePoint()
        startRoutePoint.timestamp = startTimeStamp.toDouble()
        endRoutePoint.timestamp = endTimeStamp.toDouble()

        val i = withContext(Dispatchers.IO) {
            getRoutePointIndex(startRoutePoint)
        }
        val j = withContext(Dispatchers.IO) {
            getRoutePointIndex(endRoutePoint)
        }
        // Equal indices, as when both timestamps fall between the same two points, leave the list
        // empty.
        if (i != -1 && j != -1 && i < j) {
            try {
                if (sourceList.size >= 2) {
                    // The end index is exclusive, so a point whose timestamp exactly matches
                    // endTimeStamp is left out. The result is a view of sourceList rather than a
                    // separate list.
                    list = sourceList.subList(i, j)
                }

            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
                return emptyList()
            }
        }
        return list
    }



    /** The selected event's stretch of the route, as routeData. */
    suspend fun getSelectedRoute(startTimeStamp: Long, endTimeStamp: Long) =
        CompressResult(isCompress, routeData = getSelectedTimeEventRoute(startTimeStamp, endTimeStamp))

    //Location convert
    fun convert(context: Context, sourceLatLng: LatLng, coordinates: String?): LatLng {

         return when {
            // A null or empty name is treated as WGS84, and GCJ02 points are returned unchanged.
            coordinates == null || TextUtils.isEmpty(coordinates) -> convert(context, sourceLatLng, WGS84)
            TextUtils.equals(coordinates, GCJ02) -> sourceLatLng
            else -> {
                val converter = CoordinateConverter(context)
                // The converter is always set to read GPS coordinates, whatever non-GCJ02 name was
                // passed in.
                converter.from(CoordinateConverter.CoordType.valueOf(itemCoords[1]))
                converter.coord(sourceLatLng)
                converter.convert()
            }
        }


    }
}
