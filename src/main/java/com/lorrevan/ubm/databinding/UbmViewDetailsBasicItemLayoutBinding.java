/*
 * Abstract binding that holds eight views of the basic-item card, three of them TripItemView and
 * one TripStartEndPointView, plus one bindable TripBasicItemEntity. The subclass fills the views
 * from its mapped array and implements setBasicItem. getBasicItem returns whatever was last
 * stored, or null before any set.
 */
package com.lorrevan.ubm.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for ubm_view_details_basic_item_layout (card 104): time, places, duration, mileage and speed.
 */
public abstract class UbmViewDetailsBasicItemLayoutBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.lorrevan.ubm.ui.view.TripItemView avgSpeedView;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final android.widget.ImageView drivingTagImage;
    @NonNull
    public final com.lorrevan.ubm.ui.view.TripItemView durationView;
    @NonNull
    public final android.view.View gradientView;
    @NonNull
    public final com.lorrevan.ubm.ui.view.TripItemView mileageView;
    @NonNull
    public final com.lorrevan.ubm.ui.view.TripStartEndPointView poiView;
    @NonNull
    public final android.widget.TextView startTimeText;

    /**
     * This is the variable named basic_item, matched by BR.basic_item in the subclass's
     * setVariable; only setBasicItem writes it.
     */
    @Bindable
    protected com.lorrevan.ubm.ui.tripdetails.models.TripBasicItemEntity mBasicItem;

    /**
     * Views arrive in the same order as slots 1 to 8 of the subclass's array, so each cast index
     * matches its parameter position.
     */
    public UbmViewDetailsBasicItemLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            com.lorrevan.ubm.ui.view.TripItemView avgSpeedView,
            android.widget.LinearLayout contentLayout,
            android.widget.ImageView drivingTagImage,
            com.lorrevan.ubm.ui.view.TripItemView durationView,
            android.view.View gradientView,
            com.lorrevan.ubm.ui.view.TripItemView mileageView,
            com.lorrevan.ubm.ui.view.TripStartEndPointView poiView,
            android.widget.TextView startTimeText) {
        super(bindingComponent, root, localFieldCount);
        this.avgSpeedView = avgSpeedView;
        this.contentLayout = contentLayout;
        this.drivingTagImage = drivingTagImage;
        this.durationView = durationView;
        this.gradientView = gradientView;
        this.mileageView = mileageView;
        this.poiView = poiView;
        this.startTimeText = startTimeText;
    }

    public abstract void setBasicItem(@Nullable com.lorrevan.ubm.ui.tripdetails.models.TripBasicItemEntity basic_item);

    @Nullable
    public com.lorrevan.ubm.ui.tripdetails.models.TripBasicItemEntity getBasicItem() {
        return mBasicItem;
    }
}
