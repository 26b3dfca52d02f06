/*
 * Declares the views of the trip speed-chart card and a bindable trip-line model, whose top-speed
 * text a subclass binds. Callers set the model through the abstract setter and read it back
 * through the getter.
 */
package com.lorrevan.ubm.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for ubm_view_details_line_chart_layout (card 301): the top speed over the speed chart.
 */
public abstract class UbmViewDetailsLineChartLayoutBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.LinearLayout llChartBottom;
    @NonNull
    public final com.lorrevan.ubm.ui.view.LineHistoryView viewLineChart;

    /**
     * Only the subclass's setter writes this field. The getter returns whatever was last set,
     * including null.
     */
    @Bindable
    protected com.lorrevan.ubm.ui.tripdetails.models.TripLineData mTripLine;

    public UbmViewDetailsLineChartLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.LinearLayout llChartBottom,
            com.lorrevan.ubm.ui.view.LineHistoryView viewLineChart) {
        super(bindingComponent, root, localFieldCount);
        this.llChartBottom = llChartBottom;
        this.viewLineChart = viewLineChart;
    }

    /**
     * The subclass stores the value, marks it dirty and schedules a rebind, so the chart's text
     * follows the model.
     */
    public abstract void setTripLine(@Nullable com.lorrevan.ubm.ui.tripdetails.models.TripLineData trip_line);

    @Nullable
    public com.lorrevan.ubm.ui.tripdetails.models.TripLineData getTripLine() {
        return mTripLine;
    }
}
