package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap's map object (the real one is a renderer tied to its maker's servers). It keeps
 * the markers, lines, camera and style the code adds so that a run can read them back, and its
 * MapView draws them plainly. clickMarker and clickMap stand for the user's taps that the real
 * renderer reports.
 */
public final class AMap {

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CustomMapStyleOptions customMapStyle;
    private CameraUpdate camera;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMapTouchListener onMapTouchListener;
    private OnMapClickListener onMapClickListener;
    private View infoWindow;

    AMap(View view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines);
        polylines.add(polyline);
        view.invalidate();
        return polyline;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
        view.invalidate();
    }

    public void setCustomMapStyle(CustomMapStyleOptions options) {
        customMapStyle = options;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        onMapTouchListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void getMapScreenShot(OnMapScreenShotListener listener) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        listener.onMapScreenShot(bitmap);
        listener.onMapScreenShot(bitmap, 0);
    }

    /** A tap on a marker: the marker's info window is asked of the adapter and shown. */
    public void clickMarker(Marker marker) {
        if (marker.isInfoWindowEnable() && infoWindowAdapter != null) {
            View window = infoWindowAdapter.getInfoWindow(marker);
            infoWindow = window != null ? window : infoWindowAdapter.getInfoContents(marker);
        }
    }

    /** A tap on the map away from the markers: the info window closes. */
    public void clickMap(LatLng latLng) {
        infoWindow = null;
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(latLng);
        }
    }

    void touch(MotionEvent event) {
        if (onMapTouchListener != null) {
            onMapTouchListener.onTouch(event);
        }
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public List<Polyline> getPolylines() {
        return polylines;
    }

    public CameraUpdate getCamera() {
        return camera;
    }

    public CustomMapStyleOptions getCustomMapStyle() {
        return customMapStyle;
    }

    /** The info window shown for the last tapped marker, or null. */
    public View getInfoWindow() {
        return infoWindow;
    }
}
