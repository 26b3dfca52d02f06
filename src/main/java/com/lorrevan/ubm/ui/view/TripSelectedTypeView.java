/*
 * Inflates a layout holding one title TextView and exposes setTvTitle to change its text.
 */
package com.lorrevan.ubm.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrevan.ubm.R;

public class TripSelectedTypeView extends RelativeLayout {

    private final Context mContext;
    private TextView tvTitle;

    public TripSelectedTypeView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public TripSelectedTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public TripSelectedTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * Every constructor runs this once, so tvTitle is assigned before any call to setTvTitle.
     */
    private void initView() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.ubm_trip_select_text_view, this);
        tvTitle = inflate.findViewById(R.id.tv_select_title);
    }

    public void setTvTitle(String title) {
        tvTitle.setText(title);
    }
}
