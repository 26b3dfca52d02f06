package com.amap.api.location;

/** Stand-in for AMap's location callback: receives each fix the client delivers. */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
