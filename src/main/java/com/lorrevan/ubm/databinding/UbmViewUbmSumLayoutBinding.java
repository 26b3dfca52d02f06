/*
 * Abstract binding for the trip summary layout: it exposes the factor detail view, the two
 * selector views, the result summary view and the chart header, plus two click listeners that the
 * concrete subclass writes to the selector views. Callers get an instance through inflate, set the
 * listeners through the abstract setters and read them back through the getters.
 */
package com.lorrevan.ubm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lorrevan.ubm.R;
import com.lorrevan.ubm.ui.view.HisChartTopView;
import com.lorrevan.ubm.ui.view.TripResultBasicView;
import com.lorrevan.ubm.ui.view.TripSelectedTypeView;
import com.lorrevan.ubm.ui.view.TripSumFactorView;

public abstract class UbmViewUbmSumLayoutBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TripSumFactorView detailView;
    @NonNull
    public final TripSelectedTypeView selectedDateView;
    @NonNull
    public final TripSelectedTypeView selectedTypeView;
    @NonNull
    public final TripResultBasicView summaryView;
    @NonNull
    public final HisChartTopView topChart;

    /**
     * Written only by the subclass setters, which also mark the matching dirty bit so the next
     * executeBindings hands the listener to its view.
     */
    @Bindable
    protected View.OnClickListener mOnSelectedTypeClick;
    @Bindable
    protected View.OnClickListener mOnSelectedDateClick;

    /**
     * The views arrive already cast from the mapped bindings array; localFieldCount is the number
     * of observable fields the binding watches.
     */
    public UbmViewUbmSumLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            TripSumFactorView detailView,
            TripSelectedTypeView selectedDateView,
            TripSelectedTypeView selectedTypeView,
            TripResultBasicView summaryView,
            HisChartTopView topChart) {
        super(bindingComponent, root, localFieldCount);
        this.detailView = detailView;
        this.selectedDateView = selectedDateView;
        this.selectedTypeView = selectedTypeView;
        this.summaryView = summaryView;
        this.topChart = topChart;
    }

    public abstract void setOnSelectedTypeClick(@Nullable View.OnClickListener onSelectedTypeClick);

    @Nullable
    public View.OnClickListener getOnSelectedTypeClick() {
        return mOnSelectedTypeClick;
    }

    public abstract void setOnSelectedDateClick(@Nullable View.OnClickListener onSelectedDateClick);

    @Nullable
    public View.OnClickListener getOnSelectedDateClick() {
        return mOnSelectedDateClick;
    }

    /**
     * Inflates the layout through the data-binding machinery with the default component, so the
     * returned object is the generated implementation for this layout.
     */
    @NonNull
    public static UbmViewUbmSumLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (UbmViewUbmSumLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ubm_view_ubm_sum_layout, root, attachToRoot, component);
    }
}
