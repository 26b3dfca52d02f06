package com.lorrevan.ubm.ui.tripdetails

/**
 * 获取行程详情网络数据
 */
internal suspend fun TripResultDetailsVM.fetchTripDetailsRemoteResult(
    tripId: String,
    polling: String
) = repo.getTripResultRemote(userId, tripId, polling)
