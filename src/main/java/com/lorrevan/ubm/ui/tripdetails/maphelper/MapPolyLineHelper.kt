/*
 * Draws a trip's route on an AMap map as gradient polylines and highlights a selected stretch of
 * it. drawDefaultPolyLine with a map adds the route, keeps its points in defaultRouteList and fits
 * the camera to them. onSelectDrawData with a map then clears the last highlight, lays a wider
 * dark shadow under the kept route, and draws the selected points on top, converted and
 * speed-colored by convertRouteLat. Polyline handles live in the companion object, so all
 * instances share them.
 */
package com.lorrevan.ubm.ui.tripdetails.maphelper

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import app.image.CoordTypeNames
import app.image.DimensionUtils
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.CoordinateConverter
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.lorrevan.ubm.data.model.RoutePoint

/**
 * The overloads that take an AMap are the ones that add polylines to a map and move its camera.
 */
class MapPolyLineHelper(context: Context) : MapPolyDrawCallBack {

    private val mContext = context

    /**
     * 150 dp in pixels for this context's density, used as the camera's bottom padding.
     */
    private val mapBottomPadding: Int = DimensionUtils.converter.dpToPx(context, 150f)

    /**
     * 转换经纬度
     */
    private fun convertRouteLat(
        routePointList: List<RoutePoint>?, onHighLightCallBack: OnHighLightCallBack?
    ) {
        // Builds two parallel lists, one LatLng and one color per input point, and hands both to
        // the callback before returning; null or empty input sends two empty lists through the
        // same callback.
        val routePointLatList = ArrayList<LatLng>()
        val routeColorList = ArrayList<Int>()
        if (routePointList.isNullOrEmpty()) {
            onHighLightCallBack?.onHighResult(routePointLatList, routeColorList)
        } else {
            for (routePoint in routePointList) {
                // Only WGS84 points go through CoordinateConverter; points in any other system
                // keep their raw latitude and longitude.
                if (routePoint.coordinateSystem == RoutePoint.CoordinateSystem.WGS84) {
                    var latLng = LatLng(
                        routePoint.latitude, routePoint.longitude
                    )
                    // An empty source type is never GCJ02, so WGS84 points are always converted
                    val type = ""
                    if (!TextUtils.equals(type, "GCJ02")) {
                        // A new converter is made per point, converting from the type named at
                        // coordTypes[1].
                        val converter = CoordinateConverter(mContext)
                        converter.from(CoordinateConverter.CoordType.valueOf(CoordTypeNames.coordTypes[1]))
                        converter.coord(latLng)
                        latLng = converter.convert()
                    }
                    routePointLatList.add(latLng)
                } else {
                    routePointLatList.add(
                        LatLng(
                            routePoint.latitude, routePoint.longitude
                        )
                    )
                }
                val speedKmph = routePoint.speed_in_kilometers_per_hour
                // Every point gets a color, so the color list stays aligned with the point list;
                // a stopped point takes the slowest color.
                val speedInt = speedKmph.toInt()

                // At 140 km/h or more the color is fixed, at 20 or less another fixed color is
                // used, and between them red falls while green rises with integer division.
                // Example: 80 gives g = 121 + 60*100/120 = 171 and r = 255 - 60*118/120 = 196, so
                // rgb(196, 171, 0).
                var color = if (speedInt >= 140) {
                    Color.rgb(137, 222, 0)
                } else if (speedInt <= 20) {
                    val r = 255
                    val g = 0x79 // Green
                    val b = 0

                    Color.rgb(r, g, b)
                } else {

                    val g = 0x79 + ((speedInt - 20) * 100) / 120
                    val r = 255 - ((speedInt - 20) * 118) / 120
                    val b = 0

                    Color.rgb(r, g, b)
                }
                if (color == 0) color = Color.rgb(255, 0x79, 0)
                routeColorList.add(color)
            }
            onHighLightCallBack?.onHighResult(routePointLatList, routeColorList)
        }
    }

    /**
     * Adds every point of the list to the builder in order, so the camera can fit the whole route.
     */
    private fun getLatLngBounds(routeList: List<LatLng>): LatLngBounds {
        val boundsBuilder = LatLngBounds.builder()
        var index = 0
        while (index <= routeList.size - 1) {
            val isEmpty = routeList.isEmpty()
            if (isEmpty) {
                break
            } else {
                if (index < routeList.size) {
                    boundsBuilder.include(
                        LatLng(
                            routeList[index].latitude, routeList[index].longitude
                        )
                    )
                    index++
                } else {
                    break
                }

            }
        }
        return boundsBuilder.build()
    }

    /**
     * Each call appends to defaultRouteList, so earlier points stay in later shadows. The camera
     * is fitted with mapPadding left and right, 200 px at the top and mapBottomPadding below.
     * Always returns true.
     */
    fun drawDefaultPolyLine(defaultList: List<LatLng>, colorList: List<Int>, gdMap: AMap): Boolean {
        defaultRouteList.addAll(defaultList)
        val polylineOptions = PolylineOptions()
        polylineOptions.width(defaultWidth)
        polylineOptions.addAll(defaultList)

        //标记数组
        polylineOptions.colorValues(colorList)
        polylineOptions.useGradient(true)
        basePolyline = gdMap.addPolyline(polylineOptions)
        gdMap.moveCamera(
            CameraUpdateFactory.newLatLngBoundsRect(
                getLatLngBounds(defaultList),
                mapPadding,
                mapPadding,
                200,
                mapBottomPadding
            )
        )
        return true
    }

    /**
     * Records the points and builds the same gradient options as the overload above, but adds
     * nothing to a map.
     */
    override fun drawDefaultPolyLine(defaultList: List<LatLng>, colorList: List<Int>): Boolean {
        defaultRouteList.addAll(defaultList)
        val polylineOptions = PolylineOptions()
        polylineOptions.width(defaultWidth)
        polylineOptions.addAll(defaultList)

        //标记数组
        polylineOptions.colorValues(colorList)
        polylineOptions.useGradient(true)
        return true
    }

    /**
     * Filled only by drawDefaultPolyLine, so the shadow in onSelectDrawData has no points until a
     * default route has been drawn.
     */
    private val defaultRouteList: ArrayList<LatLng> by lazy {
        ArrayList()
    }

    /**
     * Resetting first keeps repeated selections from stacking; an empty list leaves only the base
     * route. The 25 px shadow runs under the whole route, and the 20 px highlight added after it
     * covers the selected part.
     */
    fun onSelectDrawData(drawList: List<RoutePoint>, gdMap: AMap) {
        resetPolyLine()
        //高亮显示选中的路线
        if (drawList.isNotEmpty()) {

            //添加一层影子路面
            val polylineOptions = PolylineOptions()
            polylineOptions.width(shadowWidth)
            polylineOptions.addAll(defaultRouteList)
            polylineOptions.color(shadowColor)
            shadowBasePolyLine = gdMap.addPolyline(polylineOptions)

            // The callback runs before convertRouteLat returns, so the highlight is on the map
            // when this method ends.
            convertRouteLat(drawList, object : OnHighLightCallBack {
                override fun onHighResult(routePoints: List<LatLng>?, colorList: List<Int>?) {
                    val highLightPolylineOptions = PolylineOptions()
                    highLightPolylineOptions.width(defaultWidth)
                    highLightPolylineOptions.addAll(routePoints)
                    //标记数组
                    highLightPolylineOptions.colorValues(colorList)
                    highLightPolylineOptions.useGradient(true)

                    selectedTimePolyLine = gdMap.addPolyline(highLightPolylineOptions)
                }
            })
        }
    }


    override fun onSelectDrawData(drawList: List<RoutePoint>) {
        resetPolyLine()
        if (drawList.isNotEmpty()) {

            val polylineOptions = PolylineOptions()
            polylineOptions.width(shadowWidth)
            polylineOptions.addAll(defaultRouteList)
            polylineOptions.color(shadowColor)

            convertRouteLat(drawList, object : OnHighLightCallBack {
                override fun onHighResult(routePoints: List<LatLng>?, colorList: List<Int>?) {
                    val highLightPolylineOptions = PolylineOptions()
                    highLightPolylineOptions.width(defaultWidth)
                    highLightPolylineOptions.addAll(routePoints)
                    //标记数组
                    highLightPolylineOptions.colorValues(colorList)
                    highLightPolylineOptions.useGradient(true)
                }
            })
        }
    }

    /**
     * Removes only the shadow and highlight; basePolyline stays on the map.
     */
    override fun resetPolyLine() {
        shadowBasePolyLine?.remove()
        selectedTimePolyLine?.remove()
    }

    interface OnHighLightCallBack {
        fun onHighResult(
            routePoints: List<LatLng>?, colorList: List<Int>?
        )
    }


    companion object {
        private val TAG = MapPolyLineHelper.toString()
        private const val mapPadding = 200

        private const val defaultWidth = 20f

        private const val shadowWidth = 25f

        val shadowColor: Int = Color.parseColor("#8C000000")

        /**
         * Stored in the companion object, so a reset from one helper instance removes lines added
         * by another.
         */
        private var basePolyline: Polyline? = null

        private var shadowBasePolyLine: Polyline? = null

        private var selectedTimePolyLine: Polyline? = null

    }
}
