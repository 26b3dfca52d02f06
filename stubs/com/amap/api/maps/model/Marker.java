package com.amap.api.maps.model;

/** Stand-in for AMap's Marker: a marker on the stand-in map, with its current icon. */
public final class Marker {
    private final MarkerOptions options;
    private BitmapDescriptor icon;

    public Marker(MarkerOptions options) {
        this.options = options;
        this.icon = options.getIcon();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public boolean isInfoWindowEnable() {
        return options.isInfoWindowEnable();
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }
}
