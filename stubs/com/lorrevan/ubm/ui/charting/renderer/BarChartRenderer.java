// Stand-in for the chart library that ui.charting copies (not served): draws each bar from zero to
// its value, barWidth wide around its x; a selected bar takes the highlight colour and alpha.
package com.lorrevan.ubm.ui.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.lorrevan.ubm.ui.charting.animation.ChartAnimator;
import com.lorrevan.ubm.ui.charting.charts.BarChart;
import com.lorrevan.ubm.ui.charting.data.BarData;
import com.lorrevan.ubm.ui.charting.data.BarDataSet;
import com.lorrevan.ubm.ui.charting.data.BarEntry;
import com.lorrevan.ubm.ui.charting.highlight.Highlight;
import com.lorrevan.ubm.ui.charting.utils.Utils;
import com.lorrevan.ubm.ui.charting.utils.ViewPortHandler;

import java.util.List;

public class BarChartRenderer extends DataRenderer {
    protected BarChart mChart;
    protected Paint mShadowPaint;

    public BarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mRenderPaint.setStyle(Paint.Style.FILL);
        mHighlightPaint.setStyle(Paint.Style.FILL);
        mShadowPaint = new Paint();
        mShadowPaint.setColor(Color.rgb(215, 215, 215));
    }

    /** The bar's rectangle in pixels. */
    protected RectF barRect(BarEntry e, float barWidth) {
        // This stub uses only phaseY from the animator, so bars grow from zero; the library also
        // uses phaseX to draw only that fraction of the entries.
        float[] pts = {e.getX() - barWidth / 2f, e.getY() * mAnimator.getPhaseY(), e.getX() + barWidth / 2f, 0f};
        mChart.pointValuesToPixel(pts);
        return new RectF(pts[0], Math.min(pts[1], pts[3]), pts[2], Math.max(pts[1], pts[3]));
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        for (BarDataSet set : data.getDataSets()) {
            // This stub gives every bar of a set the same colour; the library picks a colour per
            // bar when a set has several.
            mRenderPaint.setColor(set.getColor());
            for (BarEntry e : set.getEntries()) {
                RectF r = barRect(e, data.getBarWidth());
                if (r.right < mViewPortHandler.contentLeft() || r.left > mViewPortHandler.contentRight()) {
                    continue;
                }
                if (mChart.isDrawBarShadowEnabled()) {
                    c.drawRect(r.left, mViewPortHandler.contentTop(), r.right, mViewPortHandler.contentBottom(), mShadowPaint);
                }
                c.drawRect(r, mRenderPaint);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        if (!mChart.isDrawingValuesAllowed()) {
            return;
        }
        BarData data = mChart.getBarData();
        List<BarDataSet> sets = data.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            BarDataSet set = sets.get(s);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            float textSize = Utils.dp(set.getValueTextSize());
            for (BarEntry e : set.getEntries()) {
                RectF r = barRect(e, data.getBarWidth());
                if (r.centerX() < mViewPortHandler.contentLeft() || r.centerX() > mViewPortHandler.contentRight()) {
                    continue;
                }
                boolean up = e.getY() >= 0;
                float top = up ? r.top : r.bottom;
                float y = mChart.isDrawValueAboveBarEnabled() == up ? top - Utils.dp(4f) : top + textSize + Utils.dp(2f);
                drawValue(c, set, s, e, r.centerX(), y);
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData data = mChart.getBarData();
        for (Highlight h : indices) {
            BarDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            // This stub matches on x alone; the library also uses the highlight's y to pick among
            // entries at the same x.
            BarEntry e = set == null ? null : set.getEntryForXValue(h.getX());
            if (e == null || !set.isHighlightEnabled()) {
                continue;
            }
            RectF r = barRect(e, data.getBarWidth());
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setAlpha(set.getHighLightAlpha());
            c.drawRect(r, mHighlightPaint);
            h.setDraw(r.centerX(), r.top);
        }
    }
}
