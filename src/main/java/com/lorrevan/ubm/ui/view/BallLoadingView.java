/*
 * Draws three coloured dots in a row as a loading indicator and moves each one up and down with a
 * staggered start. onCreateAnimators builds one looping animator per dot, and each animator's
 * update listener writes that dot's y position into translateYFloats. draw reads those positions
 * and lays the dots out horizontally around the view's centre.
 */
package com.lorrevan.ubm.ui.view;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import app.host.UbmTracking;

import app.image.DimensionUtils;

import java.util.ArrayList;

public class BallLoadingView extends Indicator {
    private static final String TAG = "BallLoadingView";
    /**
     * Scales valueSpace in draw; at 1.0 the gap between the edges of neighbouring dots is the full
     * 20.
     */
    public float fraction = 1.0f;
    public float[] translateYFloats = new float[3];
    public float valueSpace = 20;
    public int[] indicatorColor = new int[]{0xFFFF4B41, 0xFFFFAB2D, 0xFF52C41A};
    public float roundRadius = DimensionUtils.INSTANCE.getConverter().dpToPx(UbmTracking.INSTANCE.getContext(), 3.0f);

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float offsets = valueSpace * fraction;
        // Dot i sits at tX + i*(2r + offsets), so the middle dot lands on the horizontal centre;
        // with width 200, radius 6 and offsets 20, tX is 68 and the dots sit at 68, 100 and 132.
        float tX = getWidth() / 2 - (roundRadius * 2 + offsets);
        for (int i = 0; i < 3; i++) {
            canvas.save();
            paint.setColor(indicatorColor[i]);
            // Balls without an animated position yet start at the vertical center
            if (translateYFloats[i] == 0) {
                translateYFloats[i] = getHeight() / 2;
            }
            canvas.translate(tX + roundRadius * 2 * i + offsets * i, translateYFloats[i]);
            canvas.drawCircle(0, 0, roundRadius, paint);
            canvas.restore();
        }
    }

    @Override
    public ArrayList<ValueAnimator> onCreateAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();
        // Start delays 200 ms apart make the dots rise one after another instead of together.
        int[] delays = {200, 400, 600};
        ValueAnimator translateAnim;
        // The view height is read when the animators are built, so the animated range keeps the
        // size the view had at that moment.
        for (int i = 0; i < 3; i++) {
            // Final copy of the loop index so each anonymous listener writes only its own slot of
            // translateYFloats.
            final int currentIndex = i;
           // Each ball rises one radius above the vertical center and returns, once per 800 ms,
           // repeating forever.
           translateAnim =  ValueAnimator.ofFloat(getHeight() / 2, getHeight() / 2 - roundRadius, getHeight() / 2);
            translateAnim.setDuration(800);
            translateAnim.setRepeatCount(ValueAnimator.INFINITE);
            translateAnim.setStartDelay(delays[i]);
            addUpdateListener(translateAnim, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    translateYFloats[currentIndex] = (Float) animation.getAnimatedValue();
                    postInvalidate();
                }
            });
            animators.add(translateAnim);
        }
        return animators;
    }
}
