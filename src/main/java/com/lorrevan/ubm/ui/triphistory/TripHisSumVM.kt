/*
 * Loads a paged trip history list and a top statistics block for a chosen type and start time from
 * the repository, and publishes both through LiveData. When a request is not successful, it falls
 * back to rows cached in the repository. Successful pages are stored under a key made of the type
 * and start time, so the fallback reads back what the same selection stored earlier. localIndex,
 * selectedType and currentStartTime carry paging state between calls, and restHeaderStatus runs
 * before each list request to reset the page and the key. Unfinished trips are read through
 * UploadHelper into a queue, and each uploadTripById call takes the head of that queue and starts
 * an upload on UbmTracking.scope.
 */
package com.lorrevan.ubm.ui.triphistory

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.host.UbmTracking
import app.host.UnfinishedTripHandler
import app.host.UploadUnfinishedTrip
import com.blankj.utilcode.util.LogUtils
import com.lorrevan.ubm.data.upload.UploadHelper
import com.lorrevan.ubm.data.upload.body.toResponseResult
import com.lorrevan.ubm.ui.triphistory.body.UbmHistoryRequest
import com.lorrevan.ubm.ui.triphistory.body.UbmHistoryStatisticsRequest
import com.lorrevan.ubm.ui.triphistory.models.TripDateTypeName
import com.lorrevan.ubm.ui.triphistory.models.TripHistoryEntity
import com.lorrevan.ubm.ui.triphistory.models.TripStatisticEntity
import com.lorrevan.ubm.ui.triphistory.models.TripSummaryBean
import com.lorrevan.ubm.ui.triphistory.models.TripUnfinishedEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TripHisSumVM(private val repo: TripHisRepository) : ViewModel() {

    companion object {
        private const val TAG = "TripHisSumVM"
        /**
         * A page with fewer rows than this marks the end of the list; the same number also gates
         * load-more requests in getSumHistoryList.
         */
        private const val pageSize = 10
    }

    // user id
    private val userId = UbmTracking.uid

    // local for next time
    private var localIndex = 0
    /**
     * Type and start time of the current selection, set by restHeaderStatus and joined as
     * "type_startTime" to key cached history rows.
     */
    private var selectedType = 1
    private var currentStartTime = ""

    // the live for base activity
    // history list data
    private val _historyList = MutableLiveData<MutableList<TripSummaryBean>>()
    /**
     * Each post hands over the resultList instance itself, which keeps growing after it has been
     * posted.
     */
    val historyList: LiveData<MutableList<TripSummaryBean>> = _historyList

    // top statistic
    private val _topStatistic = MutableLiveData<TripStatisticEntity>()
    val topStatistic: LiveData<TripStatisticEntity> = _topStatistic

    // uploaded result
    private val _completedUpload = MutableLiveData(false)
    val completedUpload: LiveData<Boolean> = _completedUpload

    // unfinished trip list
    internal val _unFinishedTrips = MutableLiveData<MutableList<TripUnfinishedEntity>>()
    val unFinishedTrips: LiveData<MutableList<TripUnfinishedEntity>> = _unFinishedTrips

    // 刷新是否结束
    private val _finishLoadMore = MutableLiveData(false)
    val finishLoadMore: LiveData<Boolean> = _finishLoadMore

    // 显示错误信息的类型
    private val _isShowNoData = MutableLiveData<EmptyStatus>()
    /**
     * NOT_SHOW is posted once rows arrive, SHOW_EMPTY when the first page comes back empty, and
     * SHOW_RELOAD when a failed request finds nothing usable in the cache.
     */
    val isShowNoData: LiveData<EmptyStatus> = _isShowNoData

    // 列表头部的副标题项
    private val subTitleItem = TripSummaryBean().apply {
        setItemType(TripSummaryBean.ITEM_SUBTITLE)
    }

    // 结果数据
    private val resultList: ArrayList<TripSummaryBean> by lazy {
        ArrayList()
    }

    // 未完成的轨迹列表
    internal val unUploadTripList by lazy { ArrayList<TripUnfinishedEntity>() }

    /**
     * A non-empty page is shown first and then cached under the current key. An empty page ends
     * load-more, and it shows the empty state only when it was the first page (localIndex 1).
     */
    private suspend fun handleTripListResult(result: List<TripHistoryEntity>) {

        if (result.isNotEmpty()) {

            handleListData(result.toMutableList())
            // insert the server data into the database
            insertLocalTripHistoryData(result.toMutableList())

        } else {

            // complete the load more
            _finishLoadMore.postValue(true)

            if (localIndex == 1) {
                // update the empty state
                _isShowNoData.postValue(EmptyStatus.SHOW_EMPTY)
            }
        }

    }

    /**
     * On refresh, paging restarts at page 1 and a list holding only the subtitle is posted, so the
     * old rows disappear before the request returns. The type and start time are stored in every
     * case, so later cache reads and writes use the latest request's key.
     */
    private fun restHeaderStatus(isRefresh: Boolean, type: Int, startTime: String) {

        LogUtils.dTag(TAG, "restHeaderStatus  $isRefresh")

        if (isRefresh) {

            localIndex = 1

            // clear the exist data
            resultList.clear()

            // 先加入副标题项
            resultList.add(subTitleItem)
            _historyList.postValue(resultList)

            // 重置加载更多的状态
            _finishLoadMore.postValue(false)
        }

        selectedType = type
        currentStartTime = startTime
    }

    /**
     * Appends a page and advances paging. For example, a page of 10 rows on page 1 moves
     * localIndex to 2, while a page of 7 rows leaves localIndex unchanged and posts finishLoadMore
     * true.
     */
    private fun handleListData(result: MutableList<TripHistoryEntity>) {

        if (!resultList.contains(subTitleItem)) {
            resultList.add(subTitleItem)
        }

        // add the result
        resultList.addAll(result)

        _historyList.postValue(resultList)

        // 这里一直判断最后一次返数据的长度
        if (result.size < pageSize) {

            // 通知refresh header
            _finishLoadMore.postValue(true)

        } else {
            // 更新下一次的索引
            localIndex++
        }

        // 调整UI状态
        _isShowNoData.postValue(EmptyStatus.NOT_SHOW)
    }

    private fun handleStaticsData(result: TripStatisticEntity) {

        // 更新top数据
        _topStatistic.postValue(result)
    }

    /**
     * Used when the server call fails; it shows the statistics cached under this type, or the
     * reload state if none are cached.
     */
    private suspend fun retrieveDatabaseTopStatics(type: Int) {

        val localData = getLocalTripStatics(type)

        if (localData != null) {

            LogUtils.dTag(TAG, "get the local top data")
            // 更新top数据
            handleStaticsData(localData)

        } else {
            _finishLoadMore.postValue(false)

            // 显示failed api 统一处理逻辑
            _isShowNoData.postValue(EmptyStatus.SHOW_RELOAD)
        }
    }

    /**
     * Fallback for a failed list request; it reads rows cached under the same "type_startTime" key
     * that insertLocalTripHistoryData writes.
     */
    private suspend fun retrieveDatabaseHistoryData() {

        // 需要查询相应的id
        val queryType = "$selectedType" + "_" + currentStartTime

        queryType.trim()

        LogUtils.dTag(TAG, "get the local history query is $queryType  4000124814848233")

        // Rows already on screen (earlier pages) are not added again.
        val localData = getLocalTripListByLocalType(queryType).filter { row ->
            resultList.none { it is TripHistoryEntity && it.id == row.id }
        }

        // Since rows already shown are filtered out, a second failed load-more over the same cache
        // finds nothing new and shows the reload state instead of repeating rows.
        if (localData.isNotEmpty()) {

            LogUtils.dTag(TAG, "get the local history")
            // 更新history数据
            handleListData(localData.toMutableList())

        } else {

            LogUtils.dTag(TAG, "get the local history failed")
            _finishLoadMore.postValue(false)

            // 显示failed api 统一处理逻辑
            _isShowNoData.postValue(EmptyStatus.SHOW_RELOAD)
        }

        LogUtils.dTag(TAG, "localData List size is ${localData.size}")

    }

    private suspend fun getLocalTripStatics(type: Int): TripStatisticEntity? {
        return repo.getTripResultById(type)
    }

    private suspend fun insertLocalTripStatics(result: TripStatisticEntity) {
        repo.insertTripResult(result)
    }

    /**
     * The key is read when the rows are stored, from the fields restHeaderStatus last set, so
     * retrieveDatabaseHistoryData can later select these rows by it.
     */
    private suspend fun insertLocalTripHistoryData(entity: List<TripHistoryEntity>) {

        // 插入历史记录保存自己的id   类型_时间
        entity.forEach {
            (selectedType.toString() + "_" + currentStartTime).let { query ->
                it.localTypeAndStartTime = query

                LogUtils.dTag(TAG, " query is $query")
            }
        }

        repo.insertTripSummary(entity)
    }

    private suspend fun getLocalTripListByLocalType(queryType: String): List<TripHistoryEntity> {
        return repo.getLocalSelectedEntity(queryType)
    }

    /**
     * 获取统计数据
     */
    fun getTripSumTopData(type: Int) {

        viewModelScope.launch {

            // Only the network call runs on the IO dispatcher; the rest of the coroutine,
            // including the cache write, continues on viewModelScope's dispatcher.
            val ubmHisStatisticsResult = withContext(Dispatchers.IO) {
                repo.getUbmHistoryTopData(UbmHistoryStatisticsRequest(userId, type))
            }

            val responseResult = ubmHisStatisticsResult.toResponseResult()

            if (!responseResult.isSuccessful()) {
                // 获取本地的统计数据
                retrieveDatabaseTopStatics(type)
                return@launch
            }

            // A successful response without data ends here and touches neither the cache nor the
            // UI.
            val tripStatistic = responseResult.data ?: return@launch

            // 默认模式需要加以标注
            if (type == TripDateTypeName.DEFAULT.value) {
                tripStatistic.isDefault = true
            }

            // default_x 不小于 0
            tripStatistic.default_x = 0.coerceAtLeast(tripStatistic.default_x)

            // 跟新最新的统计数据
            insertLocalTripStatics(tripStatistic)

            // 跟新UI的统计数据
            handleStaticsData(tripStatistic)
        }
    }

    /**
     * 重置记录维持卡片的状态
     */
    fun refreshCurrentList() {
        // Repeats the last request from page 1, using the stored type and start time.
        getSumHistoryList(true, selectedType, currentStartTime)
    }

    /**
     * 获取trip的历史记录
     */
    fun getSumHistoryList(isRefresh: Boolean, type: Int, startTime: String) {

        // This must run first, because a refresh resets localIndex to 1 and the list to the
        // subtitle alone, and both the size check below and the request's page index depend on
        // that.
        restHeaderStatus(isRefresh, type, startTime)

        // 非刷新且数据不足一页时不再加载
        if (resultList.size < pageSize && !isRefresh) {
            // Example: after a refresh whose first page brought 5 rows, the list holds 6 items
            // including the subtitle, so a load-more call returns here. With 9 rows the list holds
            // 10 items, and the request goes ahead.
            return
        }

        viewModelScope.launch {

            val ubmHistoryListResult = withContext(Dispatchers.IO) {
                repo.getUbmHistoryList(
                    UbmHistoryRequest(
                        userId,
                        type,
                        startTime,
                        localIndex
                    )
                )
            }

            val responseResult = ubmHistoryListResult.toResponseResult()

            if (responseResult.isSuccessful()) {
                // A successful response with null data changes nothing, while an unsuccessful one
                // switches to the cache.
                responseResult.data?.let { handleTripListResult(it) }
            } else {
                retrieveDatabaseHistoryData()
            }
        }

    }

    /**
     * 获取未完成的历史记录
     */
    fun getUnFinishedTrips(context: Context) {

        viewModelScope.launch {

            val uploadHelper = UploadHelper(context)

            val trips = uploadHelper.getUnMergedTrips(UbmTracking.uid)

            val result = ArrayList<TripUnfinishedEntity>()

            trips.forEach {
                val unfinishedEntity = TripUnfinishedEntity()
                unfinishedEntity.apply {
                    ctime = it.createTime
                    uid = it.uid
                    trip_id = it.tripId
                }

                result.add(unfinishedEntity)
            }
            unUploadTripList.clear()
            // The queue is refilled with the same entries in a separate list, so later removals
            // from the queue do not change the posted list.
            _unFinishedTrips.postValue(result)
            unUploadTripList.addAll(result)
        }
    }

    /**
     * 上传第一条未上传的行程
     */
    fun uploadTripById(context: Context, onFinishedHandler: UbmTripHistorySumActivity.OnFinishResultCallBack?) {

        // Each call handles one trip from the head of the queue; once the queue is empty, it posts
        // completedUpload true instead.
        if (unUploadTripList.isNotEmpty()) {

            val tripId = unUploadTripList[0].trip_id
            val uid = UbmTracking.uid

            if (tripId.isNotEmpty() && uid.isNotEmpty()) {

                val uploadHelper = UploadHelper(context)

                // An id containing "_" goes to UnfinishedTripHandler only when the part before the
                // first "_" equals the current uid; an id without "_" goes to
                // UploadUnfinishedTrip.
                if (tripId.contains("_")) {
                    val tripSplit = tripId.split("_")

                    if (tripSplit.size < 2) {
                        onFinishedHandler?.onFail("上传行程失败")
                    } else if (tripSplit[0] == uid) {
                        // The launch uses UbmTracking.scope rather than viewModelScope, so the
                        // upload is not tied to this ViewModel's scope.
                        UbmTracking.scope.launch(
                            block = UnfinishedTripHandler(onFinishedHandler,
                                uploadHelper,
                                uid,
                                tripId))
                    }
                } else {
                    UbmTracking.scope.launch(
                        block = UploadUnfinishedTrip(onFinishedHandler,
                            tripId,
                            uploadHelper,
                            uid))
                }
            } else {
                onFinishedHandler?.onFail("行程ID不存在")
            }

            // delete one
            unUploadTripList.removeAt(0)

        } else {
            LogUtils.dTag(TAG, "the trip already uploaded")
            _completedUpload.postValue(true)
        }
    }

    enum class EmptyStatus(val value: Int) {
        NOT_SHOW(0),
        SHOW_EMPTY(1),
        SHOW_RELOAD(2)
    }
}
