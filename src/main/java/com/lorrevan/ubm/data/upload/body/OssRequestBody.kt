/*
 * Copies the four request fields into its own string map under keys that match the property names.
 */
package com.lorrevan.ubm.data.upload.body

/**
 * OSS请求数据封装, 注意没有值时需要传一个空串, 不能传null
 */
data class OssRequestBody(val userId: String, val tripId: String, val type: String, val customData:String):HashMap<String,String>(){
    init {
        put("userId",userId)
        put("tripId",tripId)
        put("type",type)
        put("customData",customData)
    }
}
