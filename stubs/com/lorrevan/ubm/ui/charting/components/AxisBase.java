// Stand-in for the chart library that ui.charting copies (not served): an axis, its range, where
// its labels go and how they are written.
package com.lorrevan.ubm.ui.charting.components;

import android.graphics.Color;

import com.lorrevan.ubm.ui.charting.formatter.IAxisValueFormatter;
import com.lorrevan.ubm.ui.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    /** The range the chart maps; set by the chart from its data unless fixed by a setter. */
    public float mAxisMinimum = 0f;
    public float mAxisMaximum = 0f;
    protected boolean mCustomAxisMin = false;
    protected boolean mCustomAxisMax = false;

    protected int mLabelCount = 6;
    protected boolean mForceLabels = false;
    protected float mGranularity = 1f;
    protected boolean mGranularityEnabled = false;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected boolean mDrawLabels = true;
    protected boolean mCenterAxisLabels = false;
    protected int mAxisLineColor = Color.GRAY;
    /** In dp. */
    protected float mAxisLineWidth = 1f;
    protected int mGridColor = Color.LTGRAY;
    protected IAxisValueFormatter mAxisValueFormatter;

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    /** Sets the range from the data, leaving an end alone that a setter fixed. */
    public void calculate(float dataMin, float dataMax) {
        if (!mCustomAxisMin) {
            mAxisMinimum = dataMin;
        }
        if (!mCustomAxisMax) {
            mAxisMaximum = dataMax;
        }
        if (mAxisMaximum <= mAxisMinimum) {
            // A range of width 0 cannot be mapped; open it by one unit.
            if (mCustomAxisMax) {
                mAxisMinimum = mAxisMaximum - 1f;
            } else {
                mAxisMaximum = mAxisMinimum + 1f;
            }
        }
    }

    public float getAxisRange() {
        return mAxisMaximum - mAxisMinimum;
    }

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    /** With force the labels are exactly count, evenly spread; else about count at round steps. */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = force;
    }

    public float getGranularity() {
        return mGranularity;
    }

    /** The smallest step between two labels. */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setCenterAxisLabels(boolean enabled) {
        mCenterAxisLabels = enabled;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return mCenterAxisLabels;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public float getAxisLineWidth() {
        return mAxisLineWidth;
    }

    public void setAxisLineWidth(float widthDp) {
        mAxisLineWidth = widthDp;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mAxisValueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return mAxisValueFormatter;
    }

    /** The values that get a label between from and to. */
    public List<Float> computeLabelValues(float from, float to) {
        List<Float> values = new ArrayList<>();
        float range = to - from;
        if (range <= 0) {
            values.add(from);
            return values;
        }
        if (mForceLabels) {
            float step = range / (mLabelCount - 1);
            for (int i = 0; i < mLabelCount; i++) {
                values.add(from + i * step);
            }
            return values;
        }
        float step = getLabelStep(range);
        float first = (float) Math.ceil(from / step) * step;
        if (mCenterAxisLabels) {
            first -= step / 2f;
            if (first < from) {
                first += step;
            }
        }
        for (float v = first; v <= to + step * 1e-4f; v += step) {
            values.add(Math.abs(v) < step * 1e-4f ? 0f : v);
        }
        return values;
    }

    /** A round step (1, 2 or 5 times a power of ten) that gives about mLabelCount labels. */
    public float getLabelStep(float range) {
        double raw = range / mLabelCount;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double normalized = raw / magnitude;
        double step = normalized > 5 ? 10 * magnitude : normalized > 2 ? 5 * magnitude
                : normalized > 1 ? 2 * magnitude : magnitude;
        if (mGranularityEnabled && step < mGranularity) {
            step = mGranularity;
        }
        return (float) step;
    }

    public String getFormattedLabel(float value, float step) {
        if (mAxisValueFormatter != null) {
            return mAxisValueFormatter.getFormattedValue(value, this);
        }
        return Utils.formatNumber(value, step);
    }
}
