// Stand-in for the chart library that ui.charting copies (not served): draws the radar's web
// (a spoke per entry and five rings) and each data set as a filled, outlined polygon.
package com.lorrevan.ubm.ui.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.lorrevan.ubm.ui.charting.animation.ChartAnimator;
import com.lorrevan.ubm.ui.charting.charts.RadarChart;
import com.lorrevan.ubm.ui.charting.data.ChartData;
import com.lorrevan.ubm.ui.charting.data.DataSet;
import com.lorrevan.ubm.ui.charting.data.Entry;
import com.lorrevan.ubm.ui.charting.highlight.Highlight;
import com.lorrevan.ubm.ui.charting.utils.MPPointF;
import com.lorrevan.ubm.ui.charting.utils.Utils;
import com.lorrevan.ubm.ui.charting.utils.ViewPortHandler;

import java.util.List;

public class RadarChartRenderer extends DataRenderer {
    protected RadarChart mChart;
    protected Paint mWebPaint;

    public RadarChartRenderer(RadarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mWebPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mWebPaint.setStyle(Paint.Style.STROKE);
        mWebPaint.setColor(Color.rgb(190, 190, 190));
    }

    /** Where entry index of a data set lies. */
    protected MPPointF entryPosition(int index, Entry e) {
        float distance = e.getY() * mAnimator.getPhaseY() / mChart.getYChartMax() * mChart.getRadius();
        return mChart.getPosition(index, distance);
    }

    @Override
    public void drawData(Canvas c) {
        List<? extends DataSet<? extends Entry>> sets = mChart.getData().getDataSets();
        for (DataSet<? extends Entry> set : sets) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                MPPointF p = entryPosition(i, set.getEntryForIndex(i));
                if (i == 0) {
                    path.moveTo(p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
            path.close();
            mRenderPaint.setColor(set.getColor());
            // The library fills a set's polygon only when its fill is enabled and strokes it with
            // the set's own line width; here every set is filled at alpha 85 and stroked at 1.5
            // dp.
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setAlpha(85);
            c.drawPath(path, mRenderPaint);
            mRenderPaint.setAlpha(255);
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(Utils.dp(1.5f));
            c.drawPath(path, mRenderPaint);
        }
    }

    /** The web: a spoke per entry and five rings from the centre to the rim. */
    @Override
    public void drawExtras(Canvas c) {
        int spokes = mChart.getSpokeCount();
        float radius = mChart.getRadius();
        MPPointF center = mChart.getCenterOffsets();
        mWebPaint.setStrokeWidth(Utils.dp(1f));
        for (int i = 0; i < spokes; i++) {
            MPPointF p = mChart.getPosition(i, radius);
            c.drawLine(center.x, center.y, p.x, p.y, mWebPaint);
        }
        mWebPaint.setStrokeWidth(Utils.dp(0.5f));
        // The library draws as many rings as the y axis has label entries, and takes the web's
        // widths, colours and alpha from the chart; here the count is fixed at five and the look
        // is hard-coded.
        for (int ring = 1; ring <= 5; ring++) {
            float r = radius * ring / 5f;
            for (int i = 0; i < spokes; i++) {
                MPPointF a = mChart.getPosition(i, r);
                MPPointF b = mChart.getPosition((i + 1) % spokes, r);
                c.drawLine(a.x, a.y, b.x, b.y, mWebPaint);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        ChartData<?> data = mChart.getData();
        for (int s = 0; s < data.getDataSetCount(); s++) {
            DataSet<? extends Entry> set = data.getDataSetByIndex(s);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                MPPointF p = entryPosition(i, e);
                drawValue(c, set, s, e, p.x, p.y - Utils.dp(5f));
            }
        }
    }

    /** A ring around the selected point. */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        ChartData<?> data = mChart.getData();
        for (Highlight h : indices) {
            DataSet<? extends Entry> set = data.getDataSetByIndex(h.getDataSetIndex());
            Entry e = data.getEntryForHighlight(h);
            if (set == null || e == null || !set.isHighlightEnabled()) {
                continue;
            }
            MPPointF p = entryPosition(set.getEntries().indexOf(e), e);
            h.setDraw(p.x, p.y);
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setStrokeWidth(Utils.dp(2f));
            c.drawCircle(p.x, p.y, Utils.dp(5f), mHighlightPaint);
        }
    }
}
