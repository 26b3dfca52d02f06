/*
 * Concrete binding for the trip item layout. The id table gives each of the nine views a slot from
 * 1 to 9, and mapBindings fills a ten-slot array from the inflated tree. The constructor casts
 * each slot to the matching field type, with the RelativeLayout root at slot 0. No variables
 * exist, so setVariable returns false for every id and a rebind only resets mDirtyFlags.
 */
package com.lorrevan.ubm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorrevan.ubm.R;

public class UbmLayoutTripItemBindingImpl extends UbmLayoutTripItemBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_trip_start, 1);
        sViewsWithIds.put(R.id.ubm_rl_risk_info, 2);
        sViewsWithIds.put(R.id.tv_risk_icon, 3);
        sViewsWithIds.put(R.id.tv_risk_txt, 4);
        sViewsWithIds.put(R.id.ic_level_text, 5);
        sViewsWithIds.put(R.id.trip_his_address, 6);
        sViewsWithIds.put(R.id.tv_trip_KM, 7);
        sViewsWithIds.put(R.id.tv_his_times, 8);
        sViewsWithIds.put(R.id.risk_frame, 9);
    }

    public long mDirtyFlags = -1L;

    public UbmLayoutTripItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is one slot for the root plus nine mapped ids, the highest being risk_frame at 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    public UbmLayoutTripItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the superclass parameter list; for example, slot 5
        // (ic_level_text) goes first because icLevelText is the first parameter.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[5]
                , (com.lorrevan.ubm.ui.view.HisCardCarbonStatusView) bindings[9]
                , (com.lorrevan.ubm.ui.view.TripStartEndPointView) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[1]
                , (android.widget.RelativeLayout) bindings[2]
        );
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag bit this binding uses, since it tracks no variables.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
