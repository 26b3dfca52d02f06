/*
 * Abstract binding for the trip details screen. It stores the header, the multi-state container
 * and the RecyclerView that the subclass finds, and it holds one bindable TripResultDetailsVM
 * behind setVm and getVm. inflate builds the layout with the default component, no parent and no
 * attachment, so the returned root is not attached to any parent.
 */
package com.lorrevan.ubm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lorrevan.ubm.R;

/**
 * Binding for ubm_layout_activity_trip_details: the title bar and the card list inside the loading/content switch.
 */
public abstract class UbmLayoutActivityTripDetailsBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.lorrevan.ubm.ui.view.CommonHeadView headView;
    @NonNull
    public final com.lorrevan.ubm.ui.view.MultiStateView multiStateView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Only the subclass's setVm writes this field; getVm returns it as is, and it may be null.
     */
    @Bindable
    protected com.lorrevan.ubm.ui.tripdetails.TripResultDetailsVM mVm;

    public UbmLayoutActivityTripDetailsBinding(Object bindingComponent, View root, int localFieldCount,
            com.lorrevan.ubm.ui.view.CommonHeadView headView,
            com.lorrevan.ubm.ui.view.MultiStateView multiStateView,
            androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.headView = headView;
        this.multiStateView = multiStateView;
        this.recyclerView = recyclerView;
    }

    /**
     * The subclass implements this method, and a value sent to setVariable under the BR.vm id also
     * ends up here.
     */
    public abstract void setVm(@Nullable com.lorrevan.ubm.ui.tripdetails.TripResultDetailsVM vm);

    @Nullable
    public com.lorrevan.ubm.ui.tripdetails.TripResultDetailsVM getVm() {
        return mVm;
    }

    @NonNull
    public static UbmLayoutActivityTripDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (UbmLayoutActivityTripDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ubm_layout_activity_trip_details, null, false, component);
    }
}
