package com.lorrevan.ubm.ui.view;

import com.lorrevan.ubm.ui.charting.charts.RadarChart;
import com.lorrevan.ubm.ui.charting.components.XAxis;
import com.lorrevan.ubm.ui.charting.renderer.XAxisRendererRadarChart;
import com.lorrevan.ubm.ui.charting.utils.ViewPortHandler;

/**
 * X-axis renderer that RadarEventsView installs in place of the default one.
 */
public class CustomXAxisRender extends XAxisRendererRadarChart {
    public CustomXAxisRender(ViewPortHandler viewPortHandler, XAxis xAxis, RadarChart chart) {
        super(viewPortHandler, xAxis, chart);
    }
}
