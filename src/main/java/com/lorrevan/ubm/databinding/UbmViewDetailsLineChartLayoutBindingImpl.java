/*
 * Binds the top-speed text of the speed-chart card from a trip-line model. setTripLine, or
 * setVariable, stores the model, sets dirty bit 0x1 and schedules a rebind; invalidateAll sets bit
 * 0x2 instead. executeBindings takes and clears the flags under the lock. If either bit was set,
 * it copies the model's highSpeed string into the unnamed text view in slot 3.
 */
package com.lorrevan.ubm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.lorrevan.ubm.BR;
import com.lorrevan.ubm.R;

public class UbmViewDetailsLineChartLayoutBindingImpl extends UbmViewDetailsLineChartLayoutBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // mboundView3 takes its slot from its "binding_N" tag, not from this table. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_chart_bottom, 1);
        sViewsWithIds.put(R.id.view_line_chart, 2);
    }

    // views
    @NonNull
    private final android.widget.TextView mboundView3;

    /**
     * Bit 0x1 means the trip line changed and bit 0x2 means a full refresh. The start value of -1
     * keeps both set until the first rebind.
     */
    public long mDirtyFlags = -1L;

    public UbmViewDetailsLineChartLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the bottom row, the chart and the tagged text view at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    public UbmViewDetailsLineChartLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (com.lorrevan.ubm.ui.view.LineHistoryView) bindings[2]
        );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any pending bits are replaced by the full-refresh
            // bit, which still passes the 0x3 test in executeBindings.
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
        // Any other variable id leaves the model unchanged and returns false.
        if (com.lorrevan.ubm.BR.trip_line == variableId) {
            setTripLine((com.lorrevan.ubm.ui.tripdetails.models.TripLineData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTripLine(@Nullable com.lorrevan.ubm.ui.tripdetails.models.TripLineData TripLine) {
        this.mTripLine = TripLine;
        synchronized (this) {
            // ORs, so a pending full refresh stays set: after the constructor's 0x2, a set gives
            // 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.trip_line);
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
            // The copy and the clear happen inside one lock, so a set that arrives during the
            // rebind marks new work instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorrevan.ubm.ui.tripdetails.models.TripLineData tripLine = mTripLine;
        java.lang.String tripLineHighSpeed = null;

        // Example: flags of 0x1 after a set give 0x1 & 0x3 = 1, so the text is rewritten; flags of
        // 0 skip it.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model leaves tripLineHighSpeed null, so the text view is shown empty.
            if (tripLine != null) {
                // read tripLine.highSpeed
                tripLineHighSpeed = tripLine.highSpeed;
            }
            TextViewBindingAdapter.setText(this.mboundView3, tripLineHighSpeed);
        }
    }
}
