/*
 * Draws the trip line chart card. convert first checks that the item has a high-speed value, a
 * positive duration, route points and a max point, then binds it and calls buildItemChartData.
 * That method styles the chart through initChartStatus, sets the prepared line data and builds its
 * own row of minute labels below the chart. The label step and label count are derived from the
 * trip duration in whole minutes.
 */
package com.lorrevan.ubm.ui.tripdetails.adapter

import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorrevan.ubm.R
import com.lorrevan.ubm.databinding.UbmViewDetailsLineChartLayoutBinding
import com.lorrevan.ubm.ui.charting.components.AxisBase
import com.lorrevan.ubm.ui.charting.components.LimitLine
import com.lorrevan.ubm.ui.charting.components.MarkerView
import com.lorrevan.ubm.ui.charting.components.XAxis
import com.lorrevan.ubm.ui.tripdetails.models.TripDetailsBean
import com.lorrevan.ubm.ui.tripdetails.models.TripLineData
import com.lorrevan.ubm.ui.view.LineHistoryView
import com.lorrevan.ubm.ui.view.MyMarkerView

class TripLineChartItemProvider : BaseItemProvider<TripDetailsBean>() {

    // 构建图表数据
    private fun buildItemChartData(viewLineChart: LineHistoryView, llChartBottom: LinearLayout, lineData: TripLineData) {
        // 自定义图表marker
        viewLineChart.setBackgroundColor(context.resources.getColor(R.color.white))
        val mv: MarkerView = MyMarkerView(context, R.layout.ubm_view_reuslt_chart_layout)
        mv.setChartView(viewLineChart)
        viewLineChart.marker = mv

        initChartStatus(viewLineChart)
        viewLineChart.data = lineData.lineData

        // 自定义轴线显示逻辑
        val trip_duration_in_seconds = lineData.duration_in_seconds.toDouble()
        val axisLineMaxCount = 9
        val maxAxisLabelCount = 12
        // Whole minutes, truncated: 3000 s and 3059 s both give 50.
        val maxMinuteLabel = trip_duration_in_seconds.toInt() / 60
        // xAxisCount is the minute step between labels. A trip of under 10 minutes starts at 0,
        // and a remainder above 6 minutes adds one to it, so 480 s gives minute 8, step 1 and
        // addCount 1.
        var xAxisCount = maxMinuteLabel / 10
        var addCount: Int = if (maxMinuteLabel % 10 > 6) { //剩下的分钟时间大于6分钟放1个label
            ++xAxisCount
            1
        } else {
            0
        }
        if (xAxisCount != 0) {
            // Grows aSum from 9 by 0, 1 and 2 until step times aSum minutes passes the duration,
            // adding one more when it passes by over a fifth of a step. For 3000 s and step 5, the
            // tested values are 9, 9, 10 and 12; 3600 s passes 3000 s by 600 s, which is more than
            // 60 s, so aSum becomes 13.
            var aSum = 9
            for (index in 0..3) {
                val totalSeconds = xAxisCount * aSum * 60 //实际的总秒
                if ((totalSeconds) > trip_duration_in_seconds) {
                    if ((totalSeconds - trip_duration_in_seconds.toInt()) > ((xAxisCount * 60) / 5)) {
                        ++aSum
                    }
                    break
                }
                aSum += index
            }
            // Capped at 12. Continuing 3000 s: 50 - 11 * 5 is not above 5, so addCount is 12.
            // Since 12 > 9 and 11 * 5 - 50 ≥ 0, it drops to 11, giving labels 0, 5, ..., 50.
            val cappedCount = if (aSum > maxAxisLabelCount) maxAxisLabelCount else aSum
            if ((maxMinuteLabel - ((cappedCount - 1) * xAxisCount)) > xAxisCount) {
                addCount = cappedCount + 1
            } else {
                addCount = cappedCount
            }
            if (addCount > axisLineMaxCount) {
                if (((addCount - 1) * xAxisCount) - maxMinuteLabel >= 0) {
                    addCount--
                }
            }
        } else {
            //行程时间较短，每分钟一个label
            xAxisCount = 1
            // Short trips get one label per minute from 0 up to the last whole minute, so 300 s
            // gives six labels, 0 to 5.
            for (index in 0 until (maxMinuteLabel + 1)) {
                addCount++
            }
            if (addCount > axisLineMaxCount) {
                if (((addCount - 1) * xAxisCount) - maxMinuteLabel >= 0) {
                    addCount--
                }
            }
        }

        // Clears labels left from an earlier bind of this reused holder; otherwise they would pile
        // up.
        llChartBottom.removeAllViews()
        llChartBottom.weightSum = (addCount - 1).toFloat()
        LogUtils.dTag("TAG", "label Count$addCount")

        if (addCount > 0) {
            for (index in 0 until addCount) {
                val maxValue = xAxisCount * index
                //创建一个
                val labelView = TextView(context)
                labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                labelView.setTextColor(ColorUtils.getColor(R.color.color_D9000000))
                labelView.text = maxValue.toString()
                llChartBottom.addView(labelView)
                labelView.gravity = Gravity.CENTER_HORIZONTAL
                // The params are read only after addView, once the LinearLayout has given the
                // label its own LinearLayout.LayoutParams. Before that they are null and this cast
                // would fail.
                val layoutParams = labelView.layoutParams as LinearLayout.LayoutParams
                layoutParams.weight = 1f
            }
        }

        viewLineChart.invalidate() // refresh
    }

    // 图表状态
    private fun initChartStatus(viewChart: LineHistoryView) {
        // disable the right side Y axis
        viewChart.axisRight.isEnabled = false
        // no description text
        viewChart.description.isEnabled = false
        // bg color
        viewChart.setDrawGridBackground(false)
        //disable scaling
        viewChart.setScaleEnabled(false)
        // no legend
        viewChart.legend.isEnabled = false
        // X Axis: Time
        val xAxis: XAxis = viewChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(true)
        xAxis.axisMinimum = 0f
        //会指定X轴显示的固定个数，并不能达到定义label间距的情况。注意该方法的第二个参数
        xAxis.setLabelCount(10, false)
        // The chart draws no X labels itself, so the TextViews added to llChartBottom are the only
        // minute labels.
        xAxis.setDrawLabels(false)
        //Limit line
        val limitLine = LimitLine(0f, "")
        limitLine.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
        limitLine.lineColor = R.color.white
        // Y Left Axis
        val leftAxis: AxisBase = viewChart.axisLeft
        leftAxis.setLabelCount(5, false)
        leftAxis.setDrawGridLines(false)
        leftAxis.axisMinimum = 0f
        leftAxis.setDrawAxisLine(false)
    }

    override val itemViewType: Int
        get() = TripDetailsBean.ITEM_CHART_LINE

    override val layoutId: Int
        get() = R.layout.ubm_view_details_line_chart_layout

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(helper: BaseViewHolder, item: TripDetailsBean) {
        val bean = item as TripLineData
        val viewDataBinding: UbmViewDetailsLineChartLayoutBinding? = DataBindingUtil.getBinding(helper.itemView)
        // When any check fails nothing is bound, so a reused holder keeps the chart from its
        // previous bind.
        if (viewDataBinding != null && bean.highSpeed != null && bean.duration_in_seconds > 0 &&
            bean.routePoints.isNotEmpty() && bean.maxPoint != null
        ) {
            viewDataBinding.tripLine = bean

            val viewLineChart = viewDataBinding.viewLineChart
            val llChartBottom = viewDataBinding.llChartBottom
            buildItemChartData(viewLineChart, llChartBottom, bean)
        }
    }
}
