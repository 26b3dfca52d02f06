// Stand-in for the chart library that ui.charting copies (not served): a chart with x and y axes.
// It maps values into the content rectangle (y against the left axis), shows a window of the x
// range when a visible range or scale minimum asks for it, scrolls that window by dragging or
// moveViewToX, and draws the axes, their labels through the formatters, and the renderer's data.
package com.lorrevan.ubm.ui.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.lorrevan.ubm.ui.charting.components.XAxis;
import com.lorrevan.ubm.ui.charting.components.YAxis;
import com.lorrevan.ubm.ui.charting.data.ChartData;
import com.lorrevan.ubm.ui.charting.data.DataSet;
import com.lorrevan.ubm.ui.charting.data.Entry;
import com.lorrevan.ubm.ui.charting.highlight.Highlight;
import com.lorrevan.ubm.ui.charting.utils.Utils;

import java.util.List;

/**
 * Maps chart values to pixels inside the content rectangle and draws a chart with x and y axes
 * whose x window can scroll. calcMinMax sets the x range, the x scale (from the scale minimum and
 * the visible-range bounds), the clamped left end of the window and the y range. calculateOffsets
 * then sizes the content rectangle from the y label widths, which depend on that y range, so
 * drawing and tap hit-testing both run the two in that order. Dragging moves the window only while
 * the x scale exceeds 1. Unlike the library's class, no gesture zooms and y is never zoomed.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Paint mGridBackgroundPaint;
    protected Paint mAxisPaint;
    protected Paint mAxisLabelPaint;

    protected boolean mDrawGridBackground;
    protected boolean mScaleXEnabled;
    protected boolean mScaleYEnabled;
    protected boolean mAutoScaleMinMaxEnabled;
    protected boolean mDoubleTapToZoomEnabled;
    protected boolean mPinchZoomEnabled;

    /** The smallest x scale: at 2 the view shows half of the x range. */
    protected float mMinScaleX;
    /** Bounds on how much of the x range is in view at once; 0 for none. */
    protected float mVisibleXRangeMin;
    protected float mVisibleXRangeMax;
    /** Left end of the window in view, in x values; clamped when drawn. */
    protected float mLowestVisibleX;
    /** Current x scale and the y range, worked out on each layout. */
    protected float mScaleX;
    protected float mYMin;
    protected float mYMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDrawGridBackground = true;
        mScaleXEnabled = true;
        mScaleYEnabled = true;
        mDoubleTapToZoomEnabled = true;
        mMinScaleX = 1f;
        mScaleX = 1f;
        mLowestVisibleX = -Float.MAX_VALUE;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /**
     * These flags, like the pinch and double-tap ones below, are only stored and read back, since
     * no gesture in this stub zooms; in the library they turn pinch and double-tap zooming on or
     * off.
     */
    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    /** Fits the y range to the entries in view rather than to all of them. */
    public boolean isAutoScaleMinMaxEnabled() {
        return mAutoScaleMinMaxEnabled;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        mAutoScaleMinMaxEnabled = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return mDoubleTapToZoomEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return mPinchZoomEnabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    /** Zooms x to at least scaleX (the y scale stays 1). */
    public void setScaleMinima(float scaleX, float scaleY) {
        // scaleY is ignored, unlike the library, which also sets a minimum y zoom from it.
        mMinScaleX = Math.max(1f, scaleX);
        invalidate();
    }

    public void setVisibleXRange(float minXRange, float maxXRange) {
        mVisibleXRangeMin = minXRange;
        mVisibleXRangeMax = maxXRange;
        invalidate();
    }

    public void setVisibleXRangeMinimum(float minXRange) {
        mVisibleXRangeMin = minXRange;
        invalidate();
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMax = maxXRange;
        invalidate();
    }

    /** The width of the x window in view, in x values. */
    public float getVisibleXRange() {
        if (mData == null) {
            return 0f;
        }
        calcMinMax();
        return mXAxis.getAxisRange() / mScaleX;
    }

    /** Scrolls so that x is the left end of the view, as far as the data reaches. */
    public void moveViewToX(float xValue) {
        mLowestVisibleX = xValue;
        invalidate();
    }

    public float getHighestVisibleX() {
        return mLowestVisibleX + mXAxis.getAxisRange() / mScaleX;
    }

    /** The x range of the data, before the axis' own minimum and maximum. */
    protected float[] getDataXRange() {
        float[] mm = mData.getMinMax();
        return Float.isNaN(mm[0]) ? new float[]{0f, 1f} : new float[]{mm[0], mm[1]};
    }

    /** The y range to map when the left axis fixes no end. */
    protected float[] getDataYRange(float fromX, float toX) {
        float[] mm = mData.getMinMax(fromX, toX);
        if (Float.isNaN(mm[2])) {
            mm = mData.getMinMax();
        }
        if (Float.isNaN(mm[2])) {
            return new float[]{0f, 1f};
        }
        float space = (mm[3] - mm[2]) * 0.1f;
        return new float[]{mm[2] - space, mm[3] + space};
    }

    /** Works out the x range, the scale and window in view, and the y range. */
    protected void calcMinMax() {
        float[] x = getDataXRange();
        mXAxis.calculate(x[0], x[1]);
        float range = mXAxis.getAxisRange();
        float scale = mMinScaleX;
        if (mVisibleXRangeMax > 0) {
            scale = Math.max(scale, range / mVisibleXRangeMax);
        }
        if (mVisibleXRangeMin > 0) {
            scale = Math.min(scale, range / mVisibleXRangeMin);
        }
        mScaleX = Math.max(1f, scale);
        float visible = range / mScaleX;
        mLowestVisibleX = Math.max(mXAxis.mAxisMinimum,
                Math.min(mLowestVisibleX, mXAxis.mAxisMaximum - visible));
        float[] y = mAutoScaleMinMaxEnabled
                ? getDataYRange(mLowestVisibleX, mLowestVisibleX + visible)
                : getDataYRange(-Float.MAX_VALUE, Float.MAX_VALUE);
        mAxisLeft.calculate(y[0], y[1]);
        // The right axis gets the same range as the left, unlike the library, where it spans only
        // the data sets bound to the right axis.
        mAxisRight.calculate(y[0], y[1]);
        mYMin = mAxisLeft.mAxisMinimum;
        mYMax = mAxisLeft.mAxisMaximum;
    }

    /** Places the content rectangle, leaving room for the axis labels that are drawn. */
    protected void calculateOffsets() {
        float base = Utils.dp(10f);
        float left = base + mExtraLeftOffset;
        float right = base + mExtraRightOffset;
        float top = base + mExtraTopOffset;
        float bottom = base + mExtraBottomOffset;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            float h = labelHeight(mXAxis.getTextSize()) + Utils.dp(4f);
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom += h;
            } else {
                top += h;
            }
        }
        left += yLabelWidth(mAxisLeft);
        right += yLabelWidth(mAxisRight);
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
    }

    private float labelHeight(float sizeDp) {
        mAxisLabelPaint.setTextSize(Utils.dp(sizeDp));
        Rect r = new Rect();
        mAxisLabelPaint.getTextBounds("0Ag", 0, 3, r);
        return r.height();
    }

    private float yLabelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        mAxisLabelPaint.setTextSize(Utils.dp(axis.getTextSize()));
        float width = 0f;
        float step = axis.getLabelStep(mYMax - mYMin);
        for (float v : axis.computeLabelValues(mYMin, mYMax)) {
            width = Math.max(width, mAxisLabelPaint.measureText(axis.getFormattedLabel(v, step)));
        }
        return width + Utils.dp(5f);
    }

    /** Turns x,y value pairs into pixels in place. */
    public void pointValuesToPixel(float[] pts) {
        float ppu = mViewPortHandler.contentWidth() / (mXAxis.getAxisRange() / mScaleX);
        float yRange = mYMax - mYMin;
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = mViewPortHandler.contentLeft() + (pts[i] - mLowestVisibleX) * ppu;
            pts[i + 1] = mViewPortHandler.contentBottom()
                    - (pts[i + 1] - mYMin) / yRange * mViewPortHandler.contentHeight();
        }
    }

    public float getXValueForPixel(float px) {
        float ppu = mViewPortHandler.contentWidth() / (mXAxis.getAxisRange() / mScaleX);
        return mLowestVisibleX + (px - mViewPortHandler.contentLeft()) / ppu;
    }

    /** Whether the values are few enough in view to be written beside them. */
    public boolean isDrawingValuesAllowed() {
        float to = getHighestVisibleX();
        int count = 0;
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            for (Entry e : set.getEntries()) {
                if (e.getX() >= mLowestVisibleX && e.getX() <= to) {
                    count++;
                }
            }
        }
        // Only entries inside the x window are counted, and the count may equal the limit; the
        // library instead requires the whole data's entry count to be below the limit times the x
        // zoom.
        return count <= mMaxVisibleCount;
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        // A tap may come before the first frame is drawn: place the content for the current data.
        calcMinMax();
        calculateOffsets();
        float xValue = getXValueForPixel(x);
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        List<? extends DataSet<? extends Entry>> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            Entry e = sets.get(i).getEntryForXValue(xValue);
            if (e == null) {
                continue;
            }
            float[] pt = {e.getX(), e.getY()};
            pointValuesToPixel(pt);
            float distance = (float) Math.hypot(pt[0] - x, pt[1] - y);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = new Highlight(e.getX(), e.getY(), i);
            }
        }
        return best;
    }

    @Override
    protected boolean onDrag(float distanceX) {
        if (mScaleX <= 1f || mViewPortHandler.contentWidth() <= 0) {
            return false;
        }
        float ppu = mViewPortHandler.contentWidth() / (mXAxis.getAxisRange() / mScaleX);
        mLowestVisibleX += distanceX / ppu;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        invalidate();
        return true;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        calcMinMax();
        calculateOffsets();
        if (mDrawGridBackground) {
            canvas.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        }
        drawYAxis(canvas, mAxisLeft);
        drawYAxis(canvas, mAxisRight);
        drawXAxis(canvas);

        int count = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        mRenderer.drawData(canvas);
        if (mIndicesToHighlight != null) {
            mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        }
        canvas.restoreToCount(count);
        mRenderer.drawValues(canvas);
    }

    protected void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float lineY = bottom ? mViewPortHandler.contentBottom() : mViewPortHandler.contentTop();
        float from = mLowestVisibleX;
        float to = getHighestVisibleX();
        float step = mXAxis.getLabelStep(to - from);
        List<Float> values = mXAxis.computeLabelValues(from, to);
        if (mXAxis.isDrawGridLinesEnabled()) {
            mAxisPaint.setColor(mXAxis.getGridColor());
            mAxisPaint.setStrokeWidth(Utils.dp(0.5f));
            for (float v : values) {
                float[] pt = {v, 0f};
                pointValuesToPixel(pt);
                canvas.drawLine(pt[0], mViewPortHandler.contentTop(), pt[0], mViewPortHandler.contentBottom(), mAxisPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled() && mXAxis.getAxisLineWidth() > 0) {
            mAxisPaint.setColor(mXAxis.getAxisLineColor());
            mAxisPaint.setStrokeWidth(Utils.dp(mXAxis.getAxisLineWidth()));
            canvas.drawLine(mViewPortHandler.contentLeft(), lineY, mViewPortHandler.contentRight(), lineY, mAxisPaint);
        }
        if (!mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        mAxisLabelPaint.setTextSize(Utils.dp(mXAxis.getTextSize()));
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
        float textY = bottom ? lineY + Utils.dp(4f) + labelHeight(mXAxis.getTextSize()) : lineY - Utils.dp(4f);
        for (int i = 0; i < values.size(); i++) {
            float v = values.get(i);
            String label = mXAxis.getFormattedLabel(v, step);
            float[] pt = {v, 0f};
            pointValuesToPixel(pt);
            float x = pt[0];
            if (mXAxis.isAvoidFirstLastClippingEnabled() && (i == 0 || i == values.size() - 1)) {
                float half = mAxisLabelPaint.measureText(label) / 2f;
                x = Math.max(half, Math.min(x, getWidth() - half));
            }
            canvas.drawText(label, x, textY, mAxisLabelPaint);
        }
    }

    protected void drawYAxis(Canvas canvas, YAxis axis) {
        if (!axis.isEnabled()) {
            return;
        }
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        float lineX = left ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
        float step = axis.getLabelStep(mYMax - mYMin);
        List<Float> values = axis.computeLabelValues(mYMin, mYMax);
        if (axis.isDrawGridLinesEnabled()) {
            mAxisPaint.setColor(axis.getGridColor());
            mAxisPaint.setStrokeWidth(Utils.dp(0.5f));
            for (float v : values) {
                float[] pt = {0f, v};
                pointValuesToPixel(pt);
                canvas.drawLine(mViewPortHandler.contentLeft(), pt[1], mViewPortHandler.contentRight(), pt[1], mAxisPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled() && axis.getAxisLineWidth() > 0) {
            mAxisPaint.setColor(axis.getAxisLineColor());
            mAxisPaint.setStrokeWidth(Utils.dp(axis.getAxisLineWidth()));
            canvas.drawLine(lineX, mViewPortHandler.contentTop(), lineX, mViewPortHandler.contentBottom(), mAxisPaint);
        }
        if (!axis.isDrawLabelsEnabled()) {
            return;
        }
        mAxisLabelPaint.setColor(axis.getTextColor());
        mAxisLabelPaint.setTextSize(Utils.dp(axis.getTextSize()));
        mAxisLabelPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float half = labelHeight(axis.getTextSize()) / 2f;
        for (float v : values) {
            float[] pt = {0f, v};
            pointValuesToPixel(pt);
            canvas.drawText(axis.getFormattedLabel(v, step), left ? lineX - Utils.dp(5f) : lineX + Utils.dp(5f),
                    pt[1] + half, mAxisLabelPaint);
        }
    }
}
