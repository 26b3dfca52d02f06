/*
 * Base binding for a dialog layout with a title, a WebView and a button, plus one bindable
 * variable: the button's click listener. inflate attaches to a parent or not, as attachToRoot
 * chooses. The subclass implements setOnButtonClickListener so that a new listener reaches the
 * button on the next rebind.
 */
package com.lorrevan.ubm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorrevan.ubm.R;

public abstract class UbmFragmentBrowserDialogBinding extends ViewDataBinding {
    /**
     * Writing this public field directly skips the dirty flag and the rebind. Only
     * setOnButtonClickListener makes the button pick up the change.
     */
    @Bindable
    public View.OnClickListener onButtonClickListener;

    // views
    @NonNull
    public final AppCompatButton buttonDialog;
    @NonNull
    public final TextView titleDialog;
    @NonNull
    public final WebView webViewDialog;

    public UbmFragmentBrowserDialogBinding(Object bindingComponent, View root, int localFieldCount,
                                              AppCompatButton buttonDialog,
                                              TextView titleDialog,
                                              WebView webViewDialog) {
        super(bindingComponent, root, localFieldCount);
        this.buttonDialog = buttonDialog;
        this.titleDialog = titleDialog;
        this.webViewDialog = webViewDialog;
    }

    public abstract void setOnButtonClickListener(@Nullable View.OnClickListener onButtonClickListener);

    @NonNull
    public static UbmFragmentBrowserDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (UbmFragmentBrowserDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ubm_fragment_browser_dialog, root, attachToRoot, component);
    }
}
