/*
 * Wraps a PopupWindow that is configured field by field through the nested builder and created in
 * one step. The builder writes straight into a single CustomPopWindow, create() builds the
 * PopupWindow from those fields, and showAsDropDown and dismiss then act on it. Dimming works by
 * lowering the alpha of the host Activity's window while the popup shows and restoring it on
 * dismissal.
 */
package com.lorrevan.ubm.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A focusable PopupWindow set up through PopupWindowBuilder: its size and content, whether a touch
 * outside dismisses it, and whether the window behind it is dimmed while it shows.
 */
public class CustomPopWindow {
    /**
     * Window alpha while the popup shows: the activity behind is drawn at 70% opacity.
     */
    private static final float DARK_ALPHA = 0.7f;

    private final Context mContext;
    private int mWidth;
    private int mHeight;
    private View mContentView;
    private boolean mIsBackgroundDark;
    private boolean mOutsideTouchableDismiss;
    private PopupWindow mPopupWindow;

    private CustomPopWindow(Context context) {
        mContext = context;
    }

    /**
     * create() must have run first, since it is what makes mPopupWindow.
     */
    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        if (mIsBackgroundDark) {
            setWindowAlpha(DARK_ALPHA);
        }
        return this;
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    private void setWindowAlpha(float alpha) {
        // Only an Activity has a window to dim; with any other context the call does nothing.
        if (mContext instanceof Activity) {
            Window window = ((Activity) mContext).getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = alpha;
            window.setAttributes(params);
        }
    }

    private CustomPopWindow build() {
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight, true);
        // A background is what lets a touch outside reach the window and dismiss it.
        mPopupWindow.setBackgroundDrawable(mOutsideTouchableDismiss ? new ColorDrawable(Color.TRANSPARENT) : null);
        mPopupWindow.setOutsideTouchable(mOutsideTouchableDismiss);
        // Restoring alpha in the dismiss listener covers every way the popup closes, including a
        // touch outside it as well as an explicit dismiss().
        mPopupWindow.setOnDismissListener(() -> {
            if (mIsBackgroundDark) {
                setWindowAlpha(1.0f);
            }
        });
        return this;
    }

    public static class PopupWindowBuilder {
        /**
         * Each builder owns one CustomPopWindow, so calling create() twice returns the same object
         * with a new PopupWindow.
         */
        private final CustomPopWindow mCustomPopWindow;

        public PopupWindowBuilder(Context context) {
            mCustomPopWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder size(int width, int height) {
            mCustomPopWindow.mWidth = width;
            mCustomPopWindow.mHeight = height;
            return this;
        }

        public PopupWindowBuilder setView(View view) {
            mCustomPopWindow.mContentView = view;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean isDark) {
            mCustomPopWindow.mIsBackgroundDark = isDark;
            return this;
        }

        public PopupWindowBuilder enableOutsideTouchableDismiss(boolean dismiss) {
            mCustomPopWindow.mOutsideTouchableDismiss = dismiss;
            return this;
        }

        public CustomPopWindow create() {
            return mCustomPopWindow.build();
        }
    }
}
