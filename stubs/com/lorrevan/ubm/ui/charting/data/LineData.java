// Stand-in for the chart library that ui.charting copies (not served): the series of a line chart.
package com.lorrevan.ubm.ui.charting.data;

import java.util.List;

public class LineData extends ChartData<LineDataSet> {
    public LineData(List<LineDataSet> dataSets) {
        super(dataSets);
    }
}
