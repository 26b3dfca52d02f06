// Stand-in for the chart library that ui.charting copies (not served): told when a tap selects a value or none.
package com.lorrevan.ubm.ui.charting.listener;

import com.lorrevan.ubm.ui.charting.data.Entry;
import com.lorrevan.ubm.ui.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
