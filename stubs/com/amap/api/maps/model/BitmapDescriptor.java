package com.amap.api.maps.model;

import android.graphics.Bitmap;

/** Stand-in for AMap's BitmapDescriptor: a marker image, kept as a bitmap or a drawable id. */
public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resId;

    BitmapDescriptor(Bitmap bitmap, int resId) {
        this.bitmap = bitmap;
        this.resId = resId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getResId() {
        return resId;
    }
}
