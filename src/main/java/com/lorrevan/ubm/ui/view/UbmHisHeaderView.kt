/*
 * Header for the trip history summary: it inflates a data-bound layout holding a type selector, a
 * date selector, a top chart, a summary view and a detail view. Each selector opens a new pop-up
 * menu, and a pick updates the selector titles and reports a TripSumSelectedResult to the click
 * handler. setUbmTopData stores the statistic entity and fills the chart and summary, and later
 * chart position taps refresh the summary and detail and record that point's start time. Every
 * handler call is null-checked, so nothing is reported until setClickHandler has been called.
 */
package com.lorrevan.ubm.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.lorrevan.ubm.R
import com.lorrevan.ubm.databinding.UbmViewUbmSumLayoutBinding
import com.lorrevan.ubm.ui.CustomPopWindow
import com.lorrevan.ubm.ui.triphistory.UbmTripHistorySumActivity
import com.lorrevan.ubm.ui.triphistory.models.TripDateTypeName
import com.lorrevan.ubm.ui.triphistory.models.TripSelectedTypeName
import com.lorrevan.ubm.ui.triphistory.models.TripStatisticEntity
import com.lorrevan.ubm.ui.triphistory.models.TripSumSelectedResult

/**
 * Receives chart positions in two ways: through the OnPositionSelected interface (onPosition) and
 * through the onPositionClick lambda that setUbmTopData registers on the chart.
 */
class UbmHisHeaderView :RelativeLayout ,LineHisTopChart.OnPositionSelected{

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        this.contextWrapper = context
        initView()
    }

    private lateinit var contextWrapper: Context;
    private lateinit var binding: UbmViewUbmSumLayoutBinding;
    /**
     * Inflating with attachToParent true adds the layout to this view; executePendingBindings
     * applies the click lambdas to the binding straight away instead of on the next frame.
     */
    private fun initView(){
        val inflater = LayoutInflater.from(contextWrapper);
        binding = UbmViewUbmSumLayoutBinding.inflate(inflater,this,true);
        binding.apply {
            this.setOnSelectedTypeClick {
                showPopTypeView();
            }
            this.setOnSelectedDateClick {
                showPopDateTypeView();
            }
            executePendingBindings();
        }
    }
    /**
     * True after a type pick and false after a date pick; setUbmTopData passes it to the chart on
     * the next data load.
     */
    private var isSelectedTypeAction = false;
    /**
     * Start time of the chart point shown now; it stays empty until default data or a chart tap
     * sets it.
     */
    private var startTime : String = "";
    /**
     * Chooses the date label from default_type, e.g. WEEK.value gives WEEK.dateName; DEFAULT and
     * any unknown value both fall back to the month label. selectedType is not changed here.
     */
    private fun initSelectedStatus(topEntity: TripStatisticEntity){
        var defaultDate ="";
        if (topEntity.default_type == TripDateTypeName.DAY.value){
            defaultDate = TripDateTypeName.DAY.dateName;
        }else if (topEntity.default_type == TripDateTypeName.WEEK.value){
            defaultDate = TripDateTypeName.WEEK.dateName;
        }else if (topEntity.default_type == TripDateTypeName.MONTH.value){
            defaultDate = TripDateTypeName.MONTH.dateName;
        }else if (topEntity.default_type == TripDateTypeName.DEFAULT.value){
            defaultDate = TripDateTypeName.MONTH.dateName;
        }else{
            defaultDate = TripDateTypeName.MONTH.dateName;
        }
        selectedDate = defaultDate;
        // Uses the init callback, not onChooseSelectStatus, so the handler can tell the first
        // status from a user pick.
        clickProxyHandler?.apply {
            onInitChooseSelectStatus(TripSumSelectedResult(selectedType,selectedDate,startTime));
        }
        resetSelectTitle();
    }
    /**
     * Called after a pick in either pop-up; sends the current type, the date and the last recorded
     * start time.
     */
    private fun triggerSelectedStatus(){
        clickProxyHandler?.apply {
            onChooseSelectStatus(TripSumSelectedResult(selectedType,selectedDate,startTime));
        }
        resetSelectTitle();
    }
    private fun resetSelectTitle(){
        binding.selectedTypeView.setTvTitle(selectedType);
        binding.selectedDateView.setTvTitle(selectedDate);
    }
    // dp to px; 0 when the resources cannot be read
    private fun dp2px(context: Context, dpValue: Float): Int {
        return try {
            (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
        } catch (e: Exception) {
            0
        }
    }
    /**
     * A new pop-up is built on every click, sized 112x100 dp and dropped 8 dp below the type
     * selector.
     */
    private fun showPopTypeView(){
        val contentViewType = LayoutInflater.from(contextWrapper).inflate(R.layout.ubm_trip_sum_selected_layout,null);
        val tvMiles:TextView = contentViewType.findViewById(R.id.tv_miles);
        val tvScore:TextView = contentViewType.findViewById(R.id.tv_score);
        val pop = CustomPopWindow.PopupWindowBuilder(contextWrapper)
                .size(dp2px(this@UbmHisHeaderView.context,112f),dp2px(this@UbmHisHeaderView.context,100f))
                .setView(contentViewType)
                .enableBackgroundDark(false)
                .enableOutsideTouchableDismiss(true)
                .create()
        pop.showAsDropDown(binding.selectedTypeView,0,dp2px(this@UbmHisHeaderView.context,8f));
        // Highlights by comparing selectedType with the tv_miles label text; any other value
        // highlights score.
        if (selectedType == tvMiles.text.toString()){
            tvMiles.setTextColor(ColorUtils.getColor(R.color.color_ff206cff));
            tvScore.setTextColor(ColorUtils.getColor(R.color.color_a6000000));
        }else{
            tvMiles.setTextColor(ColorUtils.getColor(R.color.color_a6000000));
            tvScore.setTextColor(ColorUtils.getColor(R.color.color_ff206cff));
        }
        // The pop-up is dismissed before the handler is notified, so the handler runs with the
        // menu already closed.
        tvMiles.setOnClickListener {
            isSelectedTypeAction = true;
            selectedType = TripSelectedTypeName.TRIP_MILEAGES.title;
            pop.dismiss();
            triggerSelectedStatus();
        }
        tvScore.setOnClickListener {
            isSelectedTypeAction = true;
            selectedType = TripSelectedTypeName.TRIP_SCORE.title;
            pop.dismiss();
            triggerSelectedStatus();
        }
    }
    /**
     * Date pop-up, 80x150 dp. Labels are checked day first, then week, and any other value
     * highlights month.
     */
    private fun showPopDateTypeView(){
        val contentViewType = LayoutInflater.from(contextWrapper).inflate(R.layout.ubm_trip_sum_selected_date_layout,null);
        val tvDay:TextView = contentViewType.findViewById(R.id.tv_day);
        val tvWeek:TextView = contentViewType.findViewById(R.id.tv_week);
        val tvMonth:TextView = contentViewType.findViewById(R.id.tv_month);
        val pop = CustomPopWindow.PopupWindowBuilder(contextWrapper)
                .size(dp2px(this@UbmHisHeaderView.context,80f),dp2px(this@UbmHisHeaderView.context,150f))
                .setView(contentViewType)
                .enableBackgroundDark(false)
                .enableOutsideTouchableDismiss(true)
                .create()
        pop.showAsDropDown(binding.selectedDateView,0,dp2px(this@UbmHisHeaderView.context,8f));
        if (selectedDate == tvDay.text.toString()){
            tvDay.setTextColor(ColorUtils.getColor(R.color.color_ff206cff));
            tvWeek.setTextColor(ColorUtils.getColor(R.color.color_a6000000));
            tvMonth.setTextColor(ColorUtils.getColor(R.color.color_a6000000));
        }else if(selectedDate == tvWeek.text.toString()){
            tvDay.setTextColor(ColorUtils.getColor(R.color.color_a6000000));
            tvWeek.setTextColor(ColorUtils.getColor(R.color.color_ff206cff));
            tvMonth.setTextColor(ColorUtils.getColor(R.color.color_a6000000));
        }else{
            tvDay.setTextColor(ColorUtils.getColor(R.color.color_a6000000));
            tvWeek.setTextColor(ColorUtils.getColor(R.color.color_a6000000));
            tvMonth.setTextColor(ColorUtils.getColor(R.color.color_ff206cff));
        }
        // Date picks clear isSelectedTypeAction, so the next setChartData call is told that the
        // change was not a type change.
        tvDay.setOnClickListener {
            isSelectedTypeAction = false;
            selectedDate = DAY;
            pop.dismiss();
            triggerSelectedStatus();
        }
        tvWeek.setOnClickListener {
            isSelectedTypeAction = false;
            selectedDate = WEEK;
            pop.dismiss();
            triggerSelectedStatus();
        }
        tvMonth.setOnClickListener {
            isSelectedTypeAction = false;
            selectedDate = MONTH;
            pop.dismiss();
            triggerSelectedStatus();
        }
    }
    /**
     * Does nothing before data arrives. The position indexes the list directly, so the chart must
     * pass a value in range.
     */
    override fun onPosition(position: Int) {
        topStaticsData?.let {
            binding.summaryView.setData(it,position);
            binding.detailView.setData(it,position);
            startTime = it.list[position].start_time;
            clickProxyHandler?.apply {
                onChooseChartPosition(TripSumSelectedResult(selectedType,selectedDate,it.list[position].start_time));
            }
        }

    }
    /**
     * The default branch needs isDefault and more list entries than default_x, e.g. default_x 3
     * needs at least 4 items. Only that branch sets startTime, sets the initial selection and
     * registers the chart listener. Otherwise the summary shows index 0 and nothing else changes;
     * the detail view is filled in neither branch.
     */
    fun setUbmTopData(entity:TripStatisticEntity){
        topStaticsData = entity;
        if (entity.isDefault && (entity.list?.size ?: 0) > entity.default_x){
            binding.summaryView.setData(entity,entity.default_x);
            binding.topChart.setChartData(entity,selectedType,isSelectedTypeAction);
            startTime = entity.list[entity.default_x].start_time;
            initSelectedStatus(entity)
            binding.topChart.setOnChartPosition(onPositionClick);
        }else{
            binding.summaryView.setData(entity,0);
            binding.topChart.setChartData(entity,selectedType,isSelectedTypeAction);
        }

    }
    /**
     * Same steps as onPosition, but it reports the startTime field, which holds the value just
     * read from the list.
     */
    private val onPositionClick: (Int) -> Unit = { position ->
        topStaticsData?.let {
            binding.summaryView.setData(it,position);
            binding.detailView.setData(it,position);
            startTime = it.list[position].start_time;
            clickProxyHandler?.apply {
                onChooseChartPosition(TripSumSelectedResult(selectedType,selectedDate,startTime));
            }
        }
    }
    /**
     * Stays null until setClickHandler; every notification is skipped while it is null.
     */
    private var clickProxyHandler: UbmTripHistorySumActivity.ClickProxyHandler? = null;
    fun setClickHandler(proxy:UbmTripHistorySumActivity.ClickProxyHandler){
         clickProxyHandler = proxy;
    }
    private var topStaticsData: TripStatisticEntity? = null;
    /**
     * Starts as mileage by day; initSelectedStatus replaces the date when default data arrives.
     */
    private var  selectedType = TripSelectedTypeName.TRIP_MILEAGES.title;
    private var  selectedDate = DAY;

    /**
     * DAY, WEEK and MONTH are the values stored in selectedDate, shown as the date title and sent
     * to the handler.
     */
    companion object {
        const val TAG ="UbmHisHeaderView";
        const val DAY = "每日"
        const val WEEK = "每周"
        const val MONTH = "每月"
    }
}
