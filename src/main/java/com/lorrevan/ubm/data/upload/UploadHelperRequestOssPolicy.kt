/*
 * Asks the server for an OSS upload policy for one trip by posting a request body through the
 * repository's API, and returns the response as is.
 */
package com.lorrevan.ubm.data.upload

import com.google.gson.Gson
import com.lorrevan.ubm.data.model.OssPolicy
import com.lorrevan.ubm.data.upload.body.GenericError
import com.lorrevan.ubm.data.upload.body.OssRequestBody
import com.lorrevan.ubm.data.upload.body.ResponseResult
import com.lorrevan.ubm.net.calladapter.NetworkResponse

suspend fun UploadHelper.requestOssPolicy(uid: String,
                                          tripId: String, md5Map: HashMap<*, *>): NetworkResponse<ResponseResult<OssPolicy>, GenericError> {

    // The whole md5Map goes as one JSON string in customData, and type is always pbUpload.
    val body = OssRequestBody(userId = uid, tripId = tripId, type = "pbUpload", customData = Gson().toJson(md5Map))
    return ubmRepo.ubmApi.getOssPolicy(requestBody = body)
}
