/*
 * A chart view for line data that uses a LineChartRenderer as its renderer. It installs that
 * renderer after the base init and calls its releaseBitmap when the view is detached from the
 * window.
 */
package com.lorrevan.ubm.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lorrevan.ubm.ui.charting.charts.BarLineChartBase;
import com.lorrevan.ubm.ui.charting.data.LineData;
import com.lorrevan.ubm.ui.charting.interfaces.dataprovider.LineDataProvider;
import com.lorrevan.ubm.ui.charting.renderer.LineChartRenderer;

public class LineHistoryView extends BarLineChartBase<LineData> implements LineDataProvider {
    public LineHistoryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineHistoryView(Context context) {
        super(context);
    }

    /**
     * The cast holds as long as mRenderer is the LineChartRenderer set in init.
     */
    public LineChartRenderer getLineRender() {
        return (LineChartRenderer) mRenderer;
    }

    @Override
    public void init() {
        super.init();

        // Replaces the renderer set up by super.init, which must run first because it creates
        // mAnimator and mViewPortHandler.
        mRenderer = new LineChartRenderer(this, mAnimator, mViewPortHandler);
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    @Override
    public void onDetachedFromWindow() {
        // Frees the renderer's bitmap before the base class finishes detaching.
        if (mRenderer != null && mRenderer instanceof LineChartRenderer) {
            ((LineChartRenderer) mRenderer).releaseBitmap();
        }
        super.onDetachedFromWindow();
    }
}
