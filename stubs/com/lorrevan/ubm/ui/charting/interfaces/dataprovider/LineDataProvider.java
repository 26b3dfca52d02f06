// Stand-in for the chart library that ui.charting copies (not served): what a line renderer asks
// of its chart. A BarLineChartBase supplies all but getLineData.
package com.lorrevan.ubm.ui.charting.interfaces.dataprovider;

import com.lorrevan.ubm.ui.charting.data.LineData;
import com.lorrevan.ubm.ui.charting.highlight.Highlight;

public interface LineDataProvider {
    LineData getLineData();

    /** Turns x,y value pairs into pixels in place. */
    void pointValuesToPixel(float[] pts);

    boolean isDrawingValuesAllowed();

    int getWidth();

    int getHeight();

    Highlight[] getHighlighted();
}
