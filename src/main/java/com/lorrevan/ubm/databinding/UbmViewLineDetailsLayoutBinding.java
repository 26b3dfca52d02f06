/*
 * Declares the history header's bar chart, line chart and title text, and inflates that layout
 * through the data binding runtime. The binding only exposes the three views; no code here shows
 * or hides either chart.
 */
package com.lorrevan.ubm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lorrevan.ubm.R;

/**
 * Binding for ubm_view_line_details_layout (history header chart): the total above a line chart
 * and a bar chart, one of which shows at a time.
 */
public abstract class UbmViewLineDetailsLayoutBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.lorrevan.ubm.ui.view.CustomBarCharView barChart;
    @NonNull
    public final com.lorrevan.ubm.ui.view.LineHistoryView lineChart;
    @NonNull
    public final android.widget.TextView tvLineTitle;

    /**
     * The views come in the order of the subclass's slots: bar chart, line chart, then title.
     */
    public UbmViewLineDetailsLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            com.lorrevan.ubm.ui.view.CustomBarCharView barChart,
            com.lorrevan.ubm.ui.view.LineHistoryView lineChart,
            android.widget.TextView tvLineTitle) {
        super(bindingComponent, root, localFieldCount);
        this.barChart = barChart;
        this.lineChart = lineChart;
        this.tvLineTitle = tvLineTitle;
    }

    @NonNull
    public static UbmViewLineDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (UbmViewLineDetailsLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ubm_view_line_details_layout, root, attachToRoot, component);
    }
}
