// Stand-in for the chart library that ui.charting copies (not served): a radar (spider) chart.
// Entry i of each data set lies on spoke i, starting at the top and going clockwise, at a distance
// from the centre in proportion to its y (0 at the centre, the largest y at the rim). The x axis
// labels the spokes, the renderer draws the web and the data.
package com.lorrevan.ubm.ui.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.lorrevan.ubm.ui.charting.data.ChartData;
import com.lorrevan.ubm.ui.charting.data.DataSet;
import com.lorrevan.ubm.ui.charting.data.Entry;
import com.lorrevan.ubm.ui.charting.highlight.Highlight;
import com.lorrevan.ubm.ui.charting.renderer.RadarChartRenderer;
import com.lorrevan.ubm.ui.charting.renderer.XAxisRendererRadarChart;
import com.lorrevan.ubm.ui.charting.utils.MPPointF;
import com.lorrevan.ubm.ui.charting.utils.Utils;

import java.util.List;

public class RadarChart extends Chart<ChartData<?>> {
    protected XAxisRendererRadarChart mXAxisRenderer;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mXAxisRenderer = new XAxisRendererRadarChart(mViewPortHandler, mXAxis, this);
        mRenderer = new RadarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    /** The number of spokes: the most entries in a data set. */
    public int getSpokeCount() {
        int count = 0;
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            count = Math.max(count, set.getEntryCount());
        }
        return count;
    }

    /** Degrees between two spokes. */
    public float getSliceAngle() {
        return 360f / Math.max(1, getSpokeCount());
    }

    /** The y at the rim. */
    public float getYChartMax() {
        float max = mData.getMinMax()[3];
        return Float.isNaN(max) || max <= 0 ? 1f : max;
    }

    public MPPointF getCenterOffsets() {
        return mViewPortHandler.getContentCenter();
    }

    /** The rim's distance from the centre in pixels. */
    public float getRadius() {
        return Math.min(mViewPortHandler.contentWidth(), mViewPortHandler.contentHeight()) / 2f;
    }

    /** The pixel at a distance along spoke index. */
    public MPPointF getPosition(int index, float distance) {
        double angle = Math.toRadians(270f + index * getSliceAngle());
        MPPointF c = getCenterOffsets();
        return new MPPointF((float) (c.x + distance * Math.cos(angle)), (float) (c.y + distance * Math.sin(angle)));
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float labelSpace = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? Utils.dp(mXAxis.getTextSize()) * 3f : 0f;
        float offset = Utils.dp(10f) + labelSpace;
        mViewPortHandler.restrainViewPort(offset + mExtraLeftOffset, offset + mExtraTopOffset,
                offset + mExtraRightOffset, offset + mExtraBottomOffset);
        mRenderer.drawExtras(canvas);
        mRenderer.drawData(canvas);
        if (mIndicesToHighlight != null) {
            mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        }
        mXAxisRenderer.renderAxisLabels(canvas);
        mRenderer.drawValues(canvas);
    }

    /** The spoke nearest the touch's angle; of the data sets, the one whose point is nearest. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        MPPointF c = getCenterOffsets();
        double angle = Math.toDegrees(Math.atan2(y - c.y, x - c.x)) - 270.0;
        angle = ((angle % 360) + 360) % 360;
        int spoke = (int) Math.round(angle / getSliceAngle()) % Math.max(1, getSpokeCount());
        float touchDistance = (float) Math.hypot(x - c.x, y - c.y);
        if (touchDistance > getRadius() * 1.2f) {
            return null;
        }
        Highlight best = null;
        float bestDiff = Float.MAX_VALUE;
        List<? extends DataSet<? extends Entry>> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            if (spoke >= sets.get(i).getEntryCount()) {
                continue;
            }
            Entry e = sets.get(i).getEntryForIndex(spoke);
            float diff = Math.abs(e.getY() / getYChartMax() * getRadius() - touchDistance);
            if (diff < bestDiff) {
                bestDiff = diff;
                best = new Highlight(e.getX(), e.getY(), i);
            }
        }
        return best;
    }
}
