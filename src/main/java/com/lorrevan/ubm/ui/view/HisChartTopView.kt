/*
 * Shows trip statistics as either a mileage line chart or a score bar chart, one visible at a
 * time, and keeps a selected position across data updates. Every constructor inflates the layout
 * and configures both charts once. After that, setChartData stores the statistics, picks the chart
 * by the selected type, rebuilds that chart's entries, then highlights and scrolls to a position.
 * The value-selection listeners and highLightValue all write the shared choosePosition and report
 * the index through the callback registered with setOnChartPosition, while both x-axes take their
 * labels from the statistics items' x field.
 */
package com.lorrevan.ubm.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.blankj.utilcode.util.ColorUtils
import com.lorrevan.ubm.R
import com.lorrevan.ubm.databinding.UbmViewLineDetailsLayoutBinding
import com.lorrevan.ubm.ui.charting.components.XAxis
import com.lorrevan.ubm.ui.charting.data.BarData
import com.lorrevan.ubm.ui.charting.data.BarDataSet
import com.lorrevan.ubm.ui.charting.data.BarEntry
import com.lorrevan.ubm.ui.charting.data.Entry
import com.lorrevan.ubm.ui.charting.data.LineData
import com.lorrevan.ubm.ui.charting.data.LineDataSet
import com.lorrevan.ubm.ui.charting.highlight.Highlight
import com.lorrevan.ubm.ui.charting.listener.OnChartValueSelectedListener
import com.lorrevan.ubm.ui.triphistory.models.TripSelectedTypeName
import com.lorrevan.ubm.ui.triphistory.models.TripStatisticEntity
import kotlin.math.max

class HisChartTopView : RelativeLayout {

    /**
     * Assigned in initView, which every constructor reaches, so it exists before any chart method
     * uses it.
     */
    private lateinit var binding: UbmViewLineDetailsLayoutBinding
    private lateinit var contextWrapper: Context

    /**
     * Rebuilt on each setLineData call, with x as the list index and y as mileage; it becomes null
     * when the statistics or their list is null.
     */
    var lineList: List<Entry>? = emptyList()

    var barList: List<BarEntry>? = emptyList()

    /**
     * Set only by setChartData and read by the entry builders and the axis label formatter, so
     * labels always follow the latest data.
     */
    private var statisticData: TripStatisticEntity? = null

    /**
     * Last selected index, shared by both charts; it survives a switch of chart type, so a
     * selection action can restore it.
     */
    private var choosePosition = 0

    private var onPositionClick: ((Int) -> Unit)? = null

    // The delegated constructor inflates the layout already.
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        this.contextWrapper = context
        initView()
    }


    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        this.contextWrapper = context
        initView()
    }


    /**
     * Inflation must come first because both init methods read views from the binding.
     */
    private fun initView() {
        binding = UbmViewLineDetailsLayoutBinding.inflate(
            LayoutInflater.from(contextWrapper), this, true
        )
        initLineChart()
        initBarChart()
    }


    /**
     * Minimum horizontal zoom, recomputed in setChartData as max(1.2, size / 5); for example 20
     * items give 4, so about five entries span the width, while 3 items keep 1.2.
     */
    var scaleXValue = 1.2f

    private fun setLineData() {
        // Using the index as x lets labelPositionName and the tap listener map a chart x back to a
        // list item.
        lineList = statisticData?.list?.mapIndexed { index, item ->
            val value = item.mileage_in_kilometers
            Entry(index.toFloat(), value.toFloat())
        }

        lineList?.let {
            // An empty list leaves whatever data the chart already held.
            if (it.isNotEmpty()) {
                val dataSet = LineDataSet(lineList, "")
                dataSet.lineWidth = 4.0f
                dataSet.circleRadius = 5.0f
                dataSet.circleHoleRadius = 3.5f
                dataSet.color = Color.rgb(8, 102, 255)
                dataSet.highLightColor = Color.rgb(244, 117, 117)
                dataSet.valueTextColor = Color.WHITE
                dataSet.valueTextSize = 6f
                dataSet.setDrawHorizontalHighlightIndicator(false)
                dataSet.highLightColor = Color.WHITE
                dataSet.highlightLineWidth = 1f
                dataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
                dataSet.setValueFormatter { value, _, _, _ -> "$value km" }
                val data: LineData = generateData(dataSet)
                binding.lineChart.data = data
            }
        }
        // Runs even when the list is empty, so the zoom and the total-mileage title still update.
        statisticData?.let {
            // 设置缩放区域
            val lineChart = binding.lineChart
            // Equal minimum and maximum pin the visible window to five x units.
            lineChart.setVisibleXRange(5f, 5f)
            lineChart.setScaleMinima(scaleXValue, 1f)
            binding.tvLineTitle.text = it.total_mileage_in_kilometers
        }
    }


    /**
     * Wraps the single data set; dataset index 0 in the highlights refers to it.
     */
    private fun generateData(dataSet: LineDataSet): LineData {
        val dataSets: ArrayList<LineDataSet> = ArrayList()
        dataSets.add(dataSet) // add the data sets
        // create a data object with the data sets
        return LineData(dataSets)
    }


    /**
     * Same flow as setLineData, but y is the item's score.
     */
    private fun setBarData() {
        barList = statisticData?.list?.mapIndexed { index, item ->
            val value = item.score

            BarEntry(index.toFloat(), value.toFloat())
        }
        barList?.let {
            if (it.isNotEmpty()) {
                val dataSet = BarDataSet(barList, "")
                dataSet.setDrawIcons(false)
                dataSet.color = ColorUtils.getColor(R.color.color_ff206cff)
                dataSet.highLightColor = ColorUtils.getColor(R.color.yellow)
                dataSet.highLightAlpha = 255
                dataSet.isHighlightEnabled = true
                val dataSets = ArrayList<BarDataSet>()
                dataSets.add(dataSet)
                val data = BarData(dataSets)
                data.setValueTextSize(10f)
                data.barWidth = 0.2f
                binding.barChart.data = data
                binding.barChart.invalidate()
            }
        }

        // The bar view shows the same total-mileage title as the line view.
        statisticData?.let {
            binding.tvLineTitle.text = it.total_mileage_in_kilometers
            val barChart = binding.barChart
            barChart.setVisibleXRange(3f, 5f)
            barChart.setScaleMinima(scaleXValue, 1f)
        }

    }


    /**
     * Picks an index, highlights it, scrolls to it and reports it. An index of 0 or less means the
     * last entry, so default_x 0 with 7 entries gives 6. With isSelectedAction, a stored
     * choosePosition that is still in range wins instead. An index past the list end makes
     * List.get throw; the catch prints it and skips the highlight and the callback.
     */
    private fun highLightValue(
        index: Int,
        selectType: String,
        isSelectedAction: Boolean
    ) {
        try {
            var currentIndex = index
            if (selectType == TripSelectedTypeName.TRIP_MILEAGES.title) {
                if (index <= 0 && lineList?.isNotEmpty() == true) {
                    currentIndex = lineList!!.size - 1
                }
                // A selection action ignores the incoming index and restores the position the user
                // last picked.
                // A position past the end of a shorter new list is not restored.
                if (isSelectedAction && choosePosition < (lineList?.size ?: 0)) {
                    currentIndex = choosePosition
                }
                choosePosition = currentIndex
                // With a null list the safe call yields null, so nothing is highlighted, but the
                // callback below still fires.
                val lineEntity = lineList?.get(currentIndex)
                lineEntity?.let { entry ->
                    val highLight = Highlight(entry.x, entry.y, 0)
                    binding.lineChart.highlightValue(highLight)
                    binding.lineChart.moveViewToX(currentIndex.toFloat())
                }
            } else {

                // Same rules as the mileage branch, applied to the bar entries.
                if (currentIndex <= 0 && barList?.isNotEmpty() == true) {
                    currentIndex = barList!!.size - 1
                }
                if (isSelectedAction && choosePosition < (barList?.size ?: 0)) {
                    currentIndex = choosePosition
                }
                choosePosition = currentIndex
                val entity = barList?.get(currentIndex)
                entity?.let { entry ->
                    val highLightValue = Highlight(entry.x, entry.y, 0)
                    binding.barChart.highlightValue(highLightValue)
                    binding.barChart.moveViewToX(currentIndex.toFloat())
                }
            }
            // Reports the final index, whether chosen by default, restored, or passed in.
            onPositionClick?.invoke(currentIndex)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Returns an empty label for negative positions, positions past the end, or a null list, so
     * axis ticks outside the data stay blank.
     */
    private fun labelPositionName(position: Int): String {
        if (position < 0) {
            return ""
        }
        val datas = statisticData?.list
        datas?.let {
            if (position >= it.size) {
                return ""
            }
            return datas[position].x
        }
        return ""
    }


    private fun initLineChart() {
        val lineChart = binding.lineChart
        lineChart.setBackgroundColor(contextWrapper.resources.getColor(R.color.color_222d55))
        // Both y-axes are hidden, so only the x-axis labels show.
        lineChart.axisRight.isEnabled = false
        lineChart.axisLeft.isEnabled = false
        lineChart.setDrawGridBackground(false)
        lineChart.description.isEnabled = false
        lineChart.setExtraRightOffset(40f)
        lineChart.legend.isEnabled = false
        // User scaling is off; zoom comes only from setScaleMinima.
        lineChart.isScaleXEnabled = false
        lineChart.isScaleYEnabled = false
        lineChart.isAutoScaleMinMaxEnabled = true
        lineChart.setVisibleXRange(5f, 5f)
        lineChart.setScaleMinima(scaleXValue, 1f)
        val xAxis = lineChart.xAxis!!
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(true)
        // Starting the axis at 0 aligns it with the first entry's index.
        xAxis.axisMinimum = 0f
        xAxis.setCenterAxisLabels(false)
        xAxis.setAvoidFirstLastClipping(true)
        xAxis.axisLineColor = Color.parseColor("#1FFFFFFF")
        xAxis.textColor = Color.parseColor("#A6FFFFFF")
        xAxis.setLabelCount(5)
        // Labels only at whole positions, each naming its own entry.
        xAxis.granularity = 1f
        val leftAxis = lineChart.axisLeft
        leftAxis.setDrawGridLines(false)
        leftAxis.axisMinimum = 0f

        binding.lineChart.xAxis.setValueFormatter { value, _ ->
            labelPositionName(value.toInt())
        }

        binding.lineChart
            .setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                // The entry's x is its list index because entries were built with mapIndexed.
                override fun onValueSelected(e: Entry, h: Highlight) {
                    onPositionClick?.invoke(
                        e.x.toInt()
                    )
                    choosePosition = e.x.toInt()
                }

                // Tapping empty space leaves choosePosition as it was.
                override fun onNothingSelected() {

                }
            })
    }


    /**
     * Configured like the line chart, with a marker view on highlighted bars.
     */
    private fun initBarChart() {
        val barChart = binding.barChart
        barChart.setBackgroundColor(contextWrapper.resources.getColor(R.color.color_222d55))
        barChart.setDrawBarShadow(false)
        barChart.setDrawValueAboveBar(false)
        barChart.description.isEnabled = false
        // Caps drawn value labels when many bars are visible.
        barChart.setMaxVisibleValueCount(5)
        barChart.setPinchZoom(false)
        barChart.setDrawGridBackground(false)
        barChart.axisRight.isEnabled = false
        barChart.axisLeft.isEnabled = false
        barChart.legend.isEnabled = false
        barChart.isDoubleTapToZoomEnabled = false
        barChart.isScaleXEnabled = false
        barChart.isScaleYEnabled = false
        barChart.isAutoScaleMinMaxEnabled = true
        // 设置缩放区域
        barChart.setScaleMinima(scaleXValue, 1f)
        barChart.setVisibleXRange(3f, 5f)
        // Fixes the top of the hidden left axis at 110.
        barChart.axisLeft.mAxisMaximum = 110f
        // The marker is given the chart before it is attached.
        val markerView = BarMarkerView(contextWrapper)
        markerView.chartView = barChart
        barChart.marker = markerView


        val xAxis = barChart.xAxis!!
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        // Granularity 1 keeps ticks at whole positions so each label names its own item.
        xAxis.granularity = 1f
        xAxis.axisLineWidth = 0f
        xAxis.axisLineColor = Color.parseColor("#0F000000")
        xAxis.textColor = Color.parseColor("#A6FFFFFF")


        binding.barChart.xAxis.setValueFormatter { value, _ ->
            labelPositionName(value.toInt())
        }
        binding.barChart.axisLeft.axisMaximum = 110f

        binding.barChart
            .setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                // Same as the line chart listener; the tapped bar's index becomes the shared
                // selection.
                override fun onValueSelected(e: Entry, h: Highlight) {
                    onPositionClick?.invoke(
                        e.x.toInt()
                    )
                    choosePosition = e.x.toInt()
                }

                override fun onNothingSelected() {

                }
            })
    }


    /**
     * 设置点击事件回调
     */
    fun setOnChartPosition(onClickPosition: (Int) -> Unit) {
        // Replaces any earlier callback; set it before setChartData to receive the initial index.
        this.onPositionClick = onClickPosition
    }


    /**
     * 设置图表数据
     */
    fun setChartData(
        statisticEntity: TripStatisticEntity,
        selectType: String,
        isSelectedType: Boolean
    ) {
        // Stored first because the data builders and the label formatter read it.
        statisticData = statisticEntity
        statisticEntity.list?.let {
            // Computed before setLineData or setBarData, which apply it; for example 8 items give
            // 1.6.
            scaleXValue = max(1.2f, it.size / 5f)
        }
        // Only the mileage title selects the line chart; any other type shows the bar chart.
        if (selectType == TripSelectedTypeName.TRIP_MILEAGES.title) {
            binding.lineChart.visibility = VISIBLE
            // INVISIBLE keeps the hidden chart's layout space, so switching does not resize the
            // view.
            binding.barChart.visibility = INVISIBLE
            setLineData()
        } else {
            binding.lineChart.visibility = INVISIBLE
            binding.barChart.visibility = VISIBLE
            setBarData()
        }
        // Runs after the entries are rebuilt so that the index is looked up in the new list.
        highLightValue(statisticEntity.default_x, selectType, isSelectedType)
    }


}
