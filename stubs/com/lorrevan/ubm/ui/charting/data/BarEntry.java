// Stand-in for the chart library that ui.charting copies (not served): the value of one bar.
package com.lorrevan.ubm.ui.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
