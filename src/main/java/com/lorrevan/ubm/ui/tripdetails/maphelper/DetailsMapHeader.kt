/*
 * A RelativeLayout header that inflates a map view and score view, sets up the AMap with the
 * shared custom style from GdMapController, and hands marker and polyline drawing to
 * MapDrawHelper. initMap must run first: until then gdMap is null and setData, drawPolyLine,
 * selectPolyLine and getMapScreenShot do nothing. Map events flow back out through
 * clickProxyHandler: the info window's trip-event callback goes to onChangePolyLineStatus and
 * screenshots go to clickMapScreenShot. As a lifecycle observer, it forwards resume, stop and
 * destroy to the MapView.
 */
package com.lorrevan.ubm.ui.tripdetails.maphelper

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.lorrevan.ubm.data.model.RoutePoint
import com.lorrevan.ubm.databinding.UbmViewGdMapLayoutBinding
import com.lorrevan.ubm.ui.tripdetails.TripResultDetailsActivity
import com.lorrevan.ubm.ui.tripdetails.models.TripEventEntity
import com.lorrevan.ubm.ui.tripdetails.models.TripResultEntity
import com.lorrevan.ubm.ui.view.CompressHelper

@SuppressLint("ViewConstructor")
class DetailsMapHeader(
    private val contextWrapper: Context,
    private val clickProxyHandler: TripResultDetailsActivity.ClickProxyHandler
) : RelativeLayout(contextWrapper), LifecycleObserver, AMap.OnMapScreenShotListener,
    AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter, AMap.OnMapTouchListener,
    AMap.OnMapClickListener {

    private val gdMapDrawHelper = MapDrawHelper(contextWrapper)

    private var binding: UbmViewGdMapLayoutBinding? = null
    /**
     * Stays null until initMap reads it from the MapView, and every map call is guarded by a null
     * check.
     */
    private var gdMap: AMap? = null

    init {
        initView()
    }

    private fun initView() {
        binding = UbmViewGdMapLayoutBinding.inflate(LayoutInflater.from(contextWrapper), this, true)
    }

    private fun initMapMarker(data: TripResultEntity) {
        gdMap?.let {
            gdMapDrawHelper.initMapMarker(data, it)
        }
    }

    /**
     * The MapView must get onCreate with the saved state before its map is read.
     */
    fun initMap(bundle: Bundle?) {
        binding?.mapView?.apply {
            this.onCreate(bundle)
            gdMap = this.map
        }
        gdMap?.apply {
            // The style is loaded once by the singleton and reused by every later header.
            if (GdMapController.instance.mapStyleOptions == null) {
                GdMapController.instance.prepare(contextWrapper)
            }
            this.setCustomMapStyle(GdMapController.instance.mapStyleOptions)
            this.uiSettings.isZoomControlsEnabled = false
            this.uiSettings.setAllGesturesEnabled(true)
            this.setInfoWindowAdapter(this@DetailsMapHeader)
            this.setOnMapTouchListener(this@DetailsMapHeader)
            this.setOnMapClickListener(this@DetailsMapHeader)
        }
    }

    fun setData(entity: TripResultEntity) {
        // The score view is filled even when the map is not ready, but markers are skipped in that
        // case.
        binding?.scoreView?.setValue(entity)
        initMapMarker(entity)
    }

    fun drawPolyLine(compressResult: CompressHelper.CompressResult) {
        // Both the points and their colours are required, and nothing is drawn if either list is
        // empty.
        if (compressResult.cpGpsList.isNotEmpty() && compressResult.cpColorList.isNotEmpty()) {
            gdMap?.let {
                gdMapDrawHelper.drawPolyLine(
                    compressResult.cpGpsList,
                    compressResult.cpColorList,
                    it
                )
            }
        }
    }

    fun selectPolyLine(selectList: List<RoutePoint>) {
        gdMap?.let {
            gdMapDrawHelper.changePolyLine(selectList, it)
        }
    }

    fun getMapScreenShot() {
        // Asynchronous: the result comes back through the two-argument onMapScreenShot.
        gdMap?.getMapScreenShot(this)
    }

    override fun onMapScreenShot(bitmap: Bitmap?) {

    }

    /**
     * The status is not checked, so the bitmap, possibly null, is forwarded as is.
     */
    override fun onMapScreenShot(bitmap: Bitmap?, status: Int) {
        clickProxyHandler.clickMapScreenShot(bitmap)
    }

    override fun onMarkerClick(marker: Marker?): Boolean {
        return false
    }

    override fun onInfoWindowClick(marker: Marker?) {

    }

    override fun getInfoWindow(marker: Marker): View? {
        // Called by the map when it needs a window for a marker; the marker is marked selected
        // first, and the event behind it is reported to the activity through the callback.
        gdMapDrawHelper.onMarkerSelector(marker)
        return gdMapDrawHelper.showInfoWindow(marker, object : MapMarkerHelper.OnTripEventCallBack {
            override fun onTripEvent(entity: TripEventEntity) {
                clickProxyHandler.onChangePolyLineStatus(entity)
            }
        })
    }

    override fun getInfoContents(marker: Marker?): View? {
        return null
    }

    /**
     * Called for every touch on the map; it stops the parent container from taking the gesture, so
     * panning and zooming reach the map.
     */
    override fun onTouch(event: MotionEvent?) {
        parent.requestDisallowInterceptTouchEvent(true)
    }

    /**
     * Tapping the map outside a marker clears any polyline selection.
     */
    override fun onMapClick(latLng: LatLng?) {
        gdMapDrawHelper.resetPolyLine()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        binding?.mapView?.onResume()
    }

    /**
     * ON_STOP is mapped to the MapView's onPause, so the map keeps running while the screen is
     * merely paused.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        binding?.mapView?.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        binding?.mapView?.onDestroy()
    }
}
