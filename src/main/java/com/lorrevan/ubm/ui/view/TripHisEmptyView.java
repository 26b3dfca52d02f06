/*
 * Inflates a placeholder panel with an image, a description and a reload label. setStatus switches
 * it between an "empty" look and a "reload" look. Taps on the reload label go to the onReloadClick
 * callback, which may be set at any time because it is read at click time. TripSumBottomView
 * embeds this view and decides whether it is visible, while this class only picks the content.
 */
package com.lorrevan.ubm.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorrevan.ubm.R;
import com.lorrevan.ubm.ui.triphistory.TripHisSumVM;

public class TripHisEmptyView extends RelativeLayout {

    private final Context mContext;
    private TextView tv_reload;
    private ImageView iv_empty_bg;
    private TextView tv_empty_desc;
    /**
     * Public, and also settable through setOnReloadClick; when it is null, taps on the reload
     * label do nothing.
     */
    public onReloadClick onReloadClick;

    public TripHisEmptyView(@NonNull Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public TripHisEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public TripHisEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        // Passing this as the root puts the layout's children directly inside this RelativeLayout,
        // so the lookups below find them.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.ubm_view_trip_his_empty_layout, this);
        iv_empty_bg = inflate.findViewById(R.id.iv_empty_bg);
        tv_empty_desc = inflate.findViewById(R.id.tv_desc);
        tv_reload = inflate.findViewById(R.id.tv_reload);

        // The callback field is read when the tap happens rather than captured here, so a callback
        // set after construction still works.
        tv_reload.setOnClickListener(view -> {
            if (onReloadClick != null) {
                onReloadClick.onLoadClick();
            }
        });
    }

    public void setStatus(TripHisSumVM.EmptyStatus status) {
        switch (status) {
            // NOT_SHOW falls through to the empty look, so the content stays valid even while a
            // parent keeps the panel hidden.
            case NOT_SHOW:
            case SHOW_EMPTY:
                // INVISIBLE rather than GONE keeps the label's space, so the image and text do not
                // shift when switching to SHOW_RELOAD.
                tv_reload.setVisibility(INVISIBLE);
                iv_empty_bg.setImageResource(R.drawable.ic_page_empty);
                tv_empty_desc.setText(R.string.trip_sum_empty_desc);
                break;
            case SHOW_RELOAD:
                tv_reload.setVisibility(VISIBLE);
                iv_empty_bg.setImageResource(R.drawable.trip_his_reload_status);
                tv_empty_desc.setText(R.string.trip_sum_reload_desc);
                break;
            default:
                break;
        }
    }

    public void setOnReloadClick(onReloadClick onReloadClick) {
        this.onReloadClick = onReloadClick;
    }

    public interface onReloadClick {
        void onLoadClick();
    }
}
