/*
 * Builds the web screen binding. mapBindings fills a two-slot array with the root in slot 0 and
 * the WebView in slot 1, and the constructor casts slot 1 into the base field. There are no layout
 * variables, so the dirty flag only moves between 0x1 after invalidateAll and 0 after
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

public class UbmActivityWebLayoutBindingImpl extends UbmActivityWebLayoutBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.web_view_ubm, 1);
    }

    public long mDirtyFlags = -1L;

    public UbmActivityWebLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2 is the root plus the single id in sViewsWithIds. Mapping another view needs both
        // a table entry and a larger size.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    public UbmActivityWebLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.webkit.WebView) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Called after the root tag is set; it marks the binding dirty and requests the first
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
        // Returns true for every id without storing anything.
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
        // Clears the flags. No view depends on a variable, so nothing is applied.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
