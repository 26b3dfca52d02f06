/*
 * Drives a trip-details screen by collecting the stored trip result from the repository, fetching
 * it from the server when needed, and turning it into LiveData for the UI. A remote result is
 * written back through the repository rather than posted directly, and failed or empty responses
 * are retried every three seconds up to a shared cap before the code falls back to the stored
 * copy. Each shown result rebuilds one shared card list and then downloads or reuses a route file.
 * Other entry points build speed-chart data from route points, compress or select routes, and mark
 * a trip as not driven by the user.
 */
package com.lorrevan.ubm.ui.tripdetails

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.geo.RouteSimplifier
import app.host.UbmTracking
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.lorrevan.ubm.R
import com.lorrevan.ubm.data.model.RoutePoint
import com.lorrevan.ubm.data.upload.body.retrofitApiCall
import com.lorrevan.ubm.ui.charting.data.Entry
import com.lorrevan.ubm.ui.charting.data.LineData
import com.lorrevan.ubm.ui.charting.data.LineDataSet
import com.lorrevan.ubm.ui.tripdetails.models.InvalidTripDescEntity
import com.lorrevan.ubm.ui.tripdetails.models.TripBasicItemEntity
import com.lorrevan.ubm.ui.tripdetails.models.TripCarbonData
import com.lorrevan.ubm.ui.tripdetails.models.TripDetailsAutoCard
import com.lorrevan.ubm.ui.tripdetails.models.TripDetailsBean
import com.lorrevan.ubm.ui.tripdetails.models.TripLineData
import com.lorrevan.ubm.ui.tripdetails.models.TripRecordInvalidData
import com.lorrevan.ubm.ui.tripdetails.models.TripResultEntity
import com.lorrevan.ubm.ui.tripdetails.models.UbmTripMarkerRequest
import com.lorrevan.ubm.ui.view.CompressHelper
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import java.io.File
import java.util.Collections
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TripResultDetailsVM(internal val repo: TripResultRepository) : ViewModel() {
    /**
     * Read once when the ViewModel is built, and later sent in the invalid-trip request.
     */
    internal val userId = UbmTracking.getUid()

    private val _tripResultData = MutableLiveData<TripResultEntity>()
    val tripResultData: LiveData<TripResultEntity> = _tripResultData

    private val _tripListData = MutableLiveData<List<TripDetailsBean>>()
    val tripListData: LiveData<List<TripDetailsBean>> = _tripListData

    private val _showContent = MutableLiveData<Boolean>(false)
    val showContent: LiveData<Boolean> = _showContent

    private val _pbFilePath = MutableLiveData<String>()
    val pbFilePath: LiveData<String> = _pbFilePath

    private val _tripLineData = MutableLiveData<TripLineData>()
    val tripLineData: LiveData<TripLineData> = _tripLineData

    private val _isFinish = MutableLiveData<Boolean>(false)
    val isFinish: LiveData<Boolean> = _isFinish

    private val _isMarkerSuccess = MutableLiveData<Boolean>(false)
    val isMarkerSuccess: LiveData<Boolean> = _isMarkerSuccess

    private val _weeklyTasksSafeRiskUrl = MutableLiveData<String>()
    val weeklyTasksSafeRiskUrl: LiveData<String> = _weeklyTasksSafeRiskUrl

    private val _tripNotByUserRecord = MutableLiveData<TripRecordInvalidData>()
    val tripNotByUserRecord: LiveData<TripRecordInvalidData> = _tripNotByUserRecord

    /**
     * Internal, so code in the same module can post to it as well as this class.
     */
    internal val _compressResult = MutableLiveData<CompressHelper.CompressResult>()
    val compressResult: LiveData<CompressHelper.CompressResult> = _compressResult

    internal val _selectedRoute = MutableLiveData<List<RoutePoint>>()
    val selectedRoute: LiveData<List<RoutePoint>> = _selectedRoute

    /**
     * One list reused by every rebuild: it is cleared and refilled, and that same instance is
     * posted.
     */
    private val detailsData by lazy {
        arrayListOf<TripDetailsBean>()
    }

    /**
     * Counts remote retries across every call on this ViewModel and is never reset, so the cap of
     * MAX_RETRY applies to them all together.
     */
    private var index = 0

    /**
     * Set to true only after a remote result has been stored, and never set back to false in this
     * class.
     */
    internal var localRefresh = false

    fun getTripResult(tripId: String, polling: String) {
        viewModelScope.launch {
            // Each emission shows the stored trip; a remote fetch follows until one has been
            // stored, so the insert's own emission does not fetch again.
            repo.getResultFlowData(tripId)
                .collect(TripResultCollector(this@TripResultDetailsVM, tripId, polling))
        }
    }

    internal fun getTripDetailsRemoteResult(tripId: String, polling: String) {
        viewModelScope.launch {
            val responseResult = retrofitApiCall {
                fetchTripDetailsRemoteResult(tripId, polling)
            }
            // Success with data stores the trip, and the screen then updates through the
            // repository flow rather than from this response. Success without data is retried like
            // an error.
            if (responseResult.isSuccessful()) {
                val tripResult = responseResult.data
                if (tripResult != null) {
                    refreshTripResult(tripId, tripResult)
                    localRefresh = true
                    LogUtils.dTag(TAG, "getTripResult from web")
                } else {
                    retryTripDetails(tripId, polling)
                }
            } else {
                // Any failure code not listed here falls back to whatever copy of the trip is
                // already stored.
                if (responseResult.code == 100001) {
                    // Ask again after a delay
                    retryTripDetails(tripId, polling)
                } else if (responseResult.code == 101008) {
                    // Show the server message and close the page
                    val msg = responseResult.msg
                    showExceptTripMsg(msg)
                    _isFinish.postValue(true)
                } else {
                    // If nothing is stored either, nothing is posted and showContent keeps its
                    // previous value.
                    retrieveDataFromDatabaseAndShow(tripId)
                }
            }
        }
    }

    /**
     * Waits DELAY_TIME (3000 ms) and then starts a new request. With MAX_RETRY at 6, a run of
     * failures makes at most seven requests, one initial and six retries, about 18 s apart in
     * total.
     */
    private suspend fun retryTripDetails(tripId: String, polling: String) {
        delay(DELAY_TIME)
        retryNetWork(tripId, polling)
    }

    private suspend fun retrieveDataFromDatabaseAndShow(tripId: String) {
        val result = getLocalTripResult(tripId)
        if (result != null) {
            LogUtils.dTag(TAG, "get the local data")
            handleResult(result, tripId)
        }
    }

    /**
     * An empty server message is ignored, so the page can close without a toast.
     */
    private fun showExceptTripMsg(msg: String) {
        if (msg.isNotEmpty()) {
            ToastUtils.showShort(msg)
        }
    }

    /**
     * Posts the result and shows the content first, so the cards are visible before the route
     * download, which can suspend for a long time. The path posted is empty when there is no route
     * key or the download fails.
     */
    internal suspend fun handleResult(result: TripResultEntity, tripId: String) {
        _tripResultData.postValue(result)
        _showContent.postValue(true)
        buildDataList(result)
        _pbFilePath.postValue(downloadPbFile(result.route_oss_key, tripId))
    }

    /**
     * Once index reaches MAX_RETRY, later failures stop silently and post nothing.
     */
    private fun retryNetWork(tripId: String, polling: String) {
        if (index < MAX_RETRY) {
            index++
            getTripDetailsRemoteResult(tripId, polling)
        }
    }

    /**
     * Files go to <external files dir>/ubm/lorrevan/<tripId>.pb. A file that already exists is
     * reused without checking its age or contents, so each trip is downloaded once. An empty key
     * returns "".
     */
    private suspend fun downloadPbFile(url: String, tripId: String): String {
        var result = ""
        if (!TextUtils.isEmpty(url)) {
            val fileName = "$tripId.pb"
            val appExternalFilesDir = Utils.getApp().getExternalFilesDir(null)
            val mapDir = "/ubm/$DIR"
            val dirPath = File(appExternalFilesDir, mapDir)
            if (!dirPath.exists()) {
                dirPath.mkdir()
            }
            val mapFile = File(dirPath, fileName)
            if (!mapFile.exists()) {
                withContext(Dispatchers.IO) {
                    result = startDownloadImgFile(url, mapFile)
                }
            } else {
                result = mapFile.absolutePath
            }
        }
        return result
    }

    /**
     * Turns the callback-based download into a suspend call: the coroutine resumes with the saved
     * path when the download completes, or with "" on error.
     */
    private suspend fun startDownloadImgFile(
        url: String,
        mapFile: File
    ): String = suspendCoroutine { continuation ->
        LogUtils.dTag(TAG, "start launch download io $url ")
        FileDownloader.getImpl().create(url)
            .setPath(mapFile.absolutePath)
            .setListener(object : FileDownloadListener() {
                override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {

                }

                override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                }

                override fun blockComplete(task: BaseDownloadTask) {
                }

                override fun completed(task: BaseDownloadTask) {
                    LogUtils.dTag(TAG, "task.path is ${task.path}: url is ${task.url}")
                    continuation.resume(mapFile.absolutePath)
                }

                override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                }

                override fun error(task: BaseDownloadTask, e: Throwable) {
                    LogUtils.dTag(TAG, "error is $e")
                    continuation.resume("")
                }

                override fun warn(task: BaseDownloadTask) {

                }

            }).start()
    }

    /**
     * The card order is fixed: the invalid-trip card if there is one, then the safety card if any
     * event occurred, then the basic info card last.
     */
    private fun buildDataList(result: TripResultEntity?) {
        if (result == null) return
        detailsData.clear()
        addExceptionCard(result)
        addSafeAndBasicItem(result)
        _tripListData.postValue(detailsData)
    }

    private fun addExceptionCard(result: TripResultEntity) {
        // Needs both a non-normal flag and text from the server. An abnormal trip without
        // abnormal_trip_text gets no card.
        if (result.is_normal != 1 && result.abnormal_trip_text != null) {
            val entity = InvalidTripDescEntity().apply {
                button = result.abnormal_trip_text.button
                desc = result.abnormal_trip_text.desc
                title = result.abnormal_trip_text.title
                setItemType(TripDetailsBean.ITEM_INVALID_TRIP)
            }
            detailsData.add(entity)
        }
    }

    private fun addSafeAndBasicItem(result: TripResultEntity) {
        // True when any event count is above zero. For example, counts [0, 0] give false, while
        // [0, 2] give true.
        var hasHigh = false
        if (result.event_statistics.isNullOrEmpty()) {
            hasHigh = false
        } else {
            for (statistic in result.event_statistics) {
                if (statistic.num.toInt() > 0) {
                    hasHigh = true
                }
            }
        }
        // A separate entity holds only the event statistics and acts as the safety-factor card.
        val tripResultEntity = TripResultEntity().apply {
            event_statistics = result.event_statistics
            setItemType(TripDetailsBean.ITEM_SAFE_FACTOR)
        }

        val tripBasicItemEntity = TripBasicItemEntity().apply {
            start_time = result.start_time
            start_poi = result.start_poi
            end_poi = result.end_poi
            duration = result.duration
            mileage_in_kilometre = result.mileage_in_kilometre
            avg_speed_in_kilometers_per_hour = result.avg_speed_in_kilometers_per_hour
            // The gradient is shown only when there is no safety card above the basic info.
            isShowGradient = !hasHigh
            driving_tags = result.driving_tags
            setItemType(TripDetailsBean.ITEM_BASIC_INFO)
        }
        if (hasHigh) {
            detailsData.add(tripResultEntity)
        }
        detailsData.add(tripBasicItemEntity)
    }

    private fun addCarbonItem(result: TripResultEntity) {
        val tripCarbonData = TripCarbonData()
        result.energy.takeIf { it > 0 }?.also {
            tripCarbonData.energy = it
            tripCarbonData.jump_url = result.jump_url
            detailsData.add(tripCarbonData)
        }
    }

    private fun addAutoRecordCard(
        result: TripResultEntity,
        isSafe: Boolean
    ) {
        if (!result.auto_record_should_show) {
            return
        }
        val tripDetailsAutoCard = TripDetailsAutoCard()
        tripDetailsAutoCard.jumpUrl = ""
        tripDetailsAutoCard.url = result.img
        tripDetailsAutoCard.tripId = result.trip_id
        tripDetailsAutoCard.isSafeShow = isSafe
        detailsData.add(tripDetailsAutoCard)
    }

    /**
     * Tolerance is 50 times a ratio of size/1000 (integer division) clamped to between 1 and 5.
     * For example, 800 points give a ratio of 1 and a tolerance of 50. 2500 points give 2 and 100.
     * 7000 points give 7, capped to 5, and 250.
     */
    internal fun compressList(rawRoutList: List<RoutePoint>): List<RoutePoint> {
        val ratio = Math.min(5F, Math.max((rawRoutList.size / 1000).toFloat(), 1F))
        val cp = RouteSimplifier(rawRoutList, 50F * ratio)
        val cpList = cp.simplify()
        LogUtils.dTag(TAG, "real reform size${cpList.size}Factor is $ratio")
        return cpList
    }

    /**
     * Modifies the list passed in by inserting maxPoint at its timestamp position, so the peak
     * appears on the chart. Each entry uses the list index as x and the speed as y.
     */
    internal fun getBottomLineData(rawRoutList: MutableList<RoutePoint>, maxPoint: RoutePoint): LineData {
        if (rawRoutList.isNullOrEmpty().not()) {
            val positionByTimestamp = getPositionByTimestamp(rawRoutList, maxPoint)
            // The insertion point is at most the list size, which appends maxPoint at the end.
            if (positionByTimestamp != -1) {
                rawRoutList.add(positionByTimestamp, maxPoint)
            }
        }
        val values = arrayListOf<Entry>()
        rawRoutList.forEachIndexed { index, upPoint ->
            values.add(Entry(index.toFloat(), upPoint.speed_in_kilometers_per_hour.toFloat()))
        }
        // Circle settings have no visible effect because circles are turned off. The data set is
        // drawn as a plain smoothed line with no value labels.
        val lineDataSet = LineDataSet(values, "").apply {
            lineWidth = 4f
            setDrawCircles(false)
            setDrawCircleHole(false)
            circleRadius = 2F
            circleHoleRadius = 2F
            circleColor = ColorUtils.getColor(R.color.color_2d75e4)
            circleHoleColor = ColorUtils.getColor(R.color.color_2d75e4)
            color = ColorUtils.getColor(R.color.color_2d75e4)
            setDrawValues(false)
            setDrawHorizontalHighlightIndicator(false)
            mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        }
        return LineData(arrayListOf(lineDataSet))
    }

    // Position of routePoint in the list ordered by timestamp
    private fun getPositionByTimestamp(
        routePoints: List<RoutePoint>,
        routePoint: RoutePoint
    ): Int {
        // For example, timestamps [10, 20, 30] and a maxPoint at 25 give -3 from the search. That
        // becomes index 2, so maxPoint lands between 20 and 30.
        return if (routePoints.isNullOrEmpty().not()) {
            // Collections.binarySearch needs routePoints sorted by ascending timestamp. A miss gives
            // -(insertion point) - 1, turned back into the insertion point; a hit is already in
            // the list, so -1, as for an empty list.
            Collections.binarySearch(routePoints, routePoint, this::compareByTimestamp).let { if (it < 0) -it - 1 else -1 }
        } else {
            -1
        }
    }

    /**
     * Returns -1, 0 or 1 by direct comparison, which is the ordering the binary search relies on.
     */
    private fun compareByTimestamp(o1: RoutePoint, o2: RoutePoint): Int {
        val timeA = o1.timestamp
        val timeB = o2.timestamp
        return when {
            timeA > timeB -> 1
            timeA == timeB -> 0
            else -> -1
        }
    }

    private suspend fun getLocalTripResult(tripId: String): TripResultEntity? {
        return repo.getTripResultById(tripId)
    }

    /**
     * Only writes to the repository; the flow collected in getTripResult delivers the new row to
     * the screen.
     */
    private suspend fun refreshTripResult(tripId: String, tripResult: TripResultEntity) {
        repo.insertTripResult(tripResult)
    }

    /**
     * The route is posted only when it is non-null and non-empty, but the compress result is
     * posted in every case.
     */
    fun getSelectedEventRoute(compressHelper: CompressHelper, startTimeStamp: Long, endTimeStamp: Long) {
        viewModelScope.launch {
            val result = compressHelper.getSelectedRoute(startTimeStamp, endTimeStamp)
            val routeData = result.routeData
            routeData?.also {
                if (routeData.isNotEmpty()) {
                    _selectedRoute.postValue(routeData)
                }
            }
            _compressResult.postValue(result)
        }
    }

    /**
     * On failure or missing data nothing is posted, so observers keep the previous URL, if any.
     */
    fun getSafeEventDesc() {
        viewModelScope.launch {
            val responseResult = retrofitApiCall {
                fetchSafeEventDesc()
            }
            val eventDesc = responseResult.data
            if (responseResult.isSuccessful() && eventDesc != null) {
                _weeklyTasksSafeRiskUrl.postValue(eventDesc.event_url)
            }
        }
    }

    /**
     * showContent is set to true before the request and to false only on success. On success it
     * refetches the trip with polling "0" and then reports the mark. Failures post nothing.
     */
    fun markerTripInvalid(tripId: String) {
        val requestBody = UbmTripMarkerRequest(userId, tripId, 1)
        _showContent.postValue(true)
        viewModelScope.launch {
            val responseResult = retrofitApiCall {
                markTripInvalidRemote(requestBody)
            }
            if (responseResult.isSuccessful()) {
                _showContent.postValue(false)
                getTripDetailsRemoteResult(tripId, "0")
                _isMarkerSuccess.postValue(true)
            }
        }
    }

    /**
     * Compression and chart building run on the IO dispatcher. The remaining fields come from the
     * latest tripResultData value, so they reflect whichever trip result was posted most recently.
     */
    fun getTripLineData(
        routeList: List<RoutePoint>,
        maxPoint: RoutePoint
    ) {
        viewModelScope.launch {
            val compactList = withContext(Dispatchers.IO) {
                compressList(routeList)
            }
            val lineData = withContext(Dispatchers.IO) {
                getBottomLineData(compactList as MutableList<RoutePoint>, maxPoint)
            }
            val data = TripLineData()
            data.tripId = tripResultData.value?.trip_id
            data.highSpeed = "${tripResultData.value?.max_speed_in_kilometers_per_hour}km/h"
            // Falls back to 0 when no trip result has been posted yet.
            data.duration_in_seconds = tripResultData.value?.duration_in_seconds ?: 0L
            data.maxPoint = maxPoint
            data.routePoints = compactList
            data.lineData = lineData
            data.setItemType(TripDetailsBean.ITEM_CHART_LINE)
            _tripLineData.postValue(data)

            // The not-by-user card is built only when mark_button equals 1.
            if (tripResultData.value?.mark_button == 1) {
                val invalidData = TripRecordInvalidData().apply {
                    setItemType(TripDetailsBean.ITEM_NOT_BY_USER)
                    not_driver_url = tripResultData.value?.not_driver_url
                    not_driver_mark = tripResultData.value!!.not_driver_mark
                    mark_button = tripResultData.value!!.mark_button
                    tripId = tripResultData.value?.trip_id
                }
                _tripNotByUserRecord.postValue(invalidData)
            }
        }
    }

    /**
     * Posts to the same compressResult as getSelectedEventRoute, so an observer receives results
     * from both paths through one LiveData.
     */
    fun startCompressRoute(compressHelper: CompressHelper, routeList: List<RoutePoint>) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                compressHelper.compressRoute(routeList)
            }
            _compressResult.postValue(result)
        }
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }

    companion object {
        private const val TAG = "TripResultDetailsVM"
        /**
         * Caps the retries shared through index.
         */
        private const val MAX_RETRY = 6
        /**
         * Delay in milliseconds before each retry.
         */
        private const val DELAY_TIME = 3000L
        private const val DIR = "lorrevan"
    }
}
