/*
 * Builds the trip history summary binding. mapBindings fills a three-slot array holding the root,
 * the header and the list, and the constructor casts slots 1 and 2 into the base fields. The vm
 * variable is accepted through setVm or setVariable. setVm only stores the view model without
 * marking anything dirty, and executeBindings never reads it, so setting it changes no view here.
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
import com.lorrevan.ubm.ui.triphistory.TripHisSumVM;

public class UbmActivityHistorySumLayoutBindingImpl extends UbmActivityHistorySumLayoutBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {

        sViewsWithIds = new SparseIntArray();
        // The slot numbers, not the names, link the layout ids common_head_layout and recycleview
        // to the fields commonHeadView and recycleView.
        sViewsWithIds.put(R.id.common_head_layout, 1);
        sViewsWithIds.put(R.id.recycleview, 2);
    }

    public long mDirtyFlags = -1L;

    public UbmActivityHistorySumLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    public UbmActivityHistorySumLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.lorrevan.ubm.ui.view.CommonHeadView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings return true until executeBindings resets
            // the flags to 0.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Matches only BR.vm; any other id returns false so the caller knows this binding has no
        // such variable. A value of another type throws ClassCastException.
        if (com.lorrevan.ubm.BR.vm == variableId) {
            setVm((com.lorrevan.ubm.ui.triphistory.TripHisSumVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable TripHisSumVM vm) {
        // Only stores the reference. No dirty bit is set and no rebind is requested.
        this.mVm = vm;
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
        // Clears the flags without reading mVm.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
