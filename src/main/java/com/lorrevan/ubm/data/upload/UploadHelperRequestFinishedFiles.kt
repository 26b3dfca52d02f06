/*
 * Asks the server which files of a trip are finished for the given user, returning the raw
 * NetworkResponse so the caller handles success and GenericError alike.
 */
package com.lorrevan.ubm.data.upload

import com.lorrevan.ubm.data.model.FileModel
import com.lorrevan.ubm.data.upload.body.FinishedFilesBody
import com.lorrevan.ubm.data.upload.body.GenericError
import com.lorrevan.ubm.data.upload.body.ResponseResult
import com.lorrevan.ubm.net.calladapter.NetworkResponse

suspend fun UploadHelper.requestFinishedFiles(
    uid: String,
    tripId: String
): NetworkResponse<ResponseResult<FileModel>, GenericError> {
    return ubmRepo.ubmApi.finishedFiles(FinishedFilesBody(uid, tripId))
}
