/*
 * Builds chart LineData by handing getBottomLineData a mutable copy of cpList along with maxPoint.
 */
package com.lorrevan.ubm.ui.tripdetails

import com.lorrevan.ubm.data.model.RoutePoint
import com.lorrevan.ubm.ui.charting.data.LineData

fun TripResultDetailsVM.buildLineData(cpList:List<RoutePoint>,maxPoint:RoutePoint): LineData {
    return getBottomLineData(cpList.toMutableList(),maxPoint)
}
