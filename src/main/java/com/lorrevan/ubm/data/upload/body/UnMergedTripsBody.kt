/*
 * Builds a paged unmerged-trips request as a String map whose entries the init block copies from
 * the constructor values.
 */
package com.lorrevan.ubm.data.upload.body

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UnMergedTripsBody(
    @Expose
    @SerializedName("userId")
    val uid: String,
    val pageIndex: String,
    val pageSize: String,
    val vid: String = "",
    val deviceId: String = "",
) : HashMap<String, String>() {
    init {
        this["userId"] = uid
        // The vid and deviceId entries are written even when those values are left at their
        // defaults.
        this["vid"] = vid
        this["pageIndex"] = pageIndex
        this["pageSize"] = pageSize
        this["deviceId"] = deviceId
    }
}
