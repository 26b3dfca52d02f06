/*
 * Locates the header's map view and score view in an inflated tree and runs a binding cycle with
 * no variables. The short constructor maps three slots. The long one casts slots 1 and 2 into the
 * base fields, clears the relative-layout root's tag, registers this binding on the root and marks
 * it dirty. Each rebind only zeroes the flags.
 */
package com.lorrevan.ubm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lorrevan.ubm.R;

public class UbmViewGdMapLayoutBindingImpl extends UbmViewGdMapLayoutBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map_view, 1);
        sViewsWithIds.put(R.id.score_view, 2);
    }


    /**
     * Starts with all bits set, so hasPendingBindings is true from construction until the first
     * rebind.
     */
    public long mDirtyFlags = -1L;

    public UbmViewGdMapLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 is the root, 1 the map and 2 the score. The count must cover the highest index
        // in the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    public UbmViewGdMapLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.amap.api.maps.MapView) bindings[1]
                , (com.lorrevan.ubm.ui.view.TripScoreView) bindings[2]
        );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single bit this layout uses, so the binding reports pending until
            // executeBindings clears it.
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
        // This layout declares no variables.
        return false;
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
            // No view here is set from a variable, so clearing the flags is all a rebind does.
            mDirtyFlags = 0;
        }
    }
}
