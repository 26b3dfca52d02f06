// Stand-in for the chart library that ui.charting copies (not served): the share of the data that
// the renderers draw along x and y; no caller animates, so both stay at 1.
package com.lorrevan.ubm.ui.charting.animation;

public class ChartAnimator {
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    public float getPhaseX() {
        return mPhaseX;
    }

    public float getPhaseY() {
        return mPhaseY;
    }
}
