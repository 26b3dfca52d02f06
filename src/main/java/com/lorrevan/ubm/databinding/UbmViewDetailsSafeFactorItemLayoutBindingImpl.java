/*
 * Binds the safe-factor card's QA icon to a click handler. setClickProxy stores the handler, sets
 * dirty bit 0x1 and schedules a rebind; invalidateAll sets bit 0x2. On a rebind with either bit
 * set, the code fills one reused OnClickListenerImpl with the handler and puts it on the icon in
 * slot 4. If the handler is null, it clears the icon's listener instead. The listener forwards
 * each click to the handler's onQaClick.
 */
package com.lorrevan.ubm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lorrevan.ubm.BR;
import com.lorrevan.ubm.R;

public class UbmViewDetailsSafeFactorItemLayoutBindingImpl extends UbmViewDetailsSafeFactorItemLayoutBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // mboundView4 takes its slot from its "binding_N" tag, not from this table. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycleview, 1);
        sViewsWithIds.put(R.id.root_layout, 2);
        sViewsWithIds.put(R.id.tv_safe_num, 3);
    }

    // views
    @NonNull
    private final android.widget.ImageView mboundView4;
    // listeners
    private OnClickListenerImpl mClickProxyOnQaClickAndroidViewViewOnClickListener;

    /**
     * Bit 0x1 marks a new click handler and bit 0x2 a full refresh. The start value of -1 keeps
     * both set until the first rebind.
     */
    public long mDirtyFlags = -1L;

    public UbmViewDetailsSafeFactorItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, the list, the row, the count text and the tagged icon at 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    public UbmViewDetailsSafeFactorItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 0x2, which still passes the 0x3 test when the
            // rebind runs.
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
        // For any id other than clickProxy, stores nothing and returns false.
        if (com.lorrevan.ubm.BR.clickProxy == variableId) {
            setClickProxy((com.lorrevan.ubm.ui.tripdetails.TripResultDetailsActivity.ClickProxyHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickProxy(@Nullable com.lorrevan.ubm.ui.tripdetails.TripResultDetailsActivity.ClickProxyHandler ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized (this) {
            // ORs, so a pending full refresh stays set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickProxy);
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
        long dirtyFlags = 0;
        synchronized (this) {
            // The copy and the clear happen under one lock, so a handler set during the rebind
            // leaves fresh work for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorrevan.ubm.ui.tripdetails.TripResultDetailsActivity.ClickProxyHandler clickProxy = mClickProxy;
        OnClickListenerImpl clickProxyOnQaClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // The listener object is made once and kept in a field. Later rebinds only swap its
            // handler, so the icon is given the same instance each time.
            if (clickProxy != null) {
                // read clickProxy::onQaClick
                clickProxyOnQaClickAndroidViewViewOnClickListener = (((mClickProxyOnQaClickAndroidViewViewOnClickListener == null)
                        ? (mClickProxyOnQaClickAndroidViewViewOnClickListener = new OnClickListenerImpl())
                        : mClickProxyOnQaClickAndroidViewViewOnClickListener).setValue(clickProxy));
            }
            // This runs even when the handler is null, and then passes null so the icon loses any
            // earlier listener.
            this.mboundView4.setOnClickListener(clickProxyOnQaClickAndroidViewViewOnClickListener);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        /**
         * The handler that each click goes to. It is replaced on every rebind that has a non-null
         * handler.
         */
        private com.lorrevan.ubm.ui.tripdetails.TripResultDetailsActivity.ClickProxyHandler value;

        public OnClickListenerImpl setValue(com.lorrevan.ubm.ui.tripdetails.TripResultDetailsActivity.ClickProxyHandler value) {
            this.value = value;
            // Returning null for a null handler lets the caller pass the result straight to
            // setOnClickListener and so clear the listener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onQaClick(arg0);
        }
    }
}
