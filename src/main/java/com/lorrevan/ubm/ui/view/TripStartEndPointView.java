/*
 * Shows a trip's start and end places in two TextViews, with a shared text size that callers can
 * override.
 */
package com.lorrevan.ubm.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrevan.ubm.R;

public class TripStartEndPointView extends RelativeLayout {

    private Context mContext;
    private TextView tv_startPoint;
    private TextView tv_endPoint;

    /**
     * The shorter constructors delegate to the three-argument one, so initView runs once per
     * instance.
     */
    public TripStartEndPointView(Context context) {
        this(context, null);
        mContext = context;
    }

    public TripStartEndPointView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    public TripStartEndPointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.ubm_view_start_end_point_layout, this);
        tv_startPoint = inflate.findViewById(R.id.tv_start_point);
        tv_endPoint = inflate.findViewById(R.id.tv_end_point);
    }

    public void setData(String startPoint, String endPoint) {
        tv_startPoint.setText(startPoint);
        tv_endPoint.setText(endPoint);
    }

    /**
     * The size is taken as dp, so 14 means 14 dp on every screen. Unlike sp, dp ignores the system
     * font scale.
     */
    public void setTextSize(int size) {
        tv_startPoint.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        tv_endPoint.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

}
