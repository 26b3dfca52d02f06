/*
 * Builds a trip-merge request as a String map: the init block copies each constructor value into
 * an entry of the map this class extends.
 */
package com.lorrevan.ubm.data.upload.body

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TripMergeBody(
    @Expose
    @SerializedName("userId")
    val uid: String,
    val tripId: String,
    val autoStart: String,
    val autoEnd: String,
) : HashMap<String, String>() {
    init {
        // The uid value goes under the key "userId".
        this["userId"] = uid
        this["tripId"] = tripId
        this["autoStart"] = autoStart
        this["autoEnd"] = autoEnd
    }
}
