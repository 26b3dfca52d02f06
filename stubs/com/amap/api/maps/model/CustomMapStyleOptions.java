package com.amap.api.maps.model;

/** Stand-in for AMap's CustomMapStyleOptions: the style file's bytes. */
public final class CustomMapStyleOptions {
    private byte[] styleData;

    public byte[] getStyleData() {
        return styleData;
    }

    public void setStyleData(byte[] styleData) {
        this.styleData = styleData;
    }
}
