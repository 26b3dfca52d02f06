// Stand-in for the chart library that ui.charting copies (not served): the entries of one series
// with how they are drawn.
package com.lorrevan.ubm.ui.charting.data;

import android.graphics.Color;

import com.lorrevan.ubm.ui.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<E extends Entry> {
    protected List<E> mEntries;
    protected String mLabel;
    protected int mColor = Color.rgb(64, 128, 255);
    protected int mHighLightColor = Color.rgb(255, 160, 64);
    protected int mValueTextColor = Color.BLACK;
    /** In dp. */
    protected float mValueTextSize = 9f;
    protected boolean mDrawValues = true;
    protected boolean mDrawIcons = true;
    protected boolean mHighlightEnabled = true;
    protected IValueFormatter mValueFormatter;

    public DataSet(List<E> entries, String label) {
        mEntries = entries == null ? new ArrayList<E>() : entries;
        mLabel = label;
    }

    public List<E> getEntries() {
        return mEntries;
    }

    public int getEntryCount() {
        return mEntries.size();
    }

    public E getEntryForIndex(int index) {
        return mEntries.get(index);
    }

    /** The entry whose x is closest to the given x, or null when the set is empty. */
    public E getEntryForXValue(float x) {
        // This stub checks every entry and keeps the first of equally close ones, so entries may
        // be in any order; the library's version binary-searches and expects entries sorted by x.
        E closest = null;
        for (E e : mEntries) {
            if (closest == null || Math.abs(e.getX() - x) < Math.abs(closest.getX() - x)) {
                closest = e;
            }
        }
        return closest;
    }

    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public int getHighLightColor() {
        return mHighLightColor;
    }

    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }

    public int getValueTextColor() {
        return mValueTextColor;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    /**
     * This stub keeps the size in dp and its renderers convert it when drawing; the library's
     * setter converts it to pixels here.
     */
    public void setValueTextSize(float sizeDp) {
        mValueTextSize = sizeDp;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    /** Entries here carry no icons, so this only records the wish. */
    public void setDrawIcons(boolean enabled) {
        mDrawIcons = enabled;
    }

    public boolean isHighlightEnabled() {
        return mHighlightEnabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    /**
     * This stub gives null when no formatter was set, and drawValue then falls back to
     * Utils.formatNumber; the library returns a default formatter instead.
     */
    public IValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        mValueFormatter = formatter;
    }
}
