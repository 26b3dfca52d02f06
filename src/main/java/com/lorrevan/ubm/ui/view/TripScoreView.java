/*
 * Shows a trip's score as a number counted up from 0 over 1.5 seconds, together with a circular
 * progress and a stamp image chosen by level. setValue is the entry point and picks one of three
 * cases: no data, a trip with not_driver_mark set, or a scored trip. For a scored trip it passes
 * the level, is_normal flag and score to setStamp. setNumberValue owns the single ValueAnimator
 * and treats the "--" text as the signal to show a static placeholder instead of an animation.
 */
package com.lorrevan.ubm.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ColorUtils;
import com.lorrevan.ubm.R;
import com.lorrevan.ubm.ui.tripdetails.models.TripResultEntity;

public class TripScoreView extends RelativeLayout {

    private final String TAG = "TripScoreView";
    private final Context mContext;
    private TextView tvScore;
    private final int startValue = 0;
    /**
     * Length of the count-up animation in milliseconds.
     */
    private final int mDuration = 1500;
    /**
     * Placeholder text; setNumberValue compares against it to skip the animation, so it must never
     * be a number.
     */
    private final String exceptionText = "--";
    private DialogDetailsProgress circleProgressBar;
    private ImageView ivArchBg;
    private ImageView ivStamp;
    /**
     * Kept so a later call can cancel a count-up that is still running.
     */
    private ValueAnimator valueAnimator;

    public TripScoreView(@NonNull Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public TripScoreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        initView();
    }

    public TripScoreView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.ubm_item_details_trip_score_layout, this);
        circleProgressBar = inflate.findViewById(R.id.progress_score);
        ivStamp = inflate.findViewById(R.id.iv_stamp);
        tvScore = inflate.findViewById(R.id.tv_score);
        ivArchBg = inflate.findViewById(R.id.view_arch_bg_three);
    }

    /**
     * Only is_normal equal to 1 shows the real score; any other value shows the placeholder and
     * hides the progress and arch background. Levels 1 to 4 each choose a stamp, and any other
     * level leaves the previous stamp image in place.
     */
    private void setStamp(int level, int is_normal, int score) {
        if (is_normal == 1) {
            setNumberValue(score + "");
            if (level == 2) {
                ivStamp.setImageResource(R.drawable.under_nine_nine);
            } else if (level == 3) {
                ivStamp.setImageResource(R.drawable.under_eight_five);
            } else if (level == 4) {
                ivStamp.setImageResource(R.drawable.under_seven);
            } else if (level == 1) {
                ivStamp.setImageResource(R.drawable.perfect_stamp);
            }
        } else {
            ivStamp.setImageResource(R.drawable.under_six);
            setNumberValue(exceptionText);
            circleProgressBar.setVisibility(GONE);
            ivArchBg.setVisibility(GONE);
        }
    }

    private void setNumberValue(String value) {
        // A count still running from an earlier value must not overwrite this one.
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        if (!TextUtils.equals(value, exceptionText)) {
            // The value must be an integer string at this point, and score + "" from setStamp
            // always is. For 85 the animator emits ints from 0 to 85 over 1500 ms.
            valueAnimator = ValueAnimator.ofInt(startValue, Integer.parseInt(value));
            valueAnimator.setDuration(mDuration);
            valueAnimator.addUpdateListener(animation -> {
                Object runValue = animation.getAnimatedValue();
                // getAnimatedValue returns an Integer for ofInt, so toString gives plain digits.
                tvScore.setText(runValue.toString());
            });
            valueAnimator.start();
        } else {
            tvScore.setTextColor(ColorUtils.getColor(R.color.color_D9000000));
            tvScore.setText(value);
        }
    }

    /**
     * A null value and a not_driver_mark of 1 both show the placeholder and hide the progress and
     * arch background; they differ only in the stamp image.
     */
    public void setValue(TripResultEntity value) {
        if (value == null) {
            setNumberValue(exceptionText);
            ivStamp.setImageResource(R.drawable.under_six);
            circleProgressBar.setVisibility(GONE);
            ivArchBg.setVisibility(GONE);
        } else if (value.not_driver_mark == 1) {
            setNumberValue(exceptionText);
            ivStamp.setImageResource(R.drawable.trip_invalid_stamp);
            circleProgressBar.setVisibility(GONE);
            ivArchBg.setVisibility(GONE);
        } else {
            // The progress is set before setStamp, which may then hide it when is_normal is not 1.
            circleProgressBar.setValue(value.score);
            setStamp(value.level, value.is_normal, value.score);
        }
    }
}
