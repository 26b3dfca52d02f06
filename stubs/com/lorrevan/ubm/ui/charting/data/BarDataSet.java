// Stand-in for the chart library that ui.charting copies (not served): a series drawn as bars.
package com.lorrevan.ubm.ui.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
    private int mHighLightAlpha = 120;

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    public int getHighLightAlpha() {
        return mHighLightAlpha;
    }

    public void setHighLightAlpha(int alpha) {
        mHighLightAlpha = alpha;
    }
}
