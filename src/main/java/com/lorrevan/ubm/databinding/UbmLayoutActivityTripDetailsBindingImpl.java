/*
 * Concrete binding for the trip details layout. mapBindings walks the inflated tree and fills a
 * four-slot array from the id table. The second constructor then casts slots 1 to 3 into the
 * header, multi-state view and RecyclerView fields. The vm variable can arrive through setVariable
 * with the BR.vm id or through setVm directly, and in both cases it is only stored. mDirtyFlags,
 * guarded by the object lock, goes to 1 on invalidateAll and back to 0 on executeBindings.
 */
package com.lorrevan.ubm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lorrevan.ubm.R;

public class UbmLayoutActivityTripDetailsBindingImpl extends UbmLayoutActivityTripDetailsBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_view, 1);
        sViewsWithIds.put(R.id.multi_state_view, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }


    public long mDirtyFlags = -1L;

    public UbmLayoutActivityTripDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 must equal the root plus the three mapped ids; a smaller count would make the
        // constructor's bindings[3] cast go out of range.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    public UbmLayoutActivityTripDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.lorrevan.ubm.ui.view.CommonHeadView) bindings[1]
                , (com.lorrevan.ubm.ui.view.MultiStateView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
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
        boolean variableSet = true;
        // Any other id returns false and leaves mVm unchanged; an object that is not a
        // TripResultDetailsVM passed under the vm id fails the cast with ClassCastException.
        if (com.lorrevan.ubm.BR.vm == variableId) {
            setVm((com.lorrevan.ubm.ui.tripdetails.TripResultDetailsVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.lorrevan.ubm.ui.tripdetails.TripResultDetailsVM Vm) {
        // Nothing in the layout reads this variable, so it is only kept.
        this.mVm = Vm;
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
