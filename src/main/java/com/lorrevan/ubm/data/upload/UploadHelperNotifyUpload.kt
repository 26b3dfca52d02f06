/*
 * Logs the file name and trigger, then reports a finished upload for a trip to the server with the
 * user id, trip id, MD5 and object key.
 */
package com.lorrevan.ubm.data.upload

import com.blankj.utilcode.util.LogUtils
import com.lorrevan.ubm.BuildConfig
import com.lorrevan.ubm.data.upload.body.GenericError
import com.lorrevan.ubm.data.upload.body.OssNotifyBody
import com.lorrevan.ubm.data.upload.body.ResponseResult
import com.lorrevan.ubm.net.calladapter.NetworkResponse
import sdk.log.UbiLogger
import java.io.File

internal suspend fun UploadHelper.notifyUpload(
    fileUpload: File,
    trigger: String,
    uid: String,
    tripId: String,
    md5: String,
    dir: String?
): NetworkResponse<ResponseResult<Any>, GenericError> {
    val tag = "UPLOAD_BUG_TAG"
    val info = "the file is notifying is ${fileUpload.name} and the trigger is $trigger"
    if (BuildConfig.BUILD_TYPE == "debug") {
        LogUtils.e(tag, info)
    } else {
        UbiLogger.log(tag, info)
    }
    // A null dir leaves the file name alone as the key.
    val key = (dir ?: "") + fileUpload.name
    // With dir "a/" and file "b.txt" the key is "a/b.txt"; no separator is added, so dir must end
    // with one.
    return ubmRepo.ubmApi.uploadNotify(OssNotifyBody(uid, tripId, md5, key))
}
