/*
 * Holds one marker helper and one polyline helper and forwards map drawing calls to them. The
 * default route line is drawn until one draw succeeds, tracked by a flag. Marker setup, selection,
 * info windows and line highlighting pass straight through.
 */
package com.lorrevan.ubm.ui.tripdetails.maphelper

import android.content.Context
import android.view.View
import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.lorrevan.ubm.data.model.RoutePoint
import com.lorrevan.ubm.ui.tripdetails.models.TripResultEntity

/**
 * draw marker & polyline on the map
 */
class MapDrawHelper(context: Context) {

    private var mapMarkerHelper: MapMarkerHelper = MapMarkerHelper(context)
    private val polyLineHelper: MapPolyLineHelper = MapPolyLineHelper(context)
    /**
     * Set from the result of drawDefaultPolyLine, so a false return lets the next drawPolyLine
     * call try again.
     */
    private var isDrawLineCompleted: Boolean = false

    fun initMapMarker(data: TripResultEntity, gdMap: AMap) {
        mapMarkerHelper.init(data, gdMap)
        // Basic setup always runs; event markers are added only when the entity has events.
        if (data.events != null) {
            mapMarkerHelper.initMarkerData(data, gdMap)
        }
    }

    fun onMarkerSelector(marker: Marker) {
        mapMarkerHelper.onSelectMarker(marker)
    }

    fun showInfoWindow(marker: Marker, eventCallBack: MapMarkerHelper.OnTripEventCallBack): View? {
        return mapMarkerHelper.showInfoWindow(marker, eventCallBack)
    }

    fun drawPolyLine(
            defaultList: List<LatLng>,
            colorList: List<Int>,
            gdMap: AMap
    ) {
        // After a successful draw, repeat calls do nothing, so the default line is not drawn
        // twice.
        if (!isDrawLineCompleted) {
            isDrawLineCompleted = polyLineHelper.drawDefaultPolyLine(
                    defaultList,
                    colorList,
                    gdMap
            )
        }
    }

    /**
     * Delegates drawing of the selected points and leaves isDrawLineCompleted untouched.
     */
    fun changePolyLine(selectList: List<RoutePoint>, gdMap: AMap) {
        polyLineHelper.onSelectDrawData(selectList, gdMap)
    }

    /**
     * Leaves isDrawLineCompleted unchanged, so drawPolyLine does not redraw the default line after
     * a reset.
     */
    fun resetPolyLine() {
        polyLineHelper.resetPolyLine()
    }
}
