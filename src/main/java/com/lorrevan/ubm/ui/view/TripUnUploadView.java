/*
 * Notice row for trips that have not been uploaded yet. It starts hidden, and setData fills in a
 * message and the trip time. The upload button reports taps to an OnViewItemClickListener, and
 * changeUploadView swaps the button for a progress indicator.
 */
package com.lorrevan.ubm.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrevan.ubm.R;
import com.lorrevan.ubm.ui.triphistory.models.TripUnfinishedEntity;

public class TripUnUploadView extends RelativeLayout {

    private final Context mContext;
    public TextView tv_desc_info;
    public TextView tv_trip_date;
    public View uploadButton;
    public View progress;
    public OnViewItemClickListener onViewItemClickListener;

    public TripUnUploadView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public TripUnUploadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public TripUnUploadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.ubm_view_item_upload_layout, this);

        // The whole row starts GONE and nothing in this class shows it again, so the caller must
        // set it VISIBLE.
        setVisibility(GONE);

        tv_desc_info = inflate.findViewById(R.id.tv_desc);
        tv_trip_date = inflate.findViewById(R.id.tv_trip_date);
        uploadButton = inflate.findViewById(R.id.tv_upload_button);
        progress = inflate.findViewById(R.id.ll_upload_progress);
        // The listener is read at tap time and receives the upload button as its view argument.
        uploadButton.setOnClickListener(v -> {
            if (onViewItemClickListener != null) {
                onViewItemClickListener.onViewItemClickListener(v);
            }
        });
    }

    public void setOnViewItemClickListener(OnViewItemClickListener onViewItemClickListener) {

        this.onViewItemClickListener = onViewItemClickListener;
    }

    /**
     * value must not be null. A number of 1 gives the single-trip message and 2 or more gives the
     * multiple-trips one; 0 or less leaves both texts as they were. ctime is appended after a
     * fixed prefix.
     */
    public void setData(TripUnfinishedEntity value) {
        if (value.number > 0) {
            if (value.number == 1) {
                tv_desc_info.setText("您有一条未上传行程");
            } else {
                tv_desc_info.setText("您有多条未上传行程");
            }
            tv_trip_date.setText("行程时间  " + value.ctime);
        }
    }

    /**
     * Hides the button and shows the progress in its place. The null check skips the swap when
     * either view was not found in the layout.
     */
    public void changeUploadView() {
        if (uploadButton != null && progress != null) {
            uploadButton.setVisibility(GONE);
            progress.setVisibility(VISIBLE);
        }
    }

    public interface OnViewItemClickListener {
        void onViewItemClickListener(View view);
    }
}
