/*
 * Maps the history header's two charts and title text into the base class's fields and runs a
 * binding cycle that binds nothing. The short constructor fills four slots from the id table. The
 * long one casts slots 1 to 3, clears the root tag, registers the binding on the root and marks it
 * dirty.
 */
package com.lorrevan.ubm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lorrevan.ubm.R;

public class UbmViewLineDetailsLayoutBindingImpl extends UbmViewLineDetailsLayoutBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The fields take their names from the binding, not from the ids. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_bar_chart, 1);
        sViewsWithIds.put(R.id.view_line_chart, 2);
        sViewsWithIds.put(R.id.tv_trip_value, 3);
    }

    /**
     * All bits are set at first, so the binding counts as pending until a rebind clears them.
     */
    public long mDirtyFlags = -1L;

    public UbmViewLineDetailsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus one for each entry in the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    public UbmViewLineDetailsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.lorrevan.ubm.ui.view.CustomBarCharView) bindings[1]
                , (com.lorrevan.ubm.ui.view.LineHistoryView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        ((android.view.View) bindings[0]).setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable exists, so every id is refused.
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
            // Zeroing the flags is enough for hasPendingBindings to report false afterwards.
            mDirtyFlags = 0;
        }
        // No variables: nothing to bind.
    }
}
