/*
 * Chart marker that shows the y value of the selected entry in a text view from its own layout.
 */
package com.lorrevan.ubm.ui.view;

import android.content.Context;
import android.widget.TextView;

import com.lorrevan.ubm.R;
import com.lorrevan.ubm.ui.charting.components.MarkerView;
import com.lorrevan.ubm.ui.charting.data.Entry;
import com.lorrevan.ubm.ui.charting.highlight.Highlight;
import com.lorrevan.ubm.ui.charting.utils.MPPointF;

public class BarMarkerView extends MarkerView {
    private final TextView tvContent;
    public BarMarkerView(Context context) {
        super(context, R.layout.ubm_view_bar_marker);
        tvContent = findViewById(R.id.tvContent);
    }

    // 每次图表中哪些数据被选中就会更新这些数据
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        float y = e.getY();
        // String concatenation gives the float's default text, so a y of 12 shows as 12.0.
        tvContent.setText(y + "");
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts the marker left by half its width and up by its full height, which centres it
        // above the highlighted point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
