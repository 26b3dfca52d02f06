/*
 * Declares the map view and the score view of the details header, and inflates that layout through
 * the data binding runtime. The inflate method uses the default binding component and returns the
 * binding that the runtime creates for the layout, typed as this class.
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
 * Binding for ubm_view_gd_map_layout: the map of the details header and the score over it.
 */
public abstract class UbmViewGdMapLayoutBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.amap.api.maps.MapView mapView;
    @NonNull
    public final com.lorrevan.ubm.ui.view.TripScoreView scoreView;

    public UbmViewGdMapLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            com.amap.api.maps.MapView mapView,
            com.lorrevan.ubm.ui.view.TripScoreView scoreView) {
        super(bindingComponent, root, localFieldCount);
        this.mapView = mapView;
        this.scoreView = scoreView;
    }

    @NonNull
    public static UbmViewGdMapLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is whatever was set globally through DataBindingUtil, possibly
        // null. It is passed to every binding made here.
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (UbmViewGdMapLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ubm_view_gd_map_layout, root, attachToRoot, component);
    }
}
