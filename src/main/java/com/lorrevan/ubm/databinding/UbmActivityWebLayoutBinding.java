/*
 * Base binding for a screen whose only mapped view is a WebView, exposed as the non-null field
 * webViewUbm.
 */
package com.lorrevan.ubm.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class UbmActivityWebLayoutBinding extends ViewDataBinding {

    // views
    @NonNull
    public final WebView webViewUbm;

    /**
     * Stores the WebView passed by the subclass after the superclass records the root.
     */
    public UbmActivityWebLayoutBinding(Object bindingComponent, View root, int localFieldCount,
                                          WebView webViewUbm) {
        super(bindingComponent, root, localFieldCount);
        this.webViewUbm = webViewUbm;
    }

}
