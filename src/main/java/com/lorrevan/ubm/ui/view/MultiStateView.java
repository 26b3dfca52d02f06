/*
 * Switches a FrameLayout between its XML children and one loading view. The constructor inflates
 * the layout named by msv_loadingView and adds it as a child. showState then shows only the
 * children that match the current state, and it runs after inflation finishes and again on each
 * setViewState.
 */
package com.lorrevan.ubm.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lorrevan.ubm.R;

/**
 * Shows either its content (the children given in XML) or the loading view that
 * app:msv_loadingView names.
 */
public class MultiStateView extends FrameLayout {

    public enum ViewState {
        CONTENT, LOADING
    }

    private View loadingView;
    private ViewState viewState = ViewState.CONTENT;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView);
        int loadingLayout = typedArray.getResourceId(R.styleable.MultiStateView_msv_loadingView, 0);
        typedArray.recycle();
        if (loadingLayout != 0) {
            // The view is inflated with attachToRoot false so that addView below adds it exactly
            // once. It becomes a child before the XML children, which are added after the
            // constructor returns.
            loadingView = LayoutInflater.from(context).inflate(loadingLayout, this, false);
            addView(loadingView);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This runs once the XML children exist, so they are shown or hidden too.
        showState();
    }

    public ViewState getViewState() {
        return viewState;
    }

    public void setViewState(ViewState viewState) {
        this.viewState = viewState;
        showState();
    }

    private void showState() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Compares two booleans: in LOADING only the loading view shows, and in CONTENT every
            // other child shows while the loading view is GONE. With no msv_loadingView set,
            // loadingView is null and LOADING hides every child.
            boolean show = (child == loadingView) == (viewState == ViewState.LOADING);
            child.setVisibility(show ? VISIBLE : GONE);
        }
    }
}
