/*
 * Date groupings for trips, each pairing a numeric code with a display label.
 */
package com.lorrevan.ubm.ui.triphistory.models

//按时间分类
enum class TripDateTypeName(val value: Int,val dateName: String) {

    DAY(1,"每日"),
    WEEK(2,"每周"),
    MONTH(3,"每月"),
    DEFAULT(0,""),

}
