// Stand-in for the chart library that ui.charting copies (not served): draws each line data set
// as a straight or horizontally smoothed line with optional circles, into a bitmap the size of the
// chart that is then copied onto the canvas; releaseBitmap frees it.
package com.lorrevan.ubm.ui.charting.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.lorrevan.ubm.ui.charting.animation.ChartAnimator;
import com.lorrevan.ubm.ui.charting.data.Entry;
import com.lorrevan.ubm.ui.charting.data.LineData;
import com.lorrevan.ubm.ui.charting.data.LineDataSet;
import com.lorrevan.ubm.ui.charting.highlight.Highlight;
import com.lorrevan.ubm.ui.charting.interfaces.dataprovider.LineDataProvider;
import com.lorrevan.ubm.ui.charting.utils.Utils;
import com.lorrevan.ubm.ui.charting.utils.ViewPortHandler;

import java.util.List;

public class LineChartRenderer extends DataRenderer {
    protected LineDataProvider mChart;
    protected Bitmap mDrawBitmap;
    protected Canvas mBitmapCanvas;

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    /** The pixels of a data set's entries as x,y pairs, the first phaseX share of them. */
    protected float[] pixels(LineDataSet set) {
        List<Entry> entries = set.getEntries();
        int count = (int) Math.ceil(entries.size() * mAnimator.getPhaseX());
        float[] pts = new float[count * 2];
        for (int i = 0; i < count; i++) {
            pts[2 * i] = entries.get(i).getX();
            pts[2 * i + 1] = entries.get(i).getY() * mAnimator.getPhaseY();
        }
        mChart.pointValuesToPixel(pts);
        return pts;
    }

    @Override
    public void drawData(Canvas c) {
        int width = mChart.getWidth();
        int height = mChart.getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        if (mDrawBitmap == null || mDrawBitmap.getWidth() != width || mDrawBitmap.getHeight() != height) {
            releaseBitmap();
            mDrawBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mBitmapCanvas = new Canvas(mDrawBitmap);
        }
        mDrawBitmap.eraseColor(Color.TRANSPARENT);
        LineData data = mChart.getLineData();
        // The library's renderer also skips data sets that are not visible; this loop draws every
        // set that has entries.
        for (LineDataSet set : data.getDataSets()) {
            if (set.getEntryCount() > 0) {
                drawDataSet(mBitmapCanvas, set);
            }
        }
        c.drawBitmap(mDrawBitmap, 0, 0, null);
    }

    protected void drawDataSet(Canvas c, LineDataSet set) {
        float[] pts = pixels(set);
        Path path = new Path();
        path.moveTo(pts[0], pts[1]);
        for (int i = 2; i + 1 < pts.length; i += 2) {
            // Only the horizontal-bezier mode curves here; every other mode, stepped and cubic
            // included, becomes straight segments, and no filled area is ever drawn, unlike the
            // library.
            if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float midX = (pts[i - 2] + pts[i]) / 2f;
                path.cubicTo(midX, pts[i - 1], midX, pts[i + 1], pts[i], pts[i + 1]);
            } else {
                path.lineTo(pts[i], pts[i + 1]);
            }
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeCap(Paint.Cap.ROUND);
        mRenderPaint.setStrokeJoin(Paint.Join.ROUND);
        mRenderPaint.setStrokeWidth(Utils.dp(set.getLineWidth()));
        mRenderPaint.setColor(set.getColor());
        c.drawPath(path, mRenderPaint);

        // Circles go into the same bitmap in drawData here, whereas the library draws them in
        // drawExtras.
        if (!set.isDrawCirclesEnabled()) {
            return;
        }
        mRenderPaint.setStyle(Paint.Style.FILL);
        float radius = Utils.dp(set.getCircleRadius());
        float hole = Utils.dp(set.getCircleHoleRadius());
        for (int i = 0; i + 1 < pts.length; i += 2) {
            mRenderPaint.setColor(set.getCircleColor());
            c.drawCircle(pts[i], pts[i + 1], radius, mRenderPaint);
            if (set.isDrawCircleHoleEnabled() && hole < radius) {
                mRenderPaint.setColor(set.getCircleHoleColor());
                c.drawCircle(pts[i], pts[i + 1], hole, mRenderPaint);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        if (!mChart.isDrawingValuesAllowed()) {
            return;
        }
        List<LineDataSet> sets = mChart.getLineData().getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            LineDataSet set = sets.get(s);
            if (!set.isDrawValuesEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            float[] pts = pixels(set);
            float lift = (set.isDrawCirclesEnabled() ? Utils.dp(set.getCircleRadius()) : 0f) + Utils.dp(4f);
            for (int i = 0; i + 1 < pts.length; i += 2) {
                if (pts[i] < mViewPortHandler.contentLeft() || pts[i] > mViewPortHandler.contentRight()) {
                    continue;
                }
                drawValue(c, set, s, set.getEntryForIndex(i / 2), pts[i], pts[i + 1] - lift);
            }
        }
    }

    /** A vertical line through the selected entry, and a horizontal one if the set wants it. */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData data = mChart.getLineData();
        for (Highlight h : indices) {
            LineDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            Entry e = data.getEntryForHighlight(h);
            if (set == null || e == null || !set.isHighlightEnabled()) {
                continue;
            }
            float[] pt = {e.getX(), e.getY() * mAnimator.getPhaseY()};
            mChart.pointValuesToPixel(pt);
            h.setDraw(pt[0], pt[1]);
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setStrokeWidth(Utils.dp(set.getHighlightLineWidth()));
            // The library draws this vertical line only when the set's vertical highlight
            // indicator is enabled; here it always appears.
            c.drawLine(pt[0], mViewPortHandler.contentTop(), pt[0], mViewPortHandler.contentBottom(), mHighlightPaint);
            if (set.isHorizontalHighlightIndicatorEnabled()) {
                c.drawLine(mViewPortHandler.contentLeft(), pt[1], mViewPortHandler.contentRight(), pt[1], mHighlightPaint);
            }
        }
    }

    /** Frees the bitmap the lines are drawn into; the next draw makes a new one. */
    public void releaseBitmap() {
        if (mDrawBitmap != null) {
            mDrawBitmap.recycle();
            mDrawBitmap = null;
        }
        mBitmapCanvas = null;
    }
}
