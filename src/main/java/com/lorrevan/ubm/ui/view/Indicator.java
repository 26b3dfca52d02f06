/*
 * Base for animated Drawables: a subclass supplies the drawing of one frame and a list of
 * ValueAnimators, and start and stop drive those animators. Drawing goes through one shared Paint,
 * so setAlpha and setColorFilter reach every frame the subclass draws with it.
 */
package com.lorrevan.ubm.ui.view;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * A loading animation as a Drawable: a subclass draws one frame with the given paint and builds
 * the animators that move it; start() runs them and each update redraws.
 */
public abstract class Indicator extends Drawable implements Animatable {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Built on the first start() and reused afterwards, so later starts restart the same
     * animators.
     */
    private ArrayList<ValueAnimator> mAnimators;

    public abstract void draw(Canvas canvas, Paint paint);

    public abstract ArrayList<ValueAnimator> onCreateAnimators();

    @Override
    public void draw(Canvas canvas) {
        draw(canvas, mPaint);
    }

    public void addUpdateListener(ValueAnimator animator, ValueAnimator.AnimatorUpdateListener updateListener) {
        animator.addUpdateListener(updateListener);
    }

    public int getWidth() {
        return getBounds().width();
    }

    public int getHeight() {
        return getBounds().height();
    }

    /**
     * invalidateSelf asks the Drawable's callback, the view hosting it, to redraw.
     */
    public void postInvalidate() {
        invalidateSelf();
    }

    @Override
    public void start() {
        if (mAnimators == null) {
            mAnimators = onCreateAnimators();
        }
        for (ValueAnimator animator : mAnimators) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (mAnimators != null) {
            for (ValueAnimator animator : mAnimators) {
                // end() jumps each animator to its final value rather than freezing it midway.
                animator.end();
            }
        }
    }

    @Override
    public boolean isRunning() {
        // The first animator stands for all of them; with none created or an empty list this is
        // false.
        return mAnimators != null && !mAnimators.isEmpty() && mAnimators.get(0).isStarted();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
