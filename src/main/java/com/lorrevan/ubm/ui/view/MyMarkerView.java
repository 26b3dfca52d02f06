/*
 * A chart marker that shows the highlighted entry's y value as a whole number followed by "km/h",
 * placed so it sits centred above the selected point.
 */
package com.lorrevan.ubm.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.lorrevan.ubm.R;
import com.lorrevan.ubm.ui.charting.components.MarkerView;
import com.lorrevan.ubm.ui.charting.data.CandleEntry;
import com.lorrevan.ubm.ui.charting.data.Entry;
import com.lorrevan.ubm.ui.charting.highlight.Highlight;
import com.lorrevan.ubm.ui.charting.utils.MPPointF;

/**
 * Custom implementation of the MarkerView.
 *
 */
@SuppressLint("ViewConstructor")
public class MyMarkerView extends MarkerView {

    private final TextView tvContent;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);

        // The layout passed to the constructor must contain tv_marker_speed, or tvContent is null.
        tvContent = findViewById(R.id.tv_marker_speed);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        if (e instanceof CandleEntry) {

            // The cast truncates, so 63.8 is shown as "63km/h"; other entries take the same path
            // below.
            int speed = (int) e.getY();

            tvContent.setText(speed  + "km/h");
        } else {
            int speed = (int) e.getY();
            tvContent.setText(speed + "km/h");
        }

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts the marker left by half its width and up by its full height, so its bottom centre
        // sits on the point. For example, an 80x40 marker gets the offset (-40, -40).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
