/*
 * Shows the details of one recorded trip: a map header above a list of result cards, all filled
 * from TripResultDetailsVM LiveData. onCreate builds the view model before binding, then init
 * reads the trip id and source from the intent, builds the map header and list, and requests the
 * trip. When the view model publishes a track file path, MapDataHelper parses it and reports back
 * through LocalParseFileResult, which starts route compression and chart building. Map and list
 * clicks return through ClickProxyHandler and the adapter listener into view-model calls. Both
 * browser dialogs share the single safeDialog instance.
 */
package com.lorrevan.ubm.ui.tripdetails

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.lorrevan.ubm.R
import com.lorrevan.ubm.UbmUIDatabase
import com.lorrevan.ubm.data.model.RoutePoint
import com.lorrevan.ubm.databinding.UbmLayoutActivityTripDetailsBinding
import com.lorrevan.ubm.net.UbmApi
import com.lorrevan.ubm.ui.tripdetails.adapter.TripResultDetailsAdapter
import com.lorrevan.ubm.ui.tripdetails.maphelper.DetailsMapHeader
import com.lorrevan.ubm.ui.tripdetails.maphelper.MapDataHelper
import com.lorrevan.ubm.ui.tripdetails.models.TripDetailsBean
import com.lorrevan.ubm.ui.tripdetails.models.TripEventEntity
import com.lorrevan.ubm.ui.tripdetails.models.TripResultEntity
import com.lorrevan.ubm.ui.view.CommonHeadView
import com.lorrevan.ubm.ui.view.CompressHelper
import com.lorrevan.ubm.ui.view.MultiStateView
import com.lorrevan.ubm.ui.web.UbmBrowserDialogFragment
import app.host.UbmTracking
import java.lang.ref.WeakReference

class TripResultDetailsActivity : AppCompatActivity() {

    @Keep
    companion object {

        //from UBM首页
        const val EXTRA_SOURCE_FROM_HOME = "UBM首页"

        /**
         * Intent key for where the screen was opened from; initBaseData only compares it against
         * EXTRA_SOURCE_FROM_RUNNING.
         */
        const val EXTRA_SOURCE = "EXTRA_SOURCE"

        const val EXTRA_TID = "EXTRA_TID"

        const val EXTRA_SOURCE_FROM_RUNNING = "行程记录"

        /**
         * Passes an empty source, so polling stays "0" for trips opened this way.
         */
        fun makeIntent(context: Context, tripId: String?): Intent {
            val intent = Intent(context, TripResultDetailsActivity::class.java)
            intent.putExtra(EXTRA_TID, tripId)
            intent.putExtra(EXTRA_SOURCE, "")
            return intent
        }

        /**
         * Passing EXTRA_SOURCE_FROM_RUNNING as source makes initBaseData request the trip with
         * polling "1"; any other value leaves polling at "0".
         */
        fun makeIntent(context: Context, tripId: String?,source: String): Intent {
            val intent = Intent(context, TripResultDetailsActivity::class.java)
            intent.putExtra(EXTRA_TID, tripId)
            intent.putExtra(EXTRA_SOURCE, source)
            return intent
        }

        const val TAG = "TripResultDetailsActivity"
    }

    /**
     * Receives parse results from MapDataHelper while holding the activity only weakly, so a
     * pending parse does not keep a destroyed activity alive; once the activity is collected,
     * every callback does nothing.
     */
    class LocalParseFileResult(activity: Context) : MapDataHelper.OnParseFileResult {

        private var ref : WeakReference<Context>? = WeakReference(activity)

        override fun onFailed() {
        }

        /**
         * Compression starts only when the helper reports isCompleted, so an onSuccess before the
         * data set is complete draws nothing.
         */
        override fun onSuccess(routePointList: List<RoutePoint>?) {
            val helper = getDataHelper()
            if ( helper!= null && helper.isCompleted) {
                (ref?.get() as? TripResultDetailsActivity)?.drawTripResult()
            }
        }

        /**
         * Returns null once the activity is gone; the context is cast directly to
         * TripResultDetailsActivity, so it must be built with this activity.
         */
        private fun getDataHelper() : MapDataHelper? {
            val context = ref?.get() ?: return null
            val activity = context as TripResultDetailsActivity
            return activity.mapDataHelper
        }

        /**
         * Hands the fastest route point to the activity, which builds the speed chart from it.
         */
        override fun onMaxSpeedRoutePoint(routePoint: RoutePoint) {
            (ref?.get() as? TripResultDetailsActivity)?.drawLineDataResult(routePoint)
        }

    }

    /**
     * Lets the map header call back into the activity through a weak reference, so the header
     * never holds the activity itself.
     */
    class ClickProxyHandler(context: Context) {
        val ref = WeakReference(context)
        /**
         * Runs the action only while the activity is still reachable, and otherwise drops it.
         */
        private fun handleWithActivity(handleAction: (activity: TripResultDetailsActivity) -> Unit) {
            if (ref.get() != null) {
                handleAction.invoke(ref.get() as TripResultDetailsActivity)
            }
        }

        fun clickMapScreenShot(bitmap: Bitmap?) {
            handleWithActivity {
                it.onMapScreenShot(bitmap)
            }
        }

        /**
         * Highlights an event only for a valid continuous span: start 100 and end 250 with
         * is_continuous 1 passes; equal timestamps, a zero value, or is_continuous 0 are ignored.
         */
        fun onChangePolyLineStatus(entity: TripEventEntity) {
            val start_timestamp = entity.start_timestamp
            val end_timestamp = entity.end_timestamp
            if (start_timestamp > 0 && end_timestamp > 0 && end_timestamp > start_timestamp && entity.is_continuous == 1) {
                handleWithActivity {
                    it.changePolyLineStatus(entity.start_timestamp, entity.end_timestamp)
                }
            }
        }

        fun onQaClick(view: View) {
            handleWithActivity {
                it.geFactorEventDesc()
                LogUtils.dTag(TAG, "click qa item click");
            }
        }
    }

    private lateinit var compressHelper: CompressHelper
    private lateinit var mapDataHelper: MapDataHelper
    private lateinit var binding: UbmLayoutActivityTripDetailsBinding

    private lateinit var userId: String
    private lateinit var tripId: String
    /**
     * Sent to getTripResult as "0" or "1"; initBaseData sets it before initRecycleView makes the
     * request.
     */
    private var polling = "0"
    private var mPhone: String = ""

    private lateinit var localParseFileResult: LocalParseFileResult
    private val clickProxyHandler = ClickProxyHandler(this)
    private lateinit var detailsHeader: DetailsMapHeader
    private lateinit var tripViewModel: TripResultDetailsVM
    private var safeDialog: UbmBrowserDialogFragment? = null

    /**
     * URL for the trip-invalid dialog, taken from the latest not-by-user record; it stays empty
     * until a record brings a non-empty one.
     */
    private var markUrl: String = ""

    private var tripResult : TripResultEntity? = null

    private lateinit var tripProviderAdapter: TripResultDetailsAdapter

    private fun initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.trans))
        } else {
            BarUtils.setStatusBarColor(this, Color.BLACK)
        }
        BarUtils.setStatusBarLightMode(window, false)
    }

    /**
     * Order matters: initBaseData fills tripId before initRecycleView requests the trip, and the
     * header must exist before the adapter adds it. The observers need mapDataHelper and
     * localParseFileResult, so they are created before registerObserver.
     */
    private fun init(savedInstanceState: Bundle?) {
        initBaseData()
        initGdMapHeader(savedInstanceState)
        // 数据适配器的初始化
        initRecycleView()
        compressHelper = CompressHelper(this)
        mapDataHelper = MapDataHelper(this)
        localParseFileResult = LocalParseFileResult(this)
        registerObserver()
        setListener()
    }

    /**
     * Ties the map header and data helper to the activity lifecycle, then maps each view-model
     * stream onto the map, the list, the dialog or the activity result.
     */
    private fun registerObserver() {
        lifecycle.addObserver(detailsHeader)
        lifecycle.addObserver(mapDataHelper);
        tripViewModel.tripResultData.observe(this, Observer {
            it?.let {
                detailsHeader.setData(it)
                tripResult = it
            }
        })
        // Only true switches the loading view to content; false leaves the current state as it is.
        tripViewModel.showContent.observe(this, Observer {
            if (it == true) {
                binding.multiStateView.viewState =
                    MultiStateView.ViewState.CONTENT
            }
        })
        tripViewModel.tripListData.observe(this, Observer {
            tripProviderAdapter.setList(it)
        })

        // A non-empty path starts parsing, and the result comes back through localParseFileResult.
        tripViewModel.pbFilePath.observe(this, Observer {
            if (!TextUtils.isEmpty(it)) {
                mapDataHelper.parseNetWorkData(it, localParseFileResult)
            }
        })

        // Adds the chart card only if the list has no ITEM_CHART_LINE item yet, so repeated
        // emissions do not produce duplicate charts.
        tripViewModel.tripLineData.observe(this, Observer {
            val tripData =
                tripProviderAdapter.data.filter {
                    return@filter it.itemType == TripDetailsBean.ITEM_CHART_LINE
                }
            if (tripData.isEmpty()) {
                LogUtils.dTag(TAG, "tripProviderAdapter ADD DATA  ");
                tripProviderAdapter.addData(it)
            }
        })

        // Keeps the last non-empty URL for showMarkerDialog. A not_driver_mark of 0 shows the
        // record card, and any other value removes it.
        tripViewModel.tripNotByUserRecord.observe(this, Observer {
            if (!it?.not_driver_url.isNullOrEmpty()) {
                markUrl = it!!.not_driver_url
            }
            if (it.not_driver_mark == 0) {
                tripProviderAdapter.addData(it)
            } else {
                tripProviderAdapter.remove(it)
            }
        })

        //finish
        tripViewModel.isFinish.observe(this, Observer {
            if (it == true) {
                this.finish()
            }
        })

        // Reuses the shared dialog and ignores a new URL while it is still showing, so only one
        // browser dialog is open at a time.
        tripViewModel.weeklyTasksSafeRiskUrl.observe(this, Observer {
            if (it.isNotEmpty()) {
                if (safeDialog == null) {
                    safeDialog = UbmBrowserDialogFragment()
                }
                val dialog = safeDialog
                if (dialog!!.isShowing) {
                    return@Observer
                }
                dialog.show(
                    supportFragmentManager, getString(R.string.trip_home_weekly_tasks_safe_risk_title),
                    it, getString(R.string.trip_home_weekly_tasks_safe_risk_button)
                )
            }
        })

        // Tells the caller the trip changed once marking succeeds; the header icon clicks set the
        // same result.
        tripViewModel.isMarkerSuccess.observe(this, Observer {
            if (it == true) {
                setResult(Activity.RESULT_OK);
            }
        })

        // 压缩的点绘制
        tripViewModel.compressResult.observe(this, Observer {
            // Output of startCompressPrbFiles, drawn as the trip line.
            detailsHeader.drawPolyLine(it)
        })

        // 安全事件选择点集合
        tripViewModel.selectedRoute.observe(this, Observer {
            // Output of changePolyLineStatus; an empty list leaves the current highlight
            // unchanged.
            if (it.isNotEmpty()) {
                detailsHeader.selectPolyLine(it);
            }
        })


    }

    private fun setListener() {
        binding.headView.setOnCallback(object : CommonHeadView.SimpleCallback() {
            override fun onRightImgClick() {
                super.onRightImgClick()
                LogUtils.dTag(TAG, "click qa icon");
                geFactorEventDesc()
                setResult(Activity.RESULT_OK);
            }

            override fun onRightQaClick() {
                super.onRightQaClick()
                LogUtils.dTag(TAG, "click qa icon");
                geFactorEventDesc()
                setResult(Activity.RESULT_OK);
            }
        })

        // The invalid icon opens the dialog with markUrl, and the settings button asks the view
        // model to mark this trip invalid.
        tripProviderAdapter.setOnItemChildClickListener(OnItemChildClickListener { helper, v, position ->
            if (v?.id == R.id.iv_qa_invalid) {
                showMarkerDialog()
            } else if (v?.id == R.id.tv_setting_button) {
                tripViewModel.markerTripInvalid(
                    tripId
                )
            }
        })
    }

    private fun initRecycleView() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.recyclerView.layoutManager = layoutManager
        tripProviderAdapter = TripResultDetailsAdapter()// 多类型的数据适配
        tripProviderAdapter.addHeaderView(detailsHeader)
        binding.recyclerView.adapter = tripProviderAdapter
        // Sends the trip request here, before the observers are registered; results reach them
        // through the view model's LiveData.
        tripViewModel.getTripResult(tripId, polling)
    }

    /**
     * A missing source or trip id becomes an empty string, so tripId is always initialised before
     * use.
     */
    private fun initBaseData() {
        val source = intent.getStringExtra(EXTRA_SOURCE) ?: ""
        if (EXTRA_SOURCE_FROM_RUNNING == source) {
            polling = "1"
        }
        initReport(source)
        userId = UbmTracking.getUid()
        tripId = intent.getStringExtra(EXTRA_TID) ?: ""
    }

    private fun initReport(source: String) {
        val argsMap = HashMap<String, String>()
        argsMap["source"] = source;
    }

    private fun initGdMapHeader(savedInstanceState: Bundle?) {
        detailsHeader = DetailsMapHeader(this, clickProxyHandler)
        detailsHeader.initMap(savedInstanceState)
    }

    /**
     * Must run before the binding is inflated, because onCreate passes tripViewModel to
     * binding.setVm right afterwards.
     */
    private fun initViewModel() {
        tripViewModel = ViewModelProvider(
            this,
            TripResultDetailsViewModelFactory(
                TripResultRepository(
                    UbmApi.getInstance(),
                    UbmUIDatabase.getDatabase(this).tripResultDao()
                )
            )
        )[TripResultDetailsVM::class.java]
    }

    /**
     * Shares safeDialog with the weekly-task dialog and returns at once while either one is
     * showing.
     */
    private fun showMarkerDialog() {
        if (safeDialog == null) {
            safeDialog = UbmBrowserDialogFragment()
        }
        val dialog = safeDialog
        if (dialog!!.isShowing) {
            return
        }
        dialog.show(
            supportFragmentManager,
            getString(R.string.trip_details_invalid_tag_record),
            markUrl,
            getString(R.string.trip_home_weekly_tasks_safe_risk_button)
        )

    }


    /**
     * Uses the route points parsed by mapDataHelper, and the result comes back through
     * compressResult.
     */
    private fun startCompressPrbFiles() {
        tripViewModel.startCompressRoute(compressHelper, mapDataHelper.routeData)
    }

    internal fun onMapScreenShot(bitmap: Bitmap?) {
    }

    internal fun changePolyLineStatus(startTimeStamp: Long, endTimeStamp: Long) {
        tripViewModel.getSelectedEventRoute(compressHelper, startTimeStamp, endTimeStamp)
    }

    /**
     * Starts in the LOADING state, which stays until showContent emits true.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        initStatusBar()
        initViewModel()
        binding = UbmLayoutActivityTripDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.setVm(tripViewModel)
        BarUtils.setStatusBarLightMode(window,false)
        binding.multiStateView.setViewState(MultiStateView.ViewState.LOADING)
        init(savedInstanceState)
    }

    fun geFactorEventDesc() {
        tripViewModel.getSafeEventDesc()
    }

    /**
     * Posted onto the list view's queue so compression starts on the UI thread after the current
     * parse callback returns.
     */
    fun drawTripResult() {
        binding.recyclerView.post {
            startCompressPrbFiles()
        }
    }

    /**
     * Posted the same way; the chart is built from the full route together with its fastest point.
     */
    fun drawLineDataResult(maxRoute: RoutePoint) {
        binding.recyclerView.post {
            tripViewModel.getTripLineData(mapDataHelper.routeData, maxRoute)
        }
    }

    /**
     * Dismisses the shared dialog if it is still showing when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (safeDialog != null && safeDialog!!.isShowing) {
            safeDialog!!.dismiss()
        }
    }
}
