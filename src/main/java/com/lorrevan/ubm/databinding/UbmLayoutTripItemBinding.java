/*
 * Abstract binding for a trip list item that holds nine views: five TextViews, an ImageView, a
 * RelativeLayout, a HisCardCarbonStatusView and a TripStartEndPointView. It declares no bindable
 * variables, and the Impl subclass supplies every view through the constructor, which only stores
 * them.
 */
package com.lorrevan.ubm.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.lorrevan.ubm.ui.view.HisCardCarbonStatusView;
import com.lorrevan.ubm.ui.view.TripStartEndPointView;

public abstract class UbmLayoutTripItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView icLevelText;
    @NonNull
    public final HisCardCarbonStatusView riskFrame;
    @NonNull
    public final TripStartEndPointView tripHisAddress;
    @NonNull
    public final TextView tvHisTimes;
    @NonNull
    public final ImageView tvRiskIcon;
    @NonNull
    public final TextView tvRiskTxt;
    @NonNull
    public final TextView tvTripKM;
    @NonNull
    public final TextView tvTripStart;
    @NonNull
    public final RelativeLayout ubmRlRiskInfo;

    /**
     * Parameters follow field-name order, not layout order, so the subclass passes its slots out
     * of sequence, for example slot 5 for icLevelText and slot 9 for riskFrame.
     */
    public UbmLayoutTripItemBinding(Object bindingComponent, View root, int localFieldCount,
            TextView icLevelText,
            HisCardCarbonStatusView riskFrame,
            TripStartEndPointView tripHisAddress,
            TextView tvHisTimes,
            ImageView tvRiskIcon,
            TextView tvRiskTxt,
            TextView tvTripKM,
            TextView tvTripStart,
            RelativeLayout ubmRlRiskInfo) {
        super(bindingComponent, root, localFieldCount);
        this.icLevelText = icLevelText;
        this.riskFrame = riskFrame;
        this.tripHisAddress = tripHisAddress;
        this.tvHisTimes = tvHisTimes;
        this.tvRiskIcon = tvRiskIcon;
        this.tvRiskTxt = tvRiskTxt;
        this.tvTripKM = tvTripKM;
        this.tvTripStart = tvTripStart;
        this.ubmRlRiskInfo = ubmRlRiskInfo;
    }
}
