/*
 * Suspends while the helper compresses the route, then hands the result to the view model's
 * _compressResult with postValue, which can be called off the main thread.
 */
package com.lorrevan.ubm.ui.tripdetails

import com.lorrevan.ubm.data.model.RoutePoint
import com.lorrevan.ubm.ui.view.CompressHelper

suspend fun compressRouteAndPost(helper: CompressHelper, routeList: List<RoutePoint>, vm: TripResultDetailsVM) {
    val compressResult = helper.compressRoute(routeList)
    vm._compressResult.postValue(compressResult)
}
