/*
 * Exposes the permission name and description text views and the action button of a permission
 * fragment layout as typed, non-null fields. The subclass supplies them, and this constructor only
 * stores the references.
 */
package com.lorrevan.ubm.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentAbstractPermissionBinding extends ViewDataBinding {

    // views
    @NonNull
    public final Button buttonPermission;
    @NonNull
    public final TextView textViewPermissionDesc;
    @NonNull
    public final TextView textViewPermissionName;

    /**
     * The parameter order is button, description, name, which is the reverse of the slot order in
     * the subclass table. The subclass therefore casts slots 3, 2 and 1 in that order.
     */
    public FragmentAbstractPermissionBinding(Object bindingComponent, View root, int localFieldCount,
                                                Button buttonPermission,
                                                TextView textViewPermissionDesc,
                                                TextView textViewPermissionName) {
        super(bindingComponent, root, localFieldCount);
        this.buttonPermission = buttonPermission;
        this.textViewPermissionDesc = textViewPermissionDesc;
        this.textViewPermissionName = textViewPermissionName;
    }

}
