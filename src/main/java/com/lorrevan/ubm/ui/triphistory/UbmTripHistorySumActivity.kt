/*
 * Shows a trip history summary page: a statistics header, a banner for trips not yet uploaded, a
 * paged trip list and a bottom status view, all placed in one RecyclerView adapter. Header
 * selections reach the activity through ClickProxyHandler, which stores the selection in
 * tripSelectResult and asks TripHisSumVM for data. LiveData observers then push results into the
 * adapter and the views. Tapping the banner starts an upload through OnFinishResultCallBack, whose
 * onFinish calls uploadTripById again with the same handler. onCreate must build the view model
 * before init, because init and the listeners call it.
 */
package com.lorrevan.ubm.ui.triphistory

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.lorrevan.ubm.R
import com.lorrevan.ubm.UbmUIDatabase
import com.lorrevan.ubm.databinding.UbmActivityHistorySumLayoutBinding
import com.lorrevan.ubm.net.UbmApi
import com.lorrevan.ubm.ui.tripdetails.TripResultDetailsActivity
import com.lorrevan.ubm.ui.triphistory.adapter.TripHisSumAdapter
import com.lorrevan.ubm.ui.triphistory.models.TripDateTypeName
import com.lorrevan.ubm.ui.triphistory.models.TripHistoryEntity
import com.lorrevan.ubm.ui.triphistory.models.TripSumSelectedResult
import com.lorrevan.ubm.ui.triphistory.models.TripSummaryBean
import com.lorrevan.ubm.ui.view.CommonHeadView
import com.lorrevan.ubm.ui.view.TripSumBottomView
import com.lorrevan.ubm.ui.view.TripUnUploadView
import com.lorrevan.ubm.ui.view.UbmHisHeaderView
import app.host.TripUploadCallback
import java.lang.ref.WeakReference

/**
 * 行程归档首页
 */
class UbmTripHistorySumActivity : AppCompatActivity() {

    @Keep
    companion object {
        /**
         * Builds a plain Intent with no extras, since this activity reads none.
         */
        fun makeUBMIntent(context: Context): Intent {
            return Intent(context, UbmTripHistorySumActivity::class.java)
        }

        const val TAG = "TripHistorySumActivity"
        /**
         * Used both when opening trip details and in onActivityResult to tell that the details
         * screen returned.
         */
        const val RELOAD_REQUEST_CODE = 80001
    }

    private lateinit var binding: UbmActivityHistorySumLayoutBinding
    lateinit var tripSumViewModel: TripHisSumVM
    private lateinit var tripSumAdapter: TripHisSumAdapter

    private lateinit var tripHistBottomView: TripSumBottomView
    private lateinit var tripUploadView: TripUnUploadView
    private lateinit var tripHeaderView: UbmHisHeaderView

    /**
     * Stays null until the header reports a selection. Until then, load-more requests do nothing.
     */
    internal var tripSelectResult: TripSumSelectedResult? = null

    // 点击事件处理者。
    private val clickProxyHandler = ClickProxyHandler(this)


    // 结果回调回来之后，进行接口请求。
    private var onFinishHandler: OnFinishResultCallBack?= null
    /**
     * Holds the activity only through a WeakReference, like the other nested handlers.
     */
    private val commonHeadCallback = TripHistoryCommonHeadCallback(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()

        binding = UbmActivityHistorySumLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Makes the binding a lifecycle owner so that binding expressions on the vm can observe
        // its LiveData.
        binding.lifecycleOwner = this

        // Initialize TripHisSumVM.
        tripSumViewModel = ViewModelProvider(
            this, TripHisSumViewModelFactory(
               TripHisRepository(UbmApi.getInstance(), UbmUIDatabase.getDatabase(this).tripSummaryDao(),
               UbmUIDatabase.getDatabase(this).tripStatisticDao()))
        ).get(TripHisSumVM::class.java)

        init()
        binding.vm = tripSumViewModel
    }


    private fun init() {
        initStatusBar()
        initView()
        initData()
        registerObserver()
        setListener()
    }

    /**
     * On API 23 and above the bar takes the theme color; older versions get black.
     */
    private fun initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_232E53))
        } else {
            BarUtils.setStatusBarColor(this, Color.BLACK)
        }
    }

    private fun initView() {
        // 初始化 头部和底部view
        tripHeaderView = UbmHisHeaderView(this)
        tripHeaderView.setClickHandler(clickProxyHandler)
        tripHistBottomView = TripSumBottomView(this)
        // The reload action on the empty view asks the view model to fetch the current list again.
        tripHistBottomView.emptyView.setOnReloadClick {
            tripSumViewModel.refreshCurrentList()
        }

        tripUploadView = TripUnUploadView(this)

        val mLayoutManager = LinearLayoutManager(this)
        mLayoutManager.orientation = RecyclerView.VERTICAL
        binding.recycleView.layoutManager = mLayoutManager
        tripSumAdapter = TripHisSumAdapter()

        // The statistics header sits at position 0 and the upload banner at position 1, both above
        // the trip items; the bottom view is a footer after them.
        tripSumAdapter.addHeaderView(tripHeaderView, 0)
        tripSumAdapter.addHeaderView(tripUploadView, 1)
        tripSumAdapter.addFooterView(tripHistBottomView)
        binding.recycleView.adapter = tripSumAdapter
        // Load-more starts in its end state; the finishLoadMore observer turns it back on or off
        // later.
        tripSumAdapter.loadMoreModule.run {
            isEnableLoadMore = true
            loadMoreEnd(true)
            isEnableLoadMoreIfNotFullPage = true
        }

        // Paging passes false as the first argument (the reset calls in ClickProxyHandler pass
        // true), with the date type and start time of the stored selection.
        tripSumAdapter.loadMoreModule.setOnLoadMoreListener {
            LogUtils.dTag(TAG, "getSumHistoryList LOAD MORE")
            // 上滑加载
            tripSelectResult?.run {
                val dateChosenType = getSelectedDateType(dateType)
                tripSumViewModel.getSumHistoryList(false, dateChosenType, startTime)
            }
        }

        // Created here so it is not null by the time setListener's banner click passes it to
        // uploadTripById.
        onFinishHandler = OnFinishResultCallBack(this)
    }

    /**
     * The first top-data request uses TripDateTypeName.DEFAULT.value rather than a value mapped by
     * getSelectedDateType.
     */
    private fun initData() {
        // 加载
        tripSumViewModel.getTripSumTopData(TripDateTypeName.DEFAULT.value)
        // 未上传的行程
        tripSumViewModel.getUnFinishedTrips(this)
    }

    private fun registerObserver() {
        // 分页加载行程数据
        tripSumViewModel.historyList.observe(this) {
            // Each emission replaces all of the adapter's data with the emitted list.
            tripSumAdapter.setList(it)
        }
        // 顶部统计数据
        tripSumViewModel.topStatistic.observe(this) {
            tripHeaderView.setUbmTopData(it)
        }
        tripSumViewModel.finishLoadMore.observe(this) {
            LogUtils.dTag(TAG, "is Finish is , $it")
            // Only true turns load-more off; false or null turns it on.
            if (it == true) {
                tripSumAdapter.loadMoreModule.isEnableLoadMore = false
            } else {
                tripSumAdapter.loadMoreModule.isEnableLoadMore = true
            }
        }
        tripSumViewModel.isShowNoData.observe(this) {
            // 设置底部view
            tripHistBottomView.setStatus(it)
        }
        tripSumViewModel.unFinishedTrips.observe(this) {
            // 显示第一条未上传的行程及其数量。
            if (it.isNotEmpty()) {
                tripUploadView.visibility = View.VISIBLE
                val entity = it[0]
                entity.number = it.size
                tripUploadView.setData(entity)
            }
        }
        tripSumViewModel.completedUpload.observe(this) {
            // Only true hides the banner; any other value changes nothing.
            if (it == true) {
                tripUploadView.visibility = View.GONE
            }
        }
    }

    private fun setListener() {
        binding.commonHeadView.setOnCallback(commonHeadCallback)
        tripSumAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as TripSummaryBean
            // Only history cards respond to clicks, and they are cast to TripHistoryEntity to get
            // the trip_id. Other item types are ignored.
            when (item.itemType) {
                TripSummaryBean.ITEM_HISTORY_CARD -> {
                    // 去行程详情页。
                    val tripHistoryEntity = item as TripHistoryEntity
                    startActivityForResult(
                        TripResultDetailsActivity.makeIntent(
                            this,
                            tripHistoryEntity.trip_id
                        ),
                        RELOAD_REQUEST_CODE
                    )
                }
            }
        }

        tripUploadView.setOnViewItemClickListener() {
            // 点击进行上传。
            tripSumViewModel.uploadTripById(this, onFinishHandler)
            tripUploadView.changeUploadView()
        }
    }



    // 点击 状态选项 处理者
    class ClickProxyHandler(context: Context) {
        /**
         * Takes a Context, but handleWithActivity casts whatever it holds to
         * UbmTripHistorySumActivity. Once the activity has been collected, every call does
         * nothing.
         */
        val ref = WeakReference(context)

        private fun handleWithActivity(action: (UbmTripHistorySumActivity) -> Unit) {
            ref.get()?.let {
                action(it as UbmTripHistorySumActivity)
            }
        }

        // 未传回来的之前的默认选择。
        fun onInitChooseSelectStatus(selectedResult: TripSumSelectedResult) = handleWithActivity {
            // The stored selection is what later load-more requests reuse; true asks the view
            // model for a fresh list instead of the next page.
            it.tripSelectResult = selectedResult
            val initDate: Int = it.getSelectedDateType(selectedResult.dateType)
            it.tripSumViewModel.getSumHistoryList(true, initDate, selectedResult.startTime)
        }

        //  点击折线图传回来的点击选项。
        fun onChooseChartPosition(selectedResult: TripSumSelectedResult) = handleWithActivity {
            // Same steps as the initial selection: store the result, then reload the list from its
            // start time.
            it.tripSelectResult = selectedResult
            val selectedDateType: Int = it.getSelectedDateType(selectedResult.dateType)
            it.tripSumViewModel.getSumHistoryList(true, selectedDateType, selectedResult.startTime)
        }

        //  点击 今天、周、月 之后,传回来的点击结果。
        fun onChooseSelectStatus(selectedResult: TripSumSelectedResult) = handleWithActivity {
            // Unlike the other two handlers, this one only refreshes the top statistics for the
            // new date type and asks for no list.
            it.tripSelectResult = selectedResult
            val typeDate: Int = it.getSelectedDateType(selectedResult.dateType)

            it.tripSumViewModel.getTripSumTopData(typeDate)
        }

    }





    // 处理选择的日期类型
    internal fun getSelectedDateType(typeDate: String?): Int {
        // Maps a date name to its value; null or any unknown name falls back to DAY. For example,
        // WEEK.dateName gives WEEK.value, and null gives DAY.value.
        return when (typeDate) {
            TripDateTypeName.DAY.dateName -> TripDateTypeName.DAY.value
            TripDateTypeName.WEEK.dateName -> TripDateTypeName.WEEK.value
            TripDateTypeName.MONTH.dateName -> TripDateTypeName.MONTH.value
            else -> TripDateTypeName.DAY.value
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK return from the details screen refreshes the list; a cancelled return
        // leaves it as it is.
        if (requestCode == RELOAD_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // 刷新当前列表
            tripSumViewModel.refreshCurrentList()
        }
    }


    class OnFinishResultCallBack(context: Context) : TripUploadCallback {
        private var ref: WeakReference<Context>? = WeakReference(context)

        /**
         * Each finished upload calls uploadTripById again with the activity's own handler. The
         * chain goes on for as long as onFinish keeps firing and the activity is still reachable.
         */
        override fun onFinish(tripId: String?) {
            // The handler is only built with this activity in initView; once the activity is
            // collected, nothing is left to update.
            val context = ref?.get() as? UbmTripHistorySumActivity ?: return
            val vm = context.tripSumViewModel
            vm.uploadTripById(context, context.onFinishHandler)
        }

        override fun onFail(msg: String?) {
            // The toast is shown even when the activity is already gone; only hiding the banner
            // needs the activity.
            ToastUtils.showShort("行程上传失败，请在历史行程中重新上传~")
            // 设置 上传view 的状态。
            val context = ref?.get() as? UbmTripHistorySumActivity ?: return
            context.tripUploadView.visibility = View.GONE
        }
    }


    // 顶部标题栏回调。
    class TripHistoryCommonHeadCallback(activity: UbmTripHistorySumActivity) :
        CommonHeadView.OnCallback {
        /**
         * A weak reference, so the header view's callback does not keep the activity alive.
         */
        private val reference = WeakReference(activity)

        override fun onLeftImgClick(): Boolean {
            return false
        }

        override fun onRightQaClick() {

        }

        override fun onRightImgClick() {

        }

        override fun onRightTextClick() {
            val activity = reference.get()
        }

    }
}
