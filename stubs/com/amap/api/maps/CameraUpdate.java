package com.amap.api.maps;

import com.amap.api.maps.model.LatLngBounds;

/** Stand-in for AMap's CameraUpdate: the box to show and its padding in pixels. */
public final class CameraUpdate {
    public final LatLngBounds bounds;
    public final int paddingLeft, paddingRight, paddingTop, paddingBottom;

    CameraUpdate(LatLngBounds bounds, int paddingLeft, int paddingRight, int paddingTop, int paddingBottom) {
        this.bounds = bounds;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
    }
}
