// Stand-in for the chart library that ui.charting copies (not served): a point in pixels.
package com.lorrevan.ubm.ui.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
