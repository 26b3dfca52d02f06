/*
 * Fetches a user's un-merged trips from the server, sending the user id, the fixed strings "1" and
 * "100", and the device id read from context.
 */
package com.lorrevan.ubm.data.upload

import com.lorrevan.ubm.data.model.UnMergedTrip
import com.lorrevan.ubm.data.upload.body.GenericError
import com.lorrevan.ubm.data.upload.body.ResponseResult
import com.lorrevan.ubm.data.upload.body.UnMergedTripsBody
import com.lorrevan.ubm.net.calladapter.NetworkResponse
import app.image.DeviceIdProvider

internal suspend fun UploadHelper.fetchUnMergedTrips(
    uid: String
): NetworkResponse<ResponseResult<List<UnMergedTrip>>, GenericError> {
    val deviceId = DeviceIdProvider.getDeviceId(context)
    // The response is returned unchanged, so the caller must handle both the success and
    // GenericError cases.
    return ubmRepo.ubmApi.unMergedTrips(
        UnMergedTripsBody(
            uid,
            1.toString(),
            100.toString(), deviceId = deviceId
        )
    )
}
