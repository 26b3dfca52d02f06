/*
 * Gives the trip details screen one place to reach trip results, both in the local TripResultDao
 * and through the remote UbmApi. Local reads, inserts and deletes pass straight through to the
 * DAO, including a Flow of result rows for a trip id. Each remote call either wraps its plain
 * arguments in a request object or forwards a prebuilt one. It returns a NetworkResponse that
 * carries either a ResponseResult body or an ErrorResult, and callers branch on it. The repository
 * keeps no state of its own. Nothing here stores a remote result locally, so a caller has to pass
 * it to insertTripResult.
 */
package com.lorrevan.ubm.ui.tripdetails

import com.lorrevan.ubm.data.upload.body.ErrorResult
import com.lorrevan.ubm.data.upload.body.ResponseResult
import com.lorrevan.ubm.net.UbmApi
import com.lorrevan.ubm.net.calladapter.NetworkResponse
import com.lorrevan.ubm.ui.tripdetails.dao.TripResultDao
import com.lorrevan.ubm.ui.tripdetails.models.EventDesc
import com.lorrevan.ubm.ui.tripdetails.models.TripResultEntity
import com.lorrevan.ubm.ui.tripdetails.models.TripResultRequest
import com.lorrevan.ubm.ui.tripdetails.models.TripSafeFactorRequest
import com.lorrevan.ubm.ui.tripdetails.models.UbmTripMarkerRequest

import kotlinx.coroutines.flow.Flow

class TripResultRepository internal constructor(
    private val ubmApi: UbmApi,
    private val tripResultDao: TripResultDao,
) {
    fun getResultFlowData(id: String): Flow<List<TripResultEntity>> = tripResultDao.getResultFlowData(id)

    suspend fun getTripResultById(id: String): TripResultEntity? = tripResultDao.getTripResultById(id)

    suspend fun insertTripResult(resultEntity: TripResultEntity) {
        tripResultDao.insertTripResult(resultEntity)
    }

    suspend fun deleteByTripId(id: String) {
        tripResultDao.deleteByTripId(id)
    }

    suspend fun getSafeDesc(userId: String): NetworkResponse<ResponseResult<EventDesc>, ErrorResult> {
        val request = TripSafeFactorRequest(userId)
        return ubmApi.getSafeDescRemote(request)
    }

    suspend fun getTripResultRemote(
        userId: String,
        tripId: String,
        polling: String
    ): NetworkResponse<ResponseResult<TripResultEntity>, ErrorResult> {
        val request = TripResultRequest(userId, tripId, polling)
        return ubmApi.getTripResultRemote(request)
    }

    suspend fun getUbmTripMarker(
        request: UbmTripMarkerRequest
    ): NetworkResponse<ResponseResult<String>, ErrorResult> {
        return ubmApi.getUbmTripMarker(request)
    }
}
