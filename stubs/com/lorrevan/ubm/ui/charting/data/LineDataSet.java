// Stand-in for the chart library that ui.charting copies (not served): a series drawn as a line.
package com.lorrevan.ubm.ui.charting.data;

import android.graphics.Color;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {

    /**
     * This stub has only two modes, while the library also offers STEPPED and CUBIC_BEZIER.
     */
    public enum Mode {
        LINEAR,
        /** Smooth curve whose control points sit halfway between neighbours on x. */
        HORIZONTAL_BEZIER
    }

    private Mode mMode = Mode.LINEAR;
    /** Sizes in dp. */
    private float mLineWidth = 1f;
    private float mCircleRadius = 4f;
    private float mCircleHoleRadius = 2f;
    private float mHighlightLineWidth = 0.5f;
    private int mCircleColor = Color.rgb(64, 128, 255);
    private int mCircleHoleColor = Color.WHITE;
    private boolean mDrawCircles = true;
    private boolean mDrawCircleHole = true;
    private boolean mDrawHorizontalHighlightIndicator = true;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public Mode getMode() {
        return mMode;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    /**
     * This stub stores any width unchanged in dp; the library's setter limits the width and
     * converts it to pixels.
     */
    public void setLineWidth(float widthDp) {
        mLineWidth = widthDp;
    }

    public float getCircleRadius() {
        return mCircleRadius;
    }

    public void setCircleRadius(float radiusDp) {
        mCircleRadius = radiusDp;
    }

    public float getCircleHoleRadius() {
        return mCircleHoleRadius;
    }

    public void setCircleHoleRadius(float radiusDp) {
        mCircleHoleRadius = radiusDp;
    }

    public int getCircleColor() {
        return mCircleColor;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    public int getCircleHoleColor() {
        return mCircleHoleColor;
    }

    public void setCircleHoleColor(int color) {
        mCircleHoleColor = color;
    }

    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    public boolean isDrawCircleHoleEnabled() {
        return mDrawCircleHole;
    }

    public void setDrawCircleHole(boolean enabled) {
        mDrawCircleHole = enabled;
    }

    public boolean isHorizontalHighlightIndicatorEnabled() {
        return mDrawHorizontalHighlightIndicator;
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        mDrawHorizontalHighlightIndicator = enabled;
    }

    public float getHighlightLineWidth() {
        return mHighlightLineWidth;
    }

    public void setHighlightLineWidth(float widthDp) {
        mHighlightLineWidth = widthDp;
    }
}
