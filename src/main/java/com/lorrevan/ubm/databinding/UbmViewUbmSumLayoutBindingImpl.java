/*
 * Concrete binding for the trip summary layout. Setting either click listener stores it, sets its
 * dirty bit, notifies observers and requests a rebind; executeBindings then takes and clears the
 * flags under the lock and pushes only the listeners whose bits, or the invalidate-all bit, are
 * set onto the two selector views.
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

public class UbmViewUbmSumLayoutBindingImpl extends UbmViewUbmSumLayoutBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {

        sViewsWithIds = new SparseIntArray();
        // Only three views are found by id; slots 1 and 2, the type and date selectors, are found
        // through their binding tags because they carry click bindings.
        sViewsWithIds.put(R.id.top_chart, 3);
        sViewsWithIds.put(R.id.summary_view, 4);
        sViewsWithIds.put(R.id.detail_view, 5);
    }

    public long mDirtyFlags = -1L;

    public UbmViewUbmSumLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    public UbmViewUbmSumLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: 5 is the detail view, 2 the date selector, 1 the
        // type selector, 4 the summary and 3 the chart.
        super(bindingComponent, root, 0
                , (com.lorrevan.ubm.ui.view.TripSumFactorView) bindings[5]
                , (com.lorrevan.ubm.ui.view.TripSelectedTypeView) bindings[2]
                , (com.lorrevan.ubm.ui.view.TripSelectedTypeView) bindings[1]
                , (com.lorrevan.ubm.ui.view.TripResultBasicView) bindings[4]
                , (com.lorrevan.ubm.ui.view.HisChartTopView) bindings[3]
        );
        // Clearing the binding tags once the views are mapped leaves the views' tags free for
        // other use.
        this.selectedTypeView.setTag(null);
        this.selectedDateView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit layout: 0x1 type listener, 0x2 date listener, 0x4 invalidate-all.
            mDirtyFlags = 0x4L;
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
        if (com.lorrevan.ubm.BR.onSelectedTypeClick == variableId) {
            setOnSelectedTypeClick((android.view.View.OnClickListener) variable);
        } else if (com.lorrevan.ubm.BR.onSelectedDateClick == variableId) {
            setOnSelectedDateClick((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnSelectedTypeClick(@Nullable android.view.View.OnClickListener onSelectedTypeClick) {
        this.mOnSelectedTypeClick = onSelectedTypeClick;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onSelectedTypeClick);
        super.requestRebind();
    }

    @Override
    public void setOnSelectedDateClick(@Nullable android.view.View.OnClickListener onSelectedDateClick) {
        this.mOnSelectedDateClick = onSelectedDateClick;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onSelectedDateClick);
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
            // Taking and clearing the flags in one locked step means a setter that runs during the
            // bind sets its bit again and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onSelectedTypeClick = mOnSelectedTypeClick;
        android.view.View.OnClickListener onSelectedDateClick = mOnSelectedDateClick;

        // 0x5 is the type bit or the invalidate-all bit. After only setOnSelectedDateClick the
        // flags are 0x2: 0x2 & 0x5 is 0, so the type selector is left alone, while 0x2 & 0x6 is
        // nonzero and the date selector gets its listener.
        if ((dirtyFlags & 0x5L) != 0) {
            this.selectedTypeView.setOnClickListener(onSelectedTypeClick);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            this.selectedDateView.setOnClickListener(onSelectedDateClick);
        }
    }
}
