/*
 * Hosts two alternative charts of the same trip statistics and shows one at a time, plus a text
 * view for the total mileage. A title equal to the mileage title shows a line chart of each item's
 * parsed mileage; any other title shows a bar chart of each item's score. In both charts an
 * entry's x is its index in mData.list, and that same index picks the x-axis label and is passed
 * to the OnPositionSelected listener. setChartData is the entry point: it re-applies the chosen
 * chart's settings, rebuilds its entries from the data, and then highLightValue picks, highlights
 * and scrolls to one index. A tap on either chart, or highLightValue, records that index in
 * choosePosition, which both charts share.
 */
package com.lorrevan.ubm.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.lorrevan.ubm.R;
import com.lorrevan.ubm.ui.charting.components.AxisBase;
import com.lorrevan.ubm.ui.charting.components.XAxis;
import com.lorrevan.ubm.ui.charting.data.BarData;
import com.lorrevan.ubm.ui.charting.data.BarDataSet;
import com.lorrevan.ubm.ui.charting.data.BarEntry;
import com.lorrevan.ubm.ui.charting.data.Entry;
import com.lorrevan.ubm.ui.charting.data.LineData;
import com.lorrevan.ubm.ui.charting.data.LineDataSet;
import com.lorrevan.ubm.ui.charting.formatter.IAxisValueFormatter;
import com.lorrevan.ubm.ui.charting.formatter.IValueFormatter;
import com.lorrevan.ubm.ui.charting.highlight.Highlight;
import com.lorrevan.ubm.ui.charting.listener.OnChartValueSelectedListener;
import com.lorrevan.ubm.ui.charting.utils.ViewPortHandler;
import com.lorrevan.ubm.ui.triphistory.models.TripSelectedTypeName;
import com.lorrevan.ubm.ui.triphistory.models.TripStatisticEntity;

import java.util.ArrayList;

public class LineHisTopChart extends RelativeLayout {

    private final String TAG = "LineDetailsChartView";
    private final Context mContext;
    public LineHistoryView lineChart;
    public CustomBarCharView barChart;
    /**
     * Line entries rebuilt by setLineData, one per list item with x = index and y = parsed
     * mileage; highLightValue indexes into this list directly.
     */
    public ArrayList<Entry> dataList = new ArrayList<>();
    /**
     * Bar entries rebuilt by setBarChartData, one per list item with x = index and y = score.
     */
    public ArrayList<BarEntry> barList = new ArrayList<>();
    private OnPositionSelected onPositionSelected;
    /**
     * Last selected index, shared by both charts; highLightValue reuses it when keepSelected is
     * true and it is still within the current entry list.
     */
    private int choosePosition = 0;
    /**
     * The entity most recently passed to setLineData or setBarChartData; the axis label formatters
     * read their labels from it when they draw.
     */
    public TripStatisticEntity mData;
    public TextView tv_trip_value;

    public LineHisTopChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }


    public LineHisTopChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }


    public LineHisTopChart(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    /**
     * Inflating with this view as the root adds the layout's children to it; the chart fields must
     * be found before the init methods below configure them.
     */
    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ubm_view_line_details_layout, this);
        lineChart = view.findViewById(R.id.view_line_chart);
        tv_trip_value = view.findViewById(R.id.tv_trip_value);
        barChart = view.findViewById(R.id.view_bar_chart);
        initLineChart();
        initBarChart();
    }

    private void initBarChart() {
        barChart.setBackgroundColor(mContext.getResources().getColor(R.color.color_222d55));
        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(false);
        barChart.getDescription().setEnabled(false);
        barChart.setMaxVisibleValueCount(5);
        barChart.setPinchZoom(false);
        barChart.setDrawGridBackground(false);

        barChart.getAxisRight().setEnabled(false);
        barChart.getAxisLeft().setEnabled(false);

        barChart.getLegend().setEnabled(false);

        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setScaleXEnabled(false);
        barChart.setScaleYEnabled(false);
        barChart.setAutoScaleMinMaxEnabled(true);
        barChart.setScaleMinima(1.2f,1);
        barChart.setVisibleXRangeMinimum(3);
        barChart.setVisibleXRangeMaximum(5);

        // On a tap, the entry's x is read back as the list index, because the entries are built
        // with x equal to their index.
        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, Highlight highlight) {
                int position = (int) entry.getX();
                if (null != onPositionSelected) {
                    onPositionSelected.onPosition(position);
                }
                // Recorded so that a later highLightValue call with keepSelected restores this
                // bar.
                choosePosition = position;
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // create a custom MarkerView (extend MarkerView) and specify the layout
        // to use for it
        BarMarkerView mv = new BarMarkerView(mContext);
        // Links the marker to the chart so the marker is placed within the chart's bounds.
        mv.setChartView(barChart); // For bounds control
        barChart.setMarker(mv); // Set the marker to the chart

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1);
        xAxis.setAxisLineWidth(0);
        xAxis.setAxisLineColor(Color.parseColor("#0F000000"));
        xAxis.setTextColor(Color.parseColor("#A6FFFFFF"));

        barChart.getAxisLeft().setAxisMaximum(110f);
    }

    private void initLineChart() {
        lineChart.setBackgroundColor(mContext.getResources().getColor(R.color.color_222d55));
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getAxisLeft().setEnabled(false);
        lineChart.setDrawGridBackground(false);
        lineChart.getDescription().setEnabled(false);
        // Extra space on the right so the last point and its value label have room.
        lineChart.setExtraRightOffset(40);
        lineChart.getLegend().setEnabled(false);

        LogUtils.dTag(TAG, "the axis range is " + lineChart.getVisibleXRange());

        lineChart.setScaleXEnabled(false);
        lineChart.setScaleYEnabled(false);
        lineChart.setAutoScaleMinMaxEnabled(true);
        lineChart.setScaleMinima(1.2f, 1);
        lineChart.setVisibleXRangeMinimum(3);
        lineChart.setVisibleXRangeMaximum(5);

        // Returning false leaves generic motion events unconsumed, so the view still handles them
        // in the usual way.
        lineChart.setOnGenericMotionListener((v, event) -> false);


        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, Highlight highlight) {
                int position = (int) entry.getX();
                if (null != onPositionSelected) {
                    onPositionSelected.onPosition(position);
                }
                choosePosition = position;
            }

            @Override
            public void onNothingSelected() {

            }
        });

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        // Entries start at x = 0, so the axis starts there too and the first point is not cut off.
        xAxis.setAxisMinimum(0);
        xAxis.setCenterAxisLabels(false);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setAxisLineColor(Color.parseColor("#1FFFFFFF"));
        xAxis.setTextColor(Color.parseColor("#A6FFFFFF"));
        xAxis.setLabelCount(5);
        // Labels only at whole positions, each naming its own entry.
        xAxis.setGranularity(1);
        AxisBase leftAxis = lineChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        // Mileage values are drawn from a zero baseline even though the axis itself is hidden.
        leftAxis.setAxisMinimum(0);
    }

    /**
     * Returns an empty label when there is no data, no list, or the position is past the end. For
     * example, with a three-item list, position 3 gives "".
     */
    private String getPositionXLabel(int position) {
        String xLabel = "";
        if (null != mData && mData.list != null && position < mData.list.size()) {
            xLabel = mData.list.get(position).x;
        }
        return xLabel;
    }

    /**
     * Wraps the single data set in the list that LineData takes.
     */
    private LineData generateData(LineDataSet dataSet) {

        ArrayList sets = new ArrayList<>();
        sets.add(dataSet);
        return new LineData(sets);
    }

    public void setOnPositionListener(OnPositionSelected onPositionSelected) {
        this.onPositionSelected = onPositionSelected;
    }

    /**
     * Acts only for the mileage title. It highlights the line entry at default_x and records it,
     * but neither scrolls nor notifies the listener. An out-of-range index or a null title throws,
     * and the exception is caught and printed.
     */
    public void initHighLight(int default_x, String title) {
        try {
            if (title.equals(TripSelectedTypeName.TRIP_MILEAGES.getTitle())) {
                choosePosition = default_x;
                Entry e = dataList.get(default_x);
                Highlight h = new Highlight(e.getX(), e.getY(), 0);
                lineChart.highlightValue(h);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses an index, highlights it in the chart that matches the title, scrolls to it and
     * reports it. A default_x of 0 or less means the last entry. With keepSelected, a previous
     * choice still within range wins. Example with 7 entries and default_x 0: the index is 6; with
     * keepSelected and choosePosition 2 it is 2; with choosePosition 9 it falls back to 6. With an
     * empty list the index is -1, so get throws and the listener is not called.
     */
    public void highLightValue(int default_x, String title, boolean keepSelected) {
        try {
            if (title.equals(TripSelectedTypeName.TRIP_MILEAGES.getTitle())) {
                default_x = default_x > 0 ? default_x : dataList.size() - 1;
                default_x = keepSelected && choosePosition < dataList.size() ? choosePosition : default_x;
                choosePosition = default_x;
                Entry e = dataList.get(default_x);
                Highlight h = new Highlight(e.getX(), e.getY(), 0);
                lineChart.highlightValue(h);

                // Scrolls so the chosen entry falls within the visible x range.
                lineChart.moveViewToX(default_x);
            } else {
                default_x = default_x > 0 ? default_x : barList.size() - 1;
                default_x = keepSelected && choosePosition < barList.size() ? choosePosition : default_x;
                choosePosition = default_x;
                BarEntry e = barList.get(default_x);
                Highlight h = new Highlight(e.getX(), e.getY(), 0);
                barChart.highlightValue(h);

                barChart.moveViewToX(default_x);
            }
            // Reached only if the highlight above succeeded, so the listener never gets an index
            // that failed.
            if (null != onPositionSelected) {
                onPositionSelected.onPosition(default_x);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the bar entries from data and installs them. data must be non-null, because its
     * mileage text is read before the null check below.
     */
    public void setBarChartData(TripStatisticEntity data) {
        barList.clear();
        mData = data;
        // An empty or null total leaves the text from the previous call in place.
        if (!TextUtils.isEmpty(data.total_mileage_in_kilometers)) {
            tv_trip_value.setText(data.total_mileage_in_kilometers);
        }
        if (mData != null && mData.list != null && mData.list.size() > 0) {

            for (int i = 0; i < mData.list.size(); i++) {
                barList.add(new BarEntry(i, mData.list.get(i).score));
            }
        }

        // A data set is built even when barList is empty, so the chart is then given empty data.
        BarDataSet set1 = new BarDataSet(barList, "");
        set1.setDrawIcons(false);
        set1.setColor(ColorUtils.getColor(R.color.color_ff206cff));
        set1.setHighLightColor(ColorUtils.getColor(R.color.yellow));
        set1.setHighLightAlpha(255);
        set1.setHighlightEnabled(true);

        ArrayList dataSets = new ArrayList<>();
        dataSets.add(set1);

        BarData barData = new BarData(dataSets);

        barData.setValueTextSize(10f);
        // Each bar takes 0.2 of the one-unit spacing between positions.
        barData.setBarWidth(0.2f);

        barChart.setData(barData);

        barChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Example: 2.5 gives position 2 and offValue 0.5, so an empty label. 3.0 gives
                // offValue 0, so the label of item 3. Offsets up to 0.00001 still count as a whole
                // position.
                int position = (int) value;
                float offValue = value - position;
                LogUtils.d(TAG, "position " + position + "  offValue " + offValue);
                // labels only at whole positions
                if (offValue > 0.00001 && offValue < 1) {
                    return "";
                } else {
                    return getPositionXLabel(position);
                }
            }
        });

        // Pre-selects the last bar; in setChartData, highLightValue then replaces this with its
        // own choice.
        if (!barList.isEmpty()) {
            BarEntry e = barList.get(barList.size() - 1);
            Highlight h = new Highlight(e.getX(), e.getY(), 0);
            barChart.highlightValue(h);
        }
        barChart.invalidate();
    }

    /**
     * A null data is ignored, but title must not be null. Each call reapplies the chosen chart's
     * settings. The other chart is INVISIBLE, not GONE, so it keeps its layout space.
     */
    public void setChartData(TripStatisticEntity data, String title, boolean keepSelected) {
        if (null == data) {
            return;
        }
        if (lineChart != null && barChart != null) {
            if (title.equals(TripSelectedTypeName.TRIP_MILEAGES.getTitle())) {
                // Re-applies the chart settings before the data is set, because the data methods
                // then attach their own axis formatters.
                initLineChart();
                lineChart.setVisibility(VISIBLE);
                barChart.setVisibility(INVISIBLE);
                setLineData(data);
            } else {
                initBarChart();
                lineChart.setVisibility(INVISIBLE);
                barChart.setVisibility(VISIBLE);
                setBarChartData(data);
            }
            // Runs after the entries are rebuilt, because highLightValue indexes into the freshly
            // built dataList or barList.
            highLightValue(data.default_x, title, keepSelected);
        } else {
            LogUtils.dTag(TAG, "chart is null");
        }

    }

    /**
     * Rebuilds the line entries, parsing each item's mileage string with Float.parseFloat. A null
     * string or a non-numeric one throws out of this method, leaving dataList partly filled. data
     * must be non-null.
     */
    public void setLineData(TripStatisticEntity data) {
        dataList.clear();
        mData = data;
        if (!TextUtils.isEmpty(data.total_mileage_in_kilometers)) {
            tv_trip_value.setText(data.total_mileage_in_kilometers);
        }
        if (mData != null && mData.list != null && mData.list.size() > 0) {

            for (int i = 0; i < mData.list.size(); i++) {
                dataList.add(new Entry(i, Float.parseFloat(mData.list.get(i).mileage_in_kilometers)));
            }
        }

        LineDataSet set0 = new LineDataSet(dataList, "");

        set0.setLineWidth(4f);
        set0.setCircleRadius(5f);
        set0.setCircleHoleRadius(3.5f);
        set0.setColor(Color.rgb(8, 102, 255));
        set0.setHighLightColor(Color.rgb(244, 117, 117));
        set0.setValueTextColor(Color.WHITE);
        set0.setValueTextSize(6f);
        set0.setDrawHorizontalHighlightIndicator(false);
        set0.setHighLightColor(Color.WHITE);
        set0.setHighlightLineWidth(1.0f);
        // Value labels append "km" to the float's string form, so 12.5 shows as "12.5km" and 3
        // shows as "3.0km".
        set0.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return value + "km";
            }
        });
        set0.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        lineChart.setData(generateData(set0));

        // Truncates the axis value to an index, so 2.0 names item 2.
        lineChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // With granularity 1 the labels sit at whole positions.
                return getPositionXLabel((int) value);
            }
        });
        lineChart.invalidate();
    }

    /**
     * Receives an index into the current data list.
     */
    public interface OnPositionSelected {
        void onPosition(int choosePosition);
    }
}
