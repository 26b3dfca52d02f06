// Stand-in for the chart library that ui.charting copies (not served): draws a chart's data,
// the values beside it and the selected values.
package com.lorrevan.ubm.ui.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.lorrevan.ubm.ui.charting.animation.ChartAnimator;
import com.lorrevan.ubm.ui.charting.data.DataSet;
import com.lorrevan.ubm.ui.charting.data.Entry;
import com.lorrevan.ubm.ui.charting.highlight.Highlight;
import com.lorrevan.ubm.ui.charting.utils.Utils;
import com.lorrevan.ubm.ui.charting.utils.ViewPortHandler;

public abstract class DataRenderer {
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected Paint mRenderPaint;
    protected Paint mHighlightPaint;
    protected Paint mValuePaint;

    public DataRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHighlightPaint.setStyle(Paint.Style.STROKE);
        mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    public abstract void drawData(Canvas c);

    public abstract void drawValues(Canvas c);

    /** Draws each highlight and records on it where it was drawn. */
    public abstract void drawHighlighted(Canvas c, Highlight[] indices);

    /** Draws what belongs to the chart rather than to the data. */
    public void drawExtras(Canvas c) {
    }

    /** Writes an entry's value, through the data set's formatter when it has one, centred on x. */
    protected void drawValue(Canvas c, DataSet<?> set, int dataSetIndex, Entry e, float x, float y) {
        String text = set.getValueFormatter() != null
                ? set.getValueFormatter().getFormattedValue(e.getY(), e, dataSetIndex, mViewPortHandler)
                : Utils.formatNumber(e.getY(), 0.1f);
        mValuePaint.setColor(set.getValueTextColor());
        mValuePaint.setTextSize(Utils.dp(set.getValueTextSize()));
        c.drawText(text, x, y, mValuePaint);
    }
}
