/*
 * Concrete binding for the carbon-status card. The static table maps energy_text to slot 1, and
 * mapBindings fills a two-slot array whose slot 0 is the LinearLayout root; the constructor casts
 * slot 1 into the superclass field. No variables exist, so setVariable returns false for every id
 * and a rebind only resets mDirtyFlags.
 */
package com.lorrevan.ubm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorrevan.ubm.R;

public class UbmItemHisCardCarbonStatusBindingImpl extends UbmItemHisCardCarbonStatusBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.energy_text, 1);
    }

    public long mDirtyFlags = -1L;

    public UbmItemHisCardCarbonStatusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: index 0 is the root and index 1 is energy_text, as the id table and the casts
        // below assume.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    public UbmItemHisCardCarbonStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag reports pending work, including the initial -1, which invalidateAll
            // replaces with 1 during construction.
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
