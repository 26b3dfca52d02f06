/*
 * Contract for trip-map markers: set them up from a TripResultEntity on an AMap, react to a
 * selected marker, and give a nullable info window view.
 */
package com.lorrevan.ubm.ui.tripdetails.maphelper

import android.view.View
import com.amap.api.maps.AMap
import com.amap.api.maps.model.Marker
import com.lorrevan.ubm.ui.tripdetails.models.TripResultEntity

interface MarkerStatusCallBack {
    fun init(tripResult: TripResultEntity, gdMap: AMap)

    fun onSelectMarker(marker: Marker)

    fun showInfoWindow(
        marker: Marker,
        onEventCallBack: MapMarkerHelper.OnTripEventCallBack
    ): View?

}
