// Stand-in for the chart library that ui.charting copies (not served): turns an axis value into its label.
package com.lorrevan.ubm.ui.charting.formatter;

import com.lorrevan.ubm.ui.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
