// Stand-in for the chart library that ui.charting copies (not served): turns an entry's value into the text drawn beside it.
package com.lorrevan.ubm.ui.charting.formatter;

import com.lorrevan.ubm.ui.charting.data.Entry;
import com.lorrevan.ubm.ui.charting.utils.ViewPortHandler;

public interface IValueFormatter {
    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
