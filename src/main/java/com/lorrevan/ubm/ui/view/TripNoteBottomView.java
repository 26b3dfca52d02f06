/*
 * Inflates a bottom row with a feedback text and a clickable container; the container is made
 * visible and wired up only when a click listener is supplied.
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

public class TripNoteBottomView extends RelativeLayout {

    private final Context mContext;
    /**
     * Public so callers can reach the container; it is the child with id rl_top, not this view
     * itself.
     */
    public RelativeLayout relativeLayout;
    public TextView tvFeedBack;
    public TripNoteBottomView(@NonNull Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public TripNoteBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public TripNoteBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.ubm_view_details_item_bottom_layout, this);
        tvFeedBack = inflate.findViewById(R.id.tv_trip_feedback);
        relativeLayout = inflate.findViewById(R.id.rl_top);
    }

    /**
     * Visibility is forced to VISIBLE here, so until this is called the container keeps the
     * visibility set in the layout file. Passing null still shows the container, just without a
     * click action.
     */
    public void setOnFeedBackClick(OnClickListener onFeedBackClick) {
        relativeLayout.setVisibility(VISIBLE);
        relativeLayout.setOnClickListener(onFeedBackClick);
    }
}
