/*
 * Builds the permission wizard binding from an inflated layout. The static table maps each view id
 * to a slot, mapBindings fills a three-element array from the root, and the second constructor
 * casts slots 1 and 2 into the base fields. The layout declares no variables, so the dirty flag
 * only moves between 0x1 after invalidateAll and 0 after executeBindings.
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

public class ActivityPermissionWizardBindingImpl extends ActivityPermissionWizardBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {

        // Slot 0 is taken by the root layout, so the ids start at 1. That matches the array size
        // of 3 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_permission, 1);
        sViewsWithIds.put(R.id.view_pager_permission, 2);
    }

    /**
     * Starts at -1, with all bits set, so hasPendingBindings reports true until invalidateAll
     * narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public ActivityPermissionWizardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    public ActivityPermissionWizardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.tabs.TabLayout) bindings[1]
                , (androidx.viewpager2.widget.ViewPager2) bindings[2]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding can find it from the
        // view later.
        setRootTag(root);
        // Runs last, after the root is tagged: it marks the binding dirty and schedules the first
        // rebind.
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

    /**
     * There is no expression to evaluate, so this only clears the flags under the lock. Afterwards
     * hasPendingBindings returns false.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
