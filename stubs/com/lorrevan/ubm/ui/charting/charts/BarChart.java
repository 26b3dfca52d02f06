// Stand-in for the chart library that ui.charting copies (not served): a chart of vertical bars,
// one per entry, centred on its x and standing on zero.
package com.lorrevan.ubm.ui.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.lorrevan.ubm.ui.charting.data.BarData;
import com.lorrevan.ubm.ui.charting.renderer.BarChartRenderer;

public class BarChart extends BarLineChartBase<BarData> {
    protected boolean mDrawBarShadow;
    protected boolean mDrawValueAboveBar;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mDrawValueAboveBar = true;
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    public BarData getBarData() {
        return mData;
    }

    /** Draws a full-height shade behind each bar. */
    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public boolean isDrawBarShadowEnabled() {
        return mDrawBarShadow;
    }

    /** Writes values above the bars; else just inside their tops. */
    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public boolean isDrawValueAboveBarEnabled() {
        return mDrawValueAboveBar;
    }

    /** Widens the range by half a bar each side, so the outer bars are whole. */
    @Override
    protected float[] getDataXRange() {
        float[] x = super.getDataXRange();
        float half = mData.getBarWidth() / 2f;
        return new float[]{x[0] - half, x[1] + half};
    }

    /** Bars stand on zero, so the range always holds it. */
    @Override
    protected float[] getDataYRange(float fromX, float toX) {
        float[] y = super.getDataYRange(fromX, toX);
        return new float[]{Math.min(0f, y[0]), Math.max(0f, y[1])};
    }
}
