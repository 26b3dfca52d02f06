/*
 * Places trip markers on an AMap map and tracks which event marker is selected. init stores the
 * trip's coordinate-system name and adds the start and end markers; initMarkerData then records
 * the trip events and loads each event's default icon asynchronously, adding a marker titled with
 * the event id once the bitmap arrives. Markers, events and the coordinate name live in the
 * companion object, so every instance shares them. onSelectMarker swaps icons between default and
 * active images, and showInfoWindow looks up the tapped marker's event by id to fill a custom
 * window.
 */
package com.lorrevan.ubm.ui.tripdetails.maphelper

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.image.CoordTypeNames
import app.image.DimensionUtils
import app.image.ImageLoader
import com.amap.api.maps.AMap
import com.amap.api.maps.CoordinateConverter
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.lorrevan.ubm.R
import com.lorrevan.ubm.ui.tripdetails.models.MapMarkerEntity
import com.lorrevan.ubm.ui.tripdetails.models.TripEventEntity
import com.lorrevan.ubm.ui.tripdetails.models.TripResultEntity
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale

class MapMarkerHelper(context: Context) : MarkerStatusCallBack {
    private val mContext = context

    companion object {
        private val TAG = "MapMarkerHelper"
        /**
         * Set by init and read when positioning every marker, so init should run before
         * initMarkerData or positions use whatever value was stored last.
         */
        private var coordinates: String = ""
        /**
         * Appended to by initMarkerData and never cleared here; getMarkerItem returns the first
         * event whose id matches.
         */
        private val tripEvents: MutableList<TripEventEntity> = mutableListOf()
        /**
         * Keyed by marker title, which is the event id as text, and filled only when an event icon
         * loads and scales successfully.
         */
        private val mapMarkerList: HashMap<String, MapMarkerEntity> by lazy { HashMap<String, MapMarkerEntity>() }
        private val startMarkerEntity: MapMarkerEntity = MapMarkerEntity()
        private val endMarkerEntity: MapMarkerEntity = MapMarkerEntity()
    }

    /**
     * Pixel size for 18dp, used as both width and height when scaling event icons.
     */
    private val markerSize = DimensionUtils.converter.dpToPx(context, 18f)

    /**
     * Each event's title is its id string, which is how onSelectMarker and showInfoWindow find it
     * again; markers appear asynchronously, not by the time this returns.
     */
    private fun buildMarkerList(aMap: AMap, tripResult: TripResultEntity) {
        tripResult.events.forEach {
            MapMarkerEntity().apply {
                this.activeIcon = it.icon_active
                this.defaultIcon = it.icon_default
                this.title = it.id.toString()
                this.isInfoWindowEnable = true
                this.autoOverturnInfoWindow = true
                this.isSelected = false
                this.markerType = MapMarkerEntity.MarkerType.NORMAL_TYPE
                this.location = LatLng(it.start_lat.toDouble(), it.start_lng.toDouble())
                getDefaultMarkerEntity(aMap, this, coordinates)
            }
        }
    }

    // Converts a location that is not already GCJ02 into AMap's coordinate system
    private fun getStartEndRealLocation(context: Context, sourceLatLng: LatLng, type: String): LatLng {
        // The comparison is exact and case-sensitive, so "gcj02" would still be converted.
        if (TextUtils.equals(type, "GCJ02")) return sourceLatLng
        val converter = CoordinateConverter(context)
        converter.from(CoordinateConverter.CoordType.valueOf(CoordTypeNames.names[1]))
        converter.coord(sourceLatLng)
        return converter.convert()
    }

    private fun getStartEndPoint(aMap: AMap, tripResult: TripResultEntity) {
        // Both points are required; if either is missing, neither marker is added.
        if (tripResult.start_point == null || tripResult.end_point == null) return
        val start_Location = LatLng(tripResult.start_point!!.lat.toDouble(), tripResult.start_point!!.lng.toDouble())
        val end_Location = LatLng(tripResult.end_point!!.lat.toDouble(), tripResult.end_point!!.lng.toDouble())

        startMarkerEntity.apply {
            this.location = start_Location
            this.isInfoWindowEnable = false
            this.icon_img = MapMarkerEntity.Icon.START_ICON
        }

        endMarkerEntity.apply {
            this.location = end_Location
            this.isInfoWindowEnable = false
            this.icon_img = MapMarkerEntity.Icon.END_ICON
        }

        val star_options = MarkerOptions()
        star_options.position(getStartEndRealLocation(mContext, startMarkerEntity.location, coordinates))
                .infoWindowEnable(false)
                .icon(BitmapDescriptorFactory.fromResource(startMarkerEntity.icon_img.res))
        val start_marker = aMap.addMarker(star_options)

        val end_options = MarkerOptions()
        end_options.position(getStartEndRealLocation(mContext, endMarkerEntity.location, coordinates))
                .infoWindowEnable(false)
                .icon(BitmapDescriptorFactory.fromResource(endMarkerEntity.icon_img.res))
        val end_marker = aMap.addMarker(end_options)

        // The shared start and end entities are overwritten on each call, so only the latest
        // markers stay referenced.
        startMarkerEntity.marker = start_marker
        endMarkerEntity.marker = end_marker
    }

    private fun getDefaultMarkerEntity(aMap: AMap, markerEntity: MapMarkerEntity, coordinates: String) {
        // Events without a default icon get no marker and no map entry, so they can never be
        // selected.
        if (TextUtils.isEmpty(markerEntity.defaultIcon)) return
        ImageLoader.loadBitmap(mContext, markerEntity.defaultIcon, object : ImageLoader.ImageLoadListener {
            override fun onReady(resource: Bitmap?) {
                // If the load gives no bitmap or scaling returns null, nothing is added; onFailed
                // does nothing either, so a failed load leaves the event without a marker.
                ImageUtils.scale(resource, markerSize, markerSize)?.let {
                    val options = MarkerOptions().apply {
                        this.infoWindowEnable(true)
                        this.autoOverturnInfoWindow(true)
                        this.title(markerEntity.title)
                        this.position(getStartEndRealLocation(mContext, markerEntity.location, coordinates))
                        this.icon(BitmapDescriptorFactory.fromBitmap(it))
                    }
                    val marker: Marker = aMap.addMarker(options)
                    markerEntity.marker = marker
                    // Registered only after the marker exists, so entries added here always carry
                    // a non-null marker for onSelectMarker.
                    mapMarkerList[markerEntity.title] = markerEntity
                }

            }

            override fun onStart() {

            }

            override fun onFailed() {
            }
        })
    }

    /**
     * Replaces the icon asynchronously; on failure the marker keeps its current icon.
     */
    private fun setActiveMarker(marker: Marker, imgUrl: String?) {
        ImageLoader.loadBitmap(mContext, imgUrl, object : ImageLoader.ImageLoadListener {
            override fun onReady(resource: Bitmap?) {
                ImageUtils.scale(resource, markerSize, markerSize)?.let {
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(it))
                }
            }

            override fun onStart() {

            }

            override fun onFailed() {
            }

        })
    }


    override fun init(tripResult: TripResultEntity, gdMap: AMap) {
        coordinates = tripResult.coordinates
        getStartEndPoint(gdMap, tripResult)
    }

    fun initMarkerData(tripResult: TripResultEntity, gdMap: AMap) {
        if (tripResult.events.isNullOrEmpty()) return
        tripEvents.addAll(tripResult.events)
        buildMarkerList(gdMap, tripResult)
    }

    override fun onSelectMarker(marker: Marker) {
        LogUtils.dTag(TAG, "onSelected Marker ${marker.title}")
        // Only a different marker that was flagged selected is reverted to its default icon; every
        // flag is then cleared, so at most one entry is selected afterwards.
        mapMarkerList.forEach { (markername, markerItem) ->
            if (marker != markerItem.marker && markerItem.isSelected) {
                setActiveMarker(markerItem.marker!!, markerItem.defaultIcon)
                markerItem.isSelected = false
            }
            markerItem.isSelected = false
        }
        // A tapped marker whose title is not a key, such as the start or end marker, gets no flag,
        // and the active icon URL passed on is null.
        mapMarkerList[marker.title]?.let {
            it.isSelected = true
        }
        setActiveMarker(marker, mapMarkerList[marker.title]?.activeIcon)
    }

    override fun showInfoWindow(marker: Marker, eventCallBack: OnTripEventCallBack): View? {
        val info_view = LayoutInflater.from(mContext).inflate(R.layout.ubm_view_cutom_info_window, null)
        val tv_type = info_view.findViewById<TextView>(R.id.tv_type)
        val tv_desc = info_view.findViewById<TextView>(R.id.tv_desc_speed_value)
        val tv_marker_time = info_view.findViewById<TextView>(R.id.tv_marker_date)
        // The title is the event id; an unmatched id returns null instead of the inflated view.
        marker.title!!.let {
            if (!TextUtils.isEmpty(it)) {
                val tripItem = getMarkerItem(it) ?: return null
                if (!TextUtils.isEmpty(tripItem.type_text)) tv_type.text = tripItem.type_text
                if (!TextUtils.isEmpty(tripItem.desp)) tv_desc.text = tripItem.desp
                // The timestamp is in seconds, so 90 becomes 90000 ms before formatting with a
                // pattern that uses Chinese year, month, day, hour, minute and second units.
                if (tripItem.start_timestamp > 0) {
                    val data = SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒", Locale.CHINA)
                    tv_marker_time.text = TimeUtils.millis2String((tripItem.start_timestamp * 1000), data)
                }
                // The caller is notified each time a window is built for a known event.
                eventCallBack.onTripEvent(tripItem)
            }
        }
        return info_view
    }

    private fun getMarkerItem(title: String?): TripEventEntity? {
        if (tripEvents.size > 0)
            tripEvents.forEach { item ->
                if (TextUtils.equals(title, item.id.toString()))
                    return item
            }
        return null
    }

    /**
     * Lets the caller receive the event behind the marker whose info window is being shown.
     */
    interface OnTripEventCallBack {
        fun onTripEvent(entity: TripEventEntity)
    }
}
