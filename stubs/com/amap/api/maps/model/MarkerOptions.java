/*
 * Each chained setter stores its value and returns this object; info windows are on unless turned
 * off.
 */
package com.amap.api.maps.model;

/** Stand-in for AMap's MarkerOptions: what a marker is added with. */
public final class MarkerOptions {
    private LatLng position;
    private String title;
    private BitmapDescriptor icon;
    private boolean infoWindowEnable = true;
    private boolean autoOverturnInfoWindow;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions infoWindowEnable(boolean enable) {
        this.infoWindowEnable = enable;
        return this;
    }

    public MarkerOptions autoOverturnInfoWindow(boolean overturn) {
        this.autoOverturnInfoWindow = overturn;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public boolean isInfoWindowEnable() {
        return infoWindowEnable;
    }
}
