// Stand-in for the chart library that ui.charting copies (not served): dp conversion and number text.
package com.lorrevan.ubm.ui.charting.utils;

import android.content.res.Resources;

import java.util.Locale;

public final class Utils {
    private Utils() {
    }

    public static float dp(float value) {
        return value * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Plain number text with as many decimals as the step between values needs (0 to 3). */
    public static String formatNumber(float value, float step) {
        int decimals = 0;
        float s = Math.abs(step);
        while (decimals < 3 && s > 0 && s < 1f) {
            s *= 10f;
            decimals++;
        }
        return String.format(Locale.US, "%." + decimals + "f", value);
    }
}
