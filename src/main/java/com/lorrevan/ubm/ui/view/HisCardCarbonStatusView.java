package com.lorrevan.ubm.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.lorrevan.ubm.databinding.UbmItemHisCardCarbonStatusBinding;
import com.lorrevan.ubm.ui.triphistory.models.TripHistoryEntity;

/**
 * The carbon line of a history trip card: the trip's energy in grams, shown only when the trip
 * has one.
 */
public class HisCardCarbonStatusView extends FrameLayout {

    private final UbmItemHisCardCarbonStatusBinding binding;

    public HisCardCarbonStatusView(Context context) {
        this(context, null);
    }

    public HisCardCarbonStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = UbmItemHisCardCarbonStatusBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setData(TripHistoryEntity entity) {
        binding.energyText.setText(entity.energy + "g");
        setVisibility(entity.energy > 0 ? VISIBLE : GONE);
    }
}
