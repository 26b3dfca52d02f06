// Stand-in for the chart library that ui.charting copies (not served): writes the x axis labels
// of a radar chart beyond the end of each spoke, through the axis' formatter (value = spoke index).
package com.lorrevan.ubm.ui.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.lorrevan.ubm.ui.charting.charts.RadarChart;
import com.lorrevan.ubm.ui.charting.components.XAxis;
import com.lorrevan.ubm.ui.charting.utils.MPPointF;
import com.lorrevan.ubm.ui.charting.utils.Utils;
import com.lorrevan.ubm.ui.charting.utils.ViewPortHandler;

public class XAxisRendererRadarChart {
    protected ViewPortHandler mViewPortHandler;
    protected XAxis mXAxis;
    protected RadarChart mChart;
    protected Paint mAxisLabelPaint;

    public XAxisRendererRadarChart(ViewPortHandler viewPortHandler, XAxis xAxis, RadarChart chart) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mChart = chart;
        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        mAxisLabelPaint.setTextSize(Utils.dp(mXAxis.getTextSize()));
        // The library sets each label beyond the rim by half its rotated width and honours label
        // rotation; here the gap is one text size and nothing rotates.
        float distance = mChart.getRadius() + Utils.dp(mXAxis.getTextSize());
        for (int i = 0; i < mChart.getSpokeCount(); i++) {
            MPPointF p = mChart.getPosition(i, distance);
            drawLabel(c, mXAxis.getFormattedLabel(i, 1f), p.x, p.y + mAxisLabelPaint.getTextSize() / 3f);
        }
    }

    protected void drawLabel(Canvas c, String label, float x, float y) {
        c.drawText(label, x, y, mAxisLabelPaint);
    }
}
