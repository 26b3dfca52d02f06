/*
 * Gives the trip-history screen one access point to two sources: the local trip summary and trip
 * statistic DAOs, and the remote UbmApi. Every method only delegates, so nothing here caches,
 * merges or retries. A caller that wants network results kept locally must pass them to the insert
 * methods itself.
 */
package com.lorrevan.ubm.ui.triphistory

import com.lorrevan.ubm.data.upload.body.ErrorResult
import com.lorrevan.ubm.data.upload.body.ResponseResult
import com.lorrevan.ubm.net.UbmApi
import com.lorrevan.ubm.net.calladapter.NetworkResponse
import com.lorrevan.ubm.ui.triphistory.body.UbmHistoryRequest
import com.lorrevan.ubm.ui.triphistory.body.UbmHistoryStatisticsRequest
import com.lorrevan.ubm.ui.triphistory.dao.TripStatisticDao
import com.lorrevan.ubm.ui.triphistory.dao.TripSummaryDao
import com.lorrevan.ubm.ui.triphistory.models.TripHistoryEntity
import com.lorrevan.ubm.ui.triphistory.models.TripStatisticEntity

class TripHisRepository(
    private val ubmApi: UbmApi,
    private val tripSummaryDao: TripSummaryDao,
    private val tripStatisticDao: TripStatisticDao
) {

    //获取本地被选中
    suspend fun getLocalSelectedEntity(queryType: String): List<TripHistoryEntity> {
        // A null from the DAO becomes an empty list, so callers always receive a non-null list for
        // the query type.
        return tripSummaryDao.getLocalSelectedEntity(queryType) ?: emptyList()
    }

    suspend fun insertTripSummary(entityList: List<TripHistoryEntity>) {
        tripSummaryDao.insertTripSummary(entityList)
    }

    suspend fun getTripResultById(id: Int): TripStatisticEntity? {
        // The result stays nullable, so callers must handle a missing statistic for the given id.
        return tripStatisticDao.getTripResultById(id)
    }

    suspend fun insertTripResult(entity: TripStatisticEntity) {
        tripStatisticDao.insertTripResult(entity)
    }

    /**
     * 驾驶记录列表接口
     * @param request UbmHistoryRequest
     * @return NetworkResponse<ResponseResult<List<TripHistoryEntity>>, ErrorResult>
     */
    suspend fun getUbmHistoryList(request: UbmHistoryRequest): NetworkResponse<ResponseResult<List<TripHistoryEntity>>, ErrorResult> {
        // Forwards the request unchanged. Success and failure both arrive inside the returned
        // NetworkResponse, typed with ResponseResult and ErrorResult.
        return ubmApi.getUbmTripHistoryByType(request)
    }

    /**
     * 行程统计详情
     * @param request UbmHistoryStatisticsRequest
     * @return NetworkResponse<ResponseResult<TripStatisticEntity>, ErrorResult>
     */
    suspend fun getUbmHistoryTopData(request: UbmHistoryStatisticsRequest): NetworkResponse<ResponseResult<TripStatisticEntity>, ErrorResult> {
        // Same pattern as the list call, but the success body is a single TripStatisticEntity.
        return ubmApi.getUbmTripStaticTop(request)
    }

}
