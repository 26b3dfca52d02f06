// Stand-in for the chart library that ui.charting copies (not served): a vertical axis at the
// left or right of a chart; the data is drawn against the left one.
package com.lorrevan.ubm.ui.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency mAxisDependency;

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }
}
