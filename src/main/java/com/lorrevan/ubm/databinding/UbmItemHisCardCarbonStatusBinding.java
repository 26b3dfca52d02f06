/*
 * Abstract binding for ubm_item_his_card_carbon_status that exposes its single TextView,
 * energyText. inflate takes the default binding component and has the library inflate the layout,
 * then returns the generated subclass cast to this type.
 */
package com.lorrevan.ubm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lorrevan.ubm.R;

public abstract class UbmItemHisCardCarbonStatusBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView energyText;

    public UbmItemHisCardCarbonStatusBinding(Object bindingComponent, View root, int localFieldCount,
            TextView energyText) {
        super(bindingComponent, root, localFieldCount);
        this.energyText = energyText;
    }

    @NonNull
    public static UbmItemHisCardCarbonStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // root is @Nullable; attachToRoot controls whether the inflated view is added to it.
        return (UbmItemHisCardCarbonStatusBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ubm_item_his_card_carbon_status, root, attachToRoot, component);
    }
}
