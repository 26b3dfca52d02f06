/*
 * An upload body that is both a Gson-annotated data class and a string map; init copies the three
 * values under their keys.
 */
package com.lorrevan.ubm.data.upload.body

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserBody(
    @SerializedName("userId") @Expose val uid: String,
    @SerializedName("vid") @Expose val vid: String = "",
    val deviceId: String = ""
) : HashMap<String, String>() {
    init {
        this["userId"] = uid
        this["vid"] = vid
        this["deviceId"] = deviceId
    }
}
