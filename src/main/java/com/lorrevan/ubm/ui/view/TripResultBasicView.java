/*
 * Fills a trip summary card from one StatisticItem, chosen by position in a TripStatisticEntity.
 * The card shows the score, a dated title, three TripItemView cells for mileage, duration and
 * average speed, and a two-line score label whose number is enlarged and bold. Rejected input
 * leaves the card showing whatever it showed before.
 */
package com.lorrevan.ubm.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrevan.ubm.R;
import com.lorrevan.ubm.ui.triphistory.models.StatisticItem;
import com.lorrevan.ubm.ui.triphistory.models.TripStatisticEntity;

public class TripResultBasicView extends RelativeLayout {

    private Context mContext;
    public TextView tv_trip_amount;
    public TextView tv_security_value;
    public TextView tv_trip_date;
    public TripItemView view_danger;
    public TripItemView view_duration;
    public TripItemView view_high_speed;
    public TripItemView view_average;

    /**
     * The one- and two-argument constructors delegate to the three-argument one, so initView runs
     * once per instance.
     */
    public TripResultBasicView(Context context) {
        this(context, null);
        mContext = context;
    }

    public TripResultBasicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    public TripResultBasicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.ubm_view_item_drive_basic_layout, this);
        tv_trip_amount = inflate.findViewById(R.id.tv_trip_amount);
        tv_security_value = inflate.findViewById(R.id.tv_sercurity_value);
        tv_trip_date = inflate.findViewById(R.id.tv_trip_date);

        view_danger = inflate.findViewById(R.id.item_danger);
        view_duration = inflate.findViewById(R.id.item_duration);
        view_average = inflate.findViewById(R.id.item_average);
    }

    /**
     * Nothing is updated when entity or its list is null, when position is at or past the list
     * size, or when the chosen item is null.
     */
    public void setData(TripStatisticEntity entity, int position) {
        if (entity != null && entity.list != null
                && position < entity.list.size()) {
            // A negative position passes the size check above, so it is clamped here; for example,
            // -2 reads the first item.
            int pos = Math.max(0, position);
            StatisticItem statisticItem = entity.list.get(pos);
            if (statisticItem != null) {
                if (statisticItem.score == 0) {
                    tv_trip_amount.setText("0");
                } else {
                    tv_trip_amount.setText(statisticItem.score + "");
                }
                tv_trip_date.setText(statisticItem.x_desc + "行程");
                view_danger.setData(statisticItem.mileage_in_kilometers + "", "km", "行驶里程");
                view_duration.setData(statisticItem.duration + "", "", "驾驶时长");
                // The average speed is passed directly as the value string, while the other two
                // values are turned into strings first.
                view_average.setData(statisticItem.avg_speed_in_kilometers_per_hour, "km/h", "平均速度");
                view_danger.setCenter();
                view_duration.setCenter();
                view_average.setCenter();

                // The label is the score, a line break and a fixed caption. For a score of 85,
                // endIndex is 2, so only the two digits get the size and bold spans.
                String value = statisticItem.score + "\n安全分";
                SpannableString spannableString = new SpannableString(value);
                int endIndex = String.valueOf(statisticItem.score).length();
                // 16 is in dip because the second argument is true, so the number scales with
                // screen density.
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(16, true);
                spannableString.setSpan(sizeSpan, 0, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(styleSpan, 0, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_security_value.setText(spannableString);
            }
        }


    }
}
