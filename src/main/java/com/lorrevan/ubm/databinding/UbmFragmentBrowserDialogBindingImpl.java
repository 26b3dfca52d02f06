/*
 * Builds the browser dialog binding and wires its click listener. The button sits in slot 1, which
 * is not listed in sViewsWithIds; the title and WebView take slots 2 and 3, and the root takes
 * slot 0. setOnButtonClickListener stores the listener, sets dirty bit 0x1 and requests a rebind.
 * executeBindings then takes and clears the flags under the lock and applies the listener when bit
 * 0x1 or 0x2 is set.
 */
package com.lorrevan.ubm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorrevan.ubm.BR;
import com.lorrevan.ubm.R;

public class UbmFragmentBrowserDialogBindingImpl extends UbmFragmentBrowserDialogBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {

        // Slot 1 is left out of this table, yet the constructor still reads the button from
        // bindings[1].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.web_view_dialog, 3);
    }

    public long mDirtyFlags = -1L;

    public UbmFragmentBrowserDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    public UbmFragmentBrowserDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatButton) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.webkit.WebView) bindings[3]
        );
        this.buttonDialog.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidation bit and is distinct from 0x1, which
            // setOnButtonClickListener sets. After construction the flags are 0x2, so the first
            // pass sets the listener on the button, even if it is still null.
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
        if (com.lorrevan.ubm.BR.onButtonClickListener == variableId) {
            setOnButtonClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnButtonClickListener(@Nullable View.OnClickListener OnButtonClickListener) {
        this.onButtonClickListener = OnButtonClickListener;
        // OR keeps any bit already pending. For example, 0x2 from invalidateAll becomes 0x3, and
        // one executeBindings pass handles both.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the property changed, then requests a rebind so
        // the new listener reaches the button.
        notifyPropertyChanged(BR.onButtonClickListener);
        super.requestRebind();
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
        // Copying and zeroing the flags under the lock means a listener set during this pass sets
        // a fresh bit and triggers another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onButtonClickListener = this.onButtonClickListener;

        // Example: on a fresh binding that has had a listener set, the flags are 0x3, and 0x3 &
        // 0x3 is nonzero, so the button receives the listener. A null listener leaves the button
        // with no click handler.
        if ((dirtyFlags & 0x3L) != 0) {
            this.buttonDialog.setOnClickListener(onButtonClickListener);
        }
    }
}
