package com.lorrevan.ubm.ui.tripdetails

import com.lorrevan.ubm.data.model.RoutePoint

/**
 * 对原始轨迹数据进行压缩
 */
internal fun TripResultDetailsVM.compressRouteList(routeList: List<RoutePoint>) = compressList(routeList)
