/*
 * Holds six nullable string fields for Gson; the JSON key accessid fills accessID.
 */
package com.lorrevan.ubm.data.model

import com.google.gson.annotations.SerializedName

data class OssPolicy(
    @SerializedName("accessid")
    val accessID: String?,
    val host: String?,
    val policy: String?,
    val signature: String?,
    val dir: String?,
    val callback: String?
)
