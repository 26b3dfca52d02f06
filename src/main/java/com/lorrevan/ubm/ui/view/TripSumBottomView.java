/*
 * Wraps a TripHisEmptyView at the bottom of the trip summary and maps an EmptyStatus to both its
 * visibility and its content.
 */
package com.lorrevan.ubm.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorrevan.ubm.R;
import com.lorrevan.ubm.ui.triphistory.TripHisSumVM;

public class TripSumBottomView extends RelativeLayout {

    private final Context mContext;
    public TripHisEmptyView emptyView;

    public TripSumBottomView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public TripSumBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public TripSumBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.ubm_view_details_sum_bottom_layout, this);
        emptyView = inflate.findViewById(R.id.view_empty);
    }

    /**
     * A null status hides the empty view and returns without touching its content. This matters
     * because switching on a null enum inside TripHisEmptyView.setStatus would throw a
     * NullPointerException.
     */
    public void setStatus(TripHisSumVM.EmptyStatus status) {
        if (status == null) {
            emptyView.setVisibility(GONE);
        } else {
            switch (status) {
                case NOT_SHOW:
                    emptyView.setVisibility(GONE);
                    break;
                case SHOW_EMPTY:
                case SHOW_RELOAD:
                    emptyView.setVisibility(VISIBLE);
                    break;
                default:
                    break;
            }
            // Runs for every non-null status, including NOT_SHOW, so a hidden panel still carries
            // the empty look.
            emptyView.setStatus(status);
        }
    }
}
