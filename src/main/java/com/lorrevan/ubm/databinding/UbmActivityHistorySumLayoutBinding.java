/*
 * Base binding for a trip history summary screen, with a header view, a RecyclerView and one
 * layout variable of type TripHisSumVM. inflate builds the layout through the default binding
 * component without a parent. setVm, implemented by the subclass, stores the view model that getVm
 * returns.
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
import androidx.recyclerview.widget.RecyclerView;

import com.lorrevan.ubm.R;
import com.lorrevan.ubm.ui.triphistory.TripHisSumVM;
import com.lorrevan.ubm.ui.view.CommonHeadView;

public abstract class UbmActivityHistorySumLayoutBinding extends ViewDataBinding {

    // views
    @NonNull
    public final CommonHeadView commonHeadView;
    @NonNull
    public final RecyclerView recycleView;

    /**
     * Protected, so it is written through setVm rather than by callers. getVm returns null until a
     * view model is set.
     */
    @Bindable
    protected TripHisSumVM mVm;

    public UbmActivityHistorySumLayoutBinding(Object bindingComponent, View root, int localFieldCount,
                                                 com.lorrevan.ubm.ui.view.CommonHeadView commonHeadView,
                                                 androidx.recyclerview.widget.RecyclerView recycleView) {
        super(bindingComponent, root, localFieldCount);
        this.commonHeadView = commonHeadView;
        this.recycleView = recycleView;
    }

    @NonNull
    public static UbmActivityHistorySumLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (UbmActivityHistorySumLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ubm_activity_history_sum_layout, null, false, component);
    }

    /**
     * setVariable with BR.vm is routed here as well.
     */
    public abstract void setVm(@Nullable TripHisSumVM vm);

    @Nullable
    public TripHisSumVM getVm() {
        return mVm;
    }
}
