/*
 * Custom view drawing a score ring; setValue clamps the score and requests a redraw, and onDraw
 * sizes the ring to the view each time it draws.
 */
package com.lorrevan.ubm.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ColorUtils;
import com.lorrevan.ubm.R;

/**
 * The score ring of the details header: a grey circle with an arc of value / 100 of it.
 */
public class DialogDetailsProgress extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float value;

    public DialogDetailsProgress(Context context) {
        this(context, null);
    }

    public DialogDetailsProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** value runs from 0 to 100. */
    public void setValue(float value) {
        // Out-of-range input is clamped: 120 becomes 100 and -5 becomes 0.
        this.value = Math.max(0f, Math.min(100f, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a twelfth of the shorter side, and the oval is inset by that much: a 120
        // px view draws a 10 px ring.
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        paint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(ColorUtils.getColor(R.color.color_e6e6e6));
        canvas.drawArc(oval, 0f, 360f, false, paint);
        paint.setColor(ColorUtils.getColor(R.color.color_2d75e4));
        // Starting at -90 degrees puts the arc's start at twelve o'clock; 3.6 degrees per point
        // makes a value of 75 sweep 270 degrees.
        canvas.drawArc(oval, -90f, value * 3.6f, false, paint);
    }
}
