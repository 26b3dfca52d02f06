/*
 * Abstract binding for the empty trip-history layout: it holds the background image, the
 * description text and the reload text as final fields, set once by the generated subclass from
 * the views it maps out of the inflated tree.
 */
package com.lorrevan.ubm.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class UbmViewTripHisEmptyLayoutBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView ivEmptyBg;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvReload;

    public UbmViewTripHisEmptyLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView ivEmptyBg,
            TextView tvDesc,
            TextView tvReload) {
        super(bindingComponent, root, localFieldCount);
        this.ivEmptyBg = ivEmptyBg;
        this.tvDesc = tvDesc;
        this.tvReload = tvReload;
    }
}
