/*
 * Declares the views of the safe-factor card and a bindable click handler, which a subclass wires
 * to the card's QA icon. Callers pass the handler through the abstract setter; the getter returns
 * the last one set.
 */
package com.lorrevan.ubm.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for ubm_view_details_safe_factor_item_layout (card 102): the event count and the factor grid; its QA icon calls clickProxy.onQaClick.
 */
public abstract class UbmViewDetailsSafeFactorItemLayoutBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycleview;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView tvSafeNum;

    /**
     * Held here so the subclass's rebind can build the icon's click listener from it. A null value
     * means the icon gets no listener.
     */
    @Bindable
    protected com.lorrevan.ubm.ui.tripdetails.TripResultDetailsActivity.ClickProxyHandler mClickProxy;

    public UbmViewDetailsSafeFactorItemLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            androidx.recyclerview.widget.RecyclerView recycleview,
            android.widget.LinearLayout rootLayout,
            android.widget.TextView tvSafeNum) {
        super(bindingComponent, root, localFieldCount);
        this.recycleview = recycleview;
        this.rootLayout = rootLayout;
        this.tvSafeNum = tvSafeNum;
    }

    /**
     * The subclass stores the handler, marks it dirty and schedules a rebind, so the listener
     * changes on the next rebind rather than at once.
     */
    public abstract void setClickProxy(@Nullable com.lorrevan.ubm.ui.tripdetails.TripResultDetailsActivity.ClickProxyHandler clickProxy);

    @Nullable
    public com.lorrevan.ubm.ui.tripdetails.TripResultDetailsActivity.ClickProxyHandler getClickProxy() {
        return mClickProxy;
    }
}
