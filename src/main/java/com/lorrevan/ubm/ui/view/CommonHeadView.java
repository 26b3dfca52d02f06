/*
 * Custom title bar that inflates its own layout with a left button, a title, an optional right
 * image or text, and an optional help icon. Construction runs in a fixed order: initView finds the
 * child views, loadDataAndShowUi reads XML attributes into fields and applies them, then
 * registerListener wires the clicks. Clicks go to an OnCallback the host sets later. The left
 * button finishes the hosting Activity unless the callback reports that it handled the click.
 */
package com.lorrevan.ubm.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ColorUtils;
import com.lorrevan.ubm.R;

public class CommonHeadView extends LinearLayout {
    private Context mContext;
    public FrameLayout mHeadLeftLay, mHeadRightLay;
    public ImageView mHeadLeftImg, mHeadRightImg, mHeadQaImg;
    public TextView mHeadTitleText, mHeadRightText;
    public RelativeLayout rlRoot;

    private int mBackgroundColor;
    private int mLeftImg;
    private String mTitle;
    private int mRightVisible;

    private int mRightImg;
    private String mRightText;
    private int mRightQaImg;
    private boolean isQaVisible;
    private boolean isTitleDark;
    private OnCallback mCallback;
    private int rightTextColor;
    private boolean isRightTextVisible;

    /**
     * Delegates with null attributes, so every styled value falls back to its default.
     */
    public CommonHeadView(Context context) {
        this(context, null);
        mContext = context;
    }

    public CommonHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
        // Must follow initView because applying the attributes writes into the child views found
        // there.
        loadDataAndShowUi(attrs);
        registerListener();
    }

    private void initView() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.ubm_view_common_head_layout, this);
        rlRoot = inflate.findViewById(R.id.rl_root);
        mHeadLeftLay = inflate.findViewById(R.id.common_head_left_lay);
        mHeadLeftImg = inflate.findViewById(R.id.common_head_left_img);
        mHeadTitleText = inflate.findViewById(R.id.common_head_title_text);
        mHeadRightLay = inflate.findViewById(R.id.common_head_right_lay);
        mHeadRightImg = inflate.findViewById(R.id.common_head_right_img);
        mHeadRightText = inflate.findViewById(R.id.common_head_right_text);
        mHeadQaImg = inflate.findViewById(R.id.iv_qa_icon);

    }

    private void loadDataAndShowUi(@Nullable AttributeSet attrs) {
        // Each attribute has a fallback: white right text, a transparent background, a back arrow
        // on the left, no right content, and both the help icon and the dark title turned off.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.CommonHeadView);
        rightTextColor = typedArray.getColor(R.styleable.CommonHeadView_rightTextColor, ContextCompat.getColor(mContext, R.color.white));
        mBackgroundColor = typedArray.getColor(R.styleable.CommonHeadView_background_color, ContextCompat.getColor(mContext, R.color.colorTrans));
        mLeftImg = typedArray.getResourceId(R.styleable.CommonHeadView_left_img, R.drawable.nav_back);
        mTitle = typedArray.getString(R.styleable.CommonHeadView_title);
        mRightVisible = typedArray.getInt(R.styleable.CommonHeadView_right_lay_visible, Visible.NONE);
        mRightImg = typedArray.getResourceId(R.styleable.CommonHeadView_right_img, R.drawable.share_head_icon);
        mRightText = typedArray.getString(R.styleable.CommonHeadView_right_text);
        mRightQaImg = typedArray.getResourceId(R.styleable.CommonHeadView_right_qa, R.drawable.icon_qa_img);
        isQaVisible = typedArray.getBoolean(R.styleable.CommonHeadView_right_qa_img_visible, false);
        isTitleDark = typedArray.getBoolean(R.styleable.CommonHeadView_title_dark, false);
        isRightTextVisible = typedArray.getBoolean(R.styleable.CommonHeadView_rightText_visible, false);
        // Recycled right after reading; every value needed later was copied into fields first.
        typedArray.recycle();

        setLeftImg(mLeftImg);
        setBackgroundColor(mBackgroundColor);
        mHeadRightText.setTextColor(rightTextColor);
        setTitle(mTitle);
        initRightLay();
    }

    private void initRightLay() {
        boolean visibleNone = Visible.NONE == mRightVisible;
        boolean visibleImg = Visible.IMG == mRightVisible;
        boolean visibleText = Visible.TEXT == mRightVisible;

        // NONE hides both right views, IMG shows only the image, and TEXT shows only the text; a
        // value outside the three constants leaves both visible.
        mHeadRightImg.setVisibility(visibleText || visibleNone ? View.GONE : View.VISIBLE);
        mHeadRightText.setVisibility(visibleImg || visibleNone ? View.GONE : View.VISIBLE);

        if (visibleImg) setRightImg(mRightImg);

        if (visibleText) setRightText(mRightText);

        // The help icon is shown only when the flag is set and a positive resource id was given;
        // otherwise it keeps the visibility set in the layout.
        if (isQaVisible && mRightQaImg > 0) {
            mHeadQaImg.setVisibility(View.VISIBLE);
            mHeadQaImg.setImageResource(mRightQaImg);
        }
    }


    private void registerListener() {
        mHeadLeftLay.setOnClickListener(view -> {
            // Returning true from onLeftImgClick stops the default action. With no callback, or
            // with a false return, the host Activity is finished. Nothing happens if the context
            // is not an Activity.
            boolean isProcess = false;
            if (mCallback != null) {
                isProcess = mCallback.onLeftImgClick();
            }
            if (!isProcess) {
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            }
        });
        mHeadRightImg.setOnClickListener(view -> {
            if (mCallback != null) {
                mCallback.onRightImgClick();
            }
        });
        mHeadRightText.setOnClickListener(view -> {
            if (mCallback != null) {
                mCallback.onRightTextClick();
            }
        });
        mHeadQaImg.setOnClickListener(view -> {
            if (mCallback != null) {
                mCallback.onRightQaClick();
            }
        });
    }

    /**
     * 设置左边图片键
     * @param leftImg 图片的资源id
     */
    public void setLeftImg(int leftImg) {
        // The null guard lets the setter return quietly if the layout lacks this child.
        if (mHeadLeftImg == null) return;
        mHeadLeftImg.setImageResource(leftImg);
    }

    public void setTextColor(int color) {
        // Takes a colour resource id, not a colour value, and resolves it through the resources.
        mHeadTitleText.setTextColor(mContext.getResources().getColor(color));
    }

    /**
     * 设置标题
     * @param title 字符串
     */
    public void setTitle(String title) {
        if (mHeadTitleText == null) return;
        mHeadTitleText.setText(!TextUtils.isEmpty(title) ? title : "");
        // When the dark title attribute is set, every call resets the title colour to black,
        // overriding any earlier setTextColor.
        if (isTitleDark) mHeadTitleText.setTextColor(ColorUtils.getColor(R.color.black));
    }

    /**
     * 设置右侧图片显示
     * @param rightImg 图片的资源id
     */
    public void setRightImg(int rightImg) {
        if (mHeadRightImg == null) return;
        mHeadRightImg.setImageResource(rightImg);
    }


    /**
     * 设置右侧文字
     * @param rightText 字符串
     */
    public void setRightText(String rightText) {
        if (mHeadRightText == null) return;
        // Forces the text visible even when the right area was configured as NONE or IMG.
        mHeadRightText.setVisibility(View.VISIBLE);
        mHeadRightText.setText(!TextUtils.isEmpty(rightText) ? rightText : "");
    }


    /**
     * 获取右侧文字控件
     * @return 右侧的TextView
     */
    public TextView getRightTextView() {
        return mHeadRightText;
    }

    /**
     * 设置事件监听
     * @param callback 封装回调
     */
    public void setOnCallback(OnCallback callback) {
        mCallback = callback;
    }


    /**
     * Values match the integer read from the right_lay_visible attribute.
     */
    public @interface Visible {
        int NONE = 0;
        int IMG = 1;
        int TEXT = 2;
    }

    public interface OnCallback {
        /**
         * Return true when the click is fully handled, so the view does not finish the Activity.
         */
        boolean onLeftImgClick();

        void onRightImgClick();

        void onRightTextClick();

        void onRightQaClick();
    }

    /**
     * No-op base for callers that override only some clicks; its false return keeps the default
     * finish on the left button.
     */
    public static class SimpleCallback implements OnCallback {
        @Override
        public boolean onLeftImgClick() {
            return false;
        }

        @Override
        public void onRightImgClick() {
        }

        @Override
        public void onRightTextClick() {
        }

        @Override
        public void onRightQaClick() {
        }
    }
}
