/*
 * Fetches the route points between startTimeStamp and endTimeStamp from the CompressHelper and
 * posts them to _selectedRoute for observers.
 */
package com.lorrevan.ubm.ui.tripdetails

import com.lorrevan.ubm.data.model.RoutePoint
import com.lorrevan.ubm.ui.view.CompressHelper

/**
 * 获取指定事件的行程
 */
internal suspend fun TripResultDetailsVM.loadSelectedEventRoute(
    compressHelper: CompressHelper,
    startTimeStamp: Long,
    endTimeStamp: Long
) {
    val route: List<RoutePoint> = compressHelper.getSelectedTimeEventRoute(startTimeStamp, endTimeStamp)
    _selectedRoute.postValue(route)
}
