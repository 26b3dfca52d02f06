/*
 * Builds the permission fragment binding. View ids map to slots 1 to 3 of a four-element array
 * with the root in slot 0, and the second constructor casts those slots into the base fields. With
 * no layout variables, the binding only sets dirty bit 0x1 in invalidateAll and clears it in
 * executeBindings.
 */
package com.lorrevan.ubm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorrevan.ubm.R;

public class FragmentAbstractPermissionBindingImpl extends FragmentAbstractPermissionBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {

        // These slot numbers decide which cast in the second constructor each view receives.
        // Swapping the two TextView slots would silently bind the name and description fields to
        // each other's views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_view_permission_name, 1);
        sViewsWithIds.put(R.id.text_view_permission_desc, 2);
        sViewsWithIds.put(R.id.button_permission, 3);
    }

    public long mDirtyFlags = -1L;

    public FragmentAbstractPermissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size: the root plus the three mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    public FragmentAbstractPermissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order (button, description, name), not
        // the slot order.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings also access
        // under the same lock.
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
        boolean variableSet = true;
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
        // Clears the flags. No variable drives any view, so there is nothing else to apply.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
