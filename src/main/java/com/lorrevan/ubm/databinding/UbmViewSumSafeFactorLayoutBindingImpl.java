/*
 * Finds the four views of the risk-event summary in an inflated tree and runs a binding cycle with
 * no variables. The short constructor maps five slots through the id table. The long one casts
 * slots 1 to 4 into the base fields, clears the root tag, registers the binding on the root and
 * marks it dirty. Rebinds only zero the flags.
 */
package com.lorrevan.ubm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lorrevan.ubm.R;

public class UbmViewSumSafeFactorLayoutBindingImpl extends UbmViewSumSafeFactorLayoutBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.expand_icon, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.safe_num_text, 3);
        sViewsWithIds.put(R.id.show_details_text, 4);
    }

    /**
     * Starts with all bits set, so the binding is pending until its first rebind.
     */
    public long mDirtyFlags = -1L;

    public UbmViewSumSafeFactorLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root and the four ids listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    public UbmViewSumSafeFactorLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
        );
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the one bit this layout uses and schedules a rebind that will clear it.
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
        // There are no variables, so every id returns false.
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
            // Once the flags are zero, hasPendingBindings returns false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
        // No variables: nothing to bind.
    }
}
