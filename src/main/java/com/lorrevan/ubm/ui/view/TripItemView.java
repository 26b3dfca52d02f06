/*
 * Shows a value with a unit above a caption, as one cell of a trip summary. setData fills the
 * three texts, and setCenter can optionally center the top row and the caption horizontally.
 */
package com.lorrevan.ubm.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorrevan.ubm.R;

public class TripItemView extends RelativeLayout {

    private final Context mContext;
    private TextView tv_top_value;
    private TextView tv_bottom_unit;
    private TextView tv_top_unit;
    /**
     * Container of the top row (value plus unit), which setCenter moves.
     */
    private RelativeLayout rl_top;

    public TripItemView(@NonNull Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public TripItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public TripItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.ubm_item_trip_basic_layout, this);
        tv_top_value = inflate.findViewById(R.id.tv_top_value);
        tv_bottom_unit = inflate.findViewById(R.id.tv_bottom_unit);
        tv_top_unit = inflate.findViewById(R.id.tv_top_unit);
        rl_top = inflate.findViewById(R.id.rl_top);
    }

    /**
     * Any argument may be an empty string; TripResultBasicView passes "" as the unit for the
     * duration cell.
     */
    public void setData(String topValue, String topUnit, String bottomUnit) {
        tv_top_value.setText(topValue);
        tv_bottom_unit.setText(bottomUnit);
        tv_top_unit.setText(topUnit);
    }

    /**
     * The casts require that rl_top and tv_bottom_unit sit in a RelativeLayout, or a
     * ClassCastException follows. Only the CENTER_HORIZONTAL rule is added; rules already set in
     * the layout file are kept.
     */
    public void setCenter() {
        LayoutParams rl = (LayoutParams) rl_top.getLayoutParams();
        rl.addRule(CENTER_HORIZONTAL);
        // Setting the params back makes the view request a new layout, so the added rule takes
        // effect.
        rl_top.setLayoutParams(rl);

        LayoutParams layoutParams = (LayoutParams) tv_bottom_unit.getLayoutParams();
        layoutParams.addRule(CENTER_HORIZONTAL);
        tv_bottom_unit.setLayoutParams(layoutParams);
    }
}
