/*
 * Declares the views of the risk-event summary (the toggle icon, the factor list, the count text
 * and the details text) and inflates that layout through the data binding runtime. Nothing here
 * reacts to the toggle; the class only exposes the views.
 */
package com.lorrevan.ubm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lorrevan.ubm.R;

/**
 * Binding for ubm_view_sum_safe_factor_layout: the risk-event count, the toggle and the grid of
 * event factors.
 */
public abstract class UbmViewSumSafeFactorLayoutBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView expandIcon;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView safeNumText;
    @NonNull
    public final android.widget.TextView showDetailsText;

    /**
     * The views arrive in the order of the subclass's slots 1 to 4, so the parameter order here
     * must match that table.
     */
    public UbmViewSumSafeFactorLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.ImageView expandIcon,
            androidx.recyclerview.widget.RecyclerView recyclerView,
            android.widget.TextView safeNumText,
            android.widget.TextView showDetailsText) {
        super(bindingComponent, root, localFieldCount);
        this.expandIcon = expandIcon;
        this.recyclerView = recyclerView;
        this.safeNumText = safeNumText;
        this.showDetailsText = showDetailsText;
    }

    @NonNull
    public static UbmViewSumSafeFactorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (UbmViewSumSafeFactorLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ubm_view_sum_safe_factor_layout, root, attachToRoot, component);
    }
}
