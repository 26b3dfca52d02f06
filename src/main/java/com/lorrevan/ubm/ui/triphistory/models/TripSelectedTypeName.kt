/*
 * The two statistic choices, each pairing a numeric code with a display title.
 */
package com.lorrevan.ubm.ui.triphistory.models

//按统计数据分类
enum class TripSelectedTypeName(val value: Int,val title: String) {

    TRIP_MILEAGES(1,"行驶里程"),
    TRIP_SCORE(2,"驾驶安全分");


}
