/*
 * Holds this card's QA icon and its settings button for a subclass that finds them in the inflated
 * layout.
 */
package com.lorrevan.ubm.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for ubm_view_details_not_by_user_layout (card 401, "not driven by me").
 */
public abstract class UbmViewDetailsNotByUserLayoutBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView ivQaInvalid;
    @NonNull
    public final android.widget.TextView tvSettingButton;

    /**
     * The icon comes first and the button second, matching slots 1 and 2 of the subclass's id
     * table.
     */
    public UbmViewDetailsNotByUserLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.ImageView ivQaInvalid,
            android.widget.TextView tvSettingButton) {
        super(bindingComponent, root, localFieldCount);
        this.ivQaInvalid = ivQaInvalid;
        this.tvSettingButton = tvSettingButton;
    }
}
