/*
 * A radar chart whose init swaps in a CustomXAxisRender and a CustomRadarRender in place of the
 * base class's renderers. The overridden update and detach methods just call the base class, and
 * drawWeb has an empty body.
 */
package com.lorrevan.ubm.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lorrevan.ubm.ui.charting.charts.RadarChart;

public class RadarEventsView extends RadarChart {
    public RadarEventsView(Context context) {
        super(context);
    }

    public RadarEventsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarEventsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init() {
        super.init();

        // Set after super.init, because the base init creates the axis, view port handler and
        // animator that these renderers are built from.
        mXAxisRenderer = new CustomXAxisRender(mViewPortHandler, mXAxis, this);
        mRenderer = new CustomRadarRender(this, getAnimator(), mViewPortHandler);

    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void drawWeb() {
    }
}
