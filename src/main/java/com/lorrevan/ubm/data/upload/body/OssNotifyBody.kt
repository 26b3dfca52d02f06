/*
 * Holds upload notification fields and copies each one into its own string map under a fixed key
 * at construction.
 */
package com.lorrevan.ubm.data.upload.body

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OssNotifyBody(val userId: String, val tripId: String, val md5: String,@Expose @SerializedName("oss_key") val ossKey:String):HashMap<String,String>(){
    init {
        put("userId",userId)
        put("tripId",tripId)
        put("md5",md5)
        put("oss_key",ossKey)
    }
}
