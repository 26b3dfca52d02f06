// Stand-in for the chart library that ui.charting copies (not served): the base chart view. It
// holds the data, the x axis, the renderer, the selected value and the marker, and turns a tap into
// a selection reported to the listener. Only tapping and (in BarLineChartBase) dragging are
// offered; zooming by gesture is not, as every caller switches it off.
package com.lorrevan.ubm.ui.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.lorrevan.ubm.ui.charting.animation.ChartAnimator;
import com.lorrevan.ubm.ui.charting.components.Description;
import com.lorrevan.ubm.ui.charting.components.Legend;
import com.lorrevan.ubm.ui.charting.components.MarkerView;
import com.lorrevan.ubm.ui.charting.components.XAxis;
import com.lorrevan.ubm.ui.charting.data.ChartData;
import com.lorrevan.ubm.ui.charting.data.DataSet;
import com.lorrevan.ubm.ui.charting.data.Entry;
import com.lorrevan.ubm.ui.charting.highlight.Highlight;
import com.lorrevan.ubm.ui.charting.listener.OnChartValueSelectedListener;
import com.lorrevan.ubm.ui.charting.renderer.DataRenderer;
import com.lorrevan.ubm.ui.charting.utils.Utils;
import com.lorrevan.ubm.ui.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    protected T mData;
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected DataRenderer mRenderer;
    protected XAxis mXAxis;
    protected Description mDescription;
    protected Legend mLegend;
    protected MarkerView mMarker;
    protected OnChartValueSelectedListener mSelectionListener;
    protected Highlight[] mIndicesToHighlight;
    protected int mMaxVisibleCount;
    protected float mExtraLeftOffset, mExtraTopOffset, mExtraRightOffset, mExtraBottomOffset;
    protected Paint mInfoPaint;
    protected GestureDetector mGestureDetector;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /** Creates the parts; called from every constructor. Subclasses replace parts after super.init(). */
    protected void init() {
        setWillNotDraw(false);
        mAnimator = new ChartAnimator();
        mViewPortHandler = new ViewPortHandler();
        mXAxis = new XAxis();
        mDescription = new Description();
        mLegend = new Legend();
        mMaxVisibleCount = 100;
        mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.dp(12f));
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return onDrag(distanceX);
            }
        });
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /** Call after the entries of the data changed. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public MarkerView getMarker() {
        return mMarker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    /** Values are written beside the entries only while no more than this many are in view. */
    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    public int getMaxVisibleCount() {
        return mMaxVisibleCount;
    }

    /** Extra space in dp between the chart's right edge and the drawn values. */
    public void setExtraRightOffset(float offsetDp) {
        mExtraRightOffset = Utils.dp(offsetDp);
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    /** Selects the value the highlight points at without telling the listener; null clears. */
    public void highlightValue(Highlight h) {
        if (h == null || mData == null || mData.getEntryForHighlight(h) == null) {
            mIndicesToHighlight = null;
        } else {
            mIndicesToHighlight = new Highlight[]{h};
        }
        invalidate();
    }

    /** The highlight for a touch at this pixel, or null when no value is there. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    protected void onTap(float x, float y) {
        if (mData == null) {
            return;
        }
        Highlight h = getHighlightByTouchPoint(x, y);
        DataSet<?> set = h == null ? null : mData.getDataSetByIndex(h.getDataSetIndex());
        if (h == null || !set.isHighlightEnabled()) {
            mIndicesToHighlight = null;
            invalidate();
            if (mSelectionListener != null) {
                mSelectionListener.onNothingSelected();
            }
            return;
        }
        mIndicesToHighlight = new Highlight[]{h};
        invalidate();
        if (mSelectionListener != null) {
            mSelectionListener.onValueSelected(mData.getEntryForHighlight(h), h);
        }
    }

    /** Moves the view by a finger drag of distanceX pixels; true if it moved. */
    protected boolean onDrag(float distanceX) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        if (mData == null || mData.getEntryCount() == 0) {
            canvas.drawText("No chart data", getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            return;
        }
        drawChart(canvas);
        drawMarkers(canvas);
    }

    /** Draws axes, data, values and highlights; the marker follows. */
    protected abstract void drawChart(Canvas canvas);

    /** Draws the marker at each highlight that the renderer placed inside the content. */
    protected void drawMarkers(Canvas canvas) {
        if (mMarker == null || mIndicesToHighlight == null) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            Entry e = mData.getEntryForHighlight(h);
            float x = h.getDrawX();
            float y = h.getDrawY();
            if (e == null || Float.isNaN(x) || x < mViewPortHandler.contentLeft() - 1
                    || x > mViewPortHandler.contentRight() + 1) {
                continue;
            }
            mMarker.refreshContent(e, h);
            mMarker.draw(canvas, x, y);
        }
    }
}
