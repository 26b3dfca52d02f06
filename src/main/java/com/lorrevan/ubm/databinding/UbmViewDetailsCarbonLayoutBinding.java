/*
 * Holds the carbon card's one text view for a subclass that finds it in the inflated layout and
 * drives its rebinds.
 */
package com.lorrevan.ubm.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for ubm_view_details_carbon_layout (card 105).
 */
public abstract class UbmViewDetailsCarbonLayoutBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView energyText;

    /**
     * localFieldCount is the number of observed fields the subclass tracks. The text view arrives
     * already located.
     */
    public UbmViewDetailsCarbonLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.TextView energyText) {
        super(bindingComponent, root, localFieldCount);
        this.energyText = energyText;
    }
}
