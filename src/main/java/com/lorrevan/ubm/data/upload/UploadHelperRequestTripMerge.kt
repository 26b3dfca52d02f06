/*
 * Asks the server to merge a trip, sending the user id, the trip id, and the AutoTag's autoStart
 * and autoEnd values converted to strings.
 */
package com.lorrevan.ubm.data.upload

import com.lorrevan.ubm.data.upload.body.GenericError
import com.lorrevan.ubm.data.upload.body.ResponseResult
import com.lorrevan.ubm.data.upload.body.TripMergeBody
import com.lorrevan.ubm.net.calladapter.NetworkResponse

internal suspend fun UploadHelper.requestTripMerge(
    uid: String,
    tripId: String,
    autoTag: AutoTag
): NetworkResponse<ResponseResult<Any>, GenericError> {
    return ubmRepo.ubmApi.tripMerge(
        TripMergeBody(
            uid, tripId, autoTag.autoStart.toString(),
            autoTag.autoEnd.toString()
        )
    )
}
