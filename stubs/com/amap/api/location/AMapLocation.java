package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for AMap's location fix (the real one comes from AMap's location service, which reaches
 * its maker's servers): a copy of an Android {@link Location} with AMap's error code, 0 meaning a
 * good fix.
 */
public class AMapLocation extends Location {
    private final int errorCode;

    public AMapLocation(Location location) {
        super(location);
        this.errorCode = 0;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
