/*
 * Holds the description text and the settings button of the abnormal-trip card for a subclass that
 * finds them in the inflated layout.
 */
package com.lorrevan.ubm.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for ubm_view_details_invalid_trip_layout (card 100, the abnormal trip).
 */
public abstract class UbmViewDetailsInvalidTripLayoutBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView tvDesc;
    @NonNull
    public final android.widget.TextView tvSettingButton;

    /**
     * Both views arrive already located, in the order of the subclass's slot table: the
     * description first, then the button.
     */
    public UbmViewDetailsInvalidTripLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.TextView tvDesc,
            android.widget.TextView tvSettingButton) {
        super(bindingComponent, root, localFieldCount);
        this.tvDesc = tvDesc;
        this.tvSettingButton = tvSettingButton;
    }
}
