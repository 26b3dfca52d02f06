/*
 * Abstract view holder for a layout with two TextViews, tvSafeFactorNum and tvSafeFactorType; the
 * Impl subclass finds them in the inflated tree and passes them to this constructor, which only
 * stores them.
 */
package com.lorrevan.ubm.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class UbmItemCardSafeFactorLayoutBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView tvSafeFactorNum;
    @NonNull
    public final TextView tvSafeFactorType;

    public UbmItemCardSafeFactorLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            TextView tvSafeFactorNum,
            TextView tvSafeFactorType) {
        super(bindingComponent, root, localFieldCount);
        this.tvSafeFactorNum = tvSafeFactorNum;
        this.tvSafeFactorType = tvSafeFactorType;
    }
}
