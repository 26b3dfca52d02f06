/*
 * Concrete binding for the basic-item card. The id table assigns the eight views slots 1 to 8,
 * mapBindings fills a nine-slot array from the inflated tree, and the constructor casts the slots
 * in order into the superclass fields, with a RelativeLayout root at slot 0. The one variable,
 * basic_item, is accepted through setVariable or setBasicItem and stored without touching any view
 * or flag, so setting it triggers no rebind. mDirtyFlags, guarded by the object lock, is the only
 * rebind state.
 */
package com.lorrevan.ubm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lorrevan.ubm.R;

public class UbmViewDetailsBasicItemLayoutBindingImpl extends UbmViewDetailsBasicItemLayoutBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avg_speed_view, 1);
        sViewsWithIds.put(R.id.content_layout, 2);
        sViewsWithIds.put(R.id.driving_tag_image, 3);
        sViewsWithIds.put(R.id.duration_view, 4);
        sViewsWithIds.put(R.id.gradient_view, 5);
        sViewsWithIds.put(R.id.mileage_view, 6);
        sViewsWithIds.put(R.id.poi_view, 7);
        sViewsWithIds.put(R.id.start_time_text, 8);
    }


    public long mDirtyFlags = -1L;

    public UbmViewDetailsBasicItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root plus the eight mapped ids; it must stay equal to the highest slot in the
        // table plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    public UbmViewDetailsBasicItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.lorrevan.ubm.ui.view.TripItemView) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (com.lorrevan.ubm.ui.view.TripItemView) bindings[4]
                , (android.view.View) bindings[5]
                , (com.lorrevan.ubm.ui.view.TripItemView) bindings[6]
                , (com.lorrevan.ubm.ui.view.TripStartEndPointView) bindings[7]
                , (android.widget.TextView) bindings[8]
        );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Calling invalidateAll here marks the binding dirty, so the first rebind runs once the
        // view fields are set.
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
        // Only the basic_item id is handled; any other id yields false, and an object that is not
        // a TripBasicItemEntity passed under that id throws ClassCastException at the cast.
        if (com.lorrevan.ubm.BR.basic_item == variableId) {
            setBasicItem((com.lorrevan.ubm.ui.tripdetails.models.TripBasicItemEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBasicItem(@Nullable com.lorrevan.ubm.ui.tripdetails.models.TripBasicItemEntity BasicItem) {
        // Nothing in the layout reads this variable, so it is only kept.
        this.mBasicItem = BasicItem;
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
