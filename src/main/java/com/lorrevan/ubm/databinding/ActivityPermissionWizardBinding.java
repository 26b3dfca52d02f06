/*
 * Exposes the tab strip and the ViewPager2 of a permission wizard screen as typed, non-null
 * fields. The subclass supplies both views from the inflated layout, and the base constructor only
 * stores the references after ViewDataBinding records the root.
 */
package com.lorrevan.ubm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class ActivityPermissionWizardBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TabLayout tabPermission;

    @NonNull
    public final ViewPager2 viewPagerPermission;

    /**
     * localFieldCount is the number of observable fields watched by the binding; the subclass
     * passes 0.
     */
    public ActivityPermissionWizardBinding(Object bindingComponent, View root, int localFieldCount,
                                              TabLayout tabPermission,
                                              ViewPager2 viewPagerPermission) {
        super(bindingComponent, root, localFieldCount);
        this.tabPermission = tabPermission;
        this.viewPagerPermission = viewPagerPermission;
    }

}
