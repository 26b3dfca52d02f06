/*
 * Abstract holder for two views of the auto-record details card, the ImageView ivAutoBg and a
 * plain View safeHiddenView. The Impl subclass reads them from slots 1 and 2 and passes them to
 * this constructor, which only stores them.
 */
package com.lorrevan.ubm.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for ubm_view_details_auto_record_layout (card 103).
 */
public abstract class UbmViewDetailsAutoRecordLayoutBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView ivAutoBg;
    @NonNull
    public final android.view.View safeHiddenView;

    public UbmViewDetailsAutoRecordLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.ImageView ivAutoBg,
            android.view.View safeHiddenView) {
        super(bindingComponent, root, localFieldCount);
        this.ivAutoBg = ivAutoBg;
        this.safeHiddenView = safeHiddenView;
    }
}
