/*
 * Declares callbacks for drawing a default route polyline with per-segment colours, handling a
 * selected list of route points, and resetting the polyline.
 */
package com.lorrevan.ubm.ui.tripdetails.maphelper

import com.amap.api.maps.model.LatLng
import com.lorrevan.ubm.data.model.RoutePoint

interface MapPolyDrawCallBack {
    /**
     * @param  defaultList : 计算出来的各个区间内的数据
     * @param colorList： 计算出来的各个绘制数据之间应该绘制的颜色
     * @return true：说明绘制消耗
     */
    fun drawDefaultPolyLine(defaultList: List<LatLng>, colorList: List<Int>):Boolean

    fun onSelectDrawData(drawList: List<RoutePoint>)

    fun resetPolyLine()
}
