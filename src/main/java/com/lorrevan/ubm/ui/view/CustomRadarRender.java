package com.lorrevan.ubm.ui.view;

import com.lorrevan.ubm.ui.charting.animation.ChartAnimator;
import com.lorrevan.ubm.ui.charting.charts.RadarChart;
import com.lorrevan.ubm.ui.charting.renderer.RadarChartRenderer;
import com.lorrevan.ubm.ui.charting.utils.ViewPortHandler;

/**
 * Data renderer that RadarEventsView installs in place of the default one.
 */
public class CustomRadarRender extends RadarChartRenderer {
    public CustomRadarRender(RadarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
}
