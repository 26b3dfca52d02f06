/*
 * Gson maps the JSON keys uid, trip_id and ctime onto these three string fields.
 */
package com.lorrevan.ubm.data.model

import com.google.gson.annotations.SerializedName

data class UnMergedTrip(
    val uid: String = "",
    @SerializedName("trip_id") val tripId: String = "",
    @SerializedName("ctime") val createTime: String = ""
)
