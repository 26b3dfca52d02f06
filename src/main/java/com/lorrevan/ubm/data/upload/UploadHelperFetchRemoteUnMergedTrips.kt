/*
 * Asks the server for a user's un-merged trips through the repository's API, building the request
 * body from the user id, the fixed strings "1" and "100", and this device's id.
 */
package com.lorrevan.ubm.data.upload

import com.lorrevan.ubm.data.model.UnMergedTrip
import com.lorrevan.ubm.data.upload.body.GenericError
import com.lorrevan.ubm.data.upload.body.ResponseResult
import com.lorrevan.ubm.data.upload.body.UnMergedTripsBody
import com.lorrevan.ubm.net.calladapter.NetworkResponse
import app.image.DeviceIdProvider

internal suspend fun UploadHelper.fetchRemoteUnMergedTrips(uid: String):
        NetworkResponse<ResponseResult<List<UnMergedTrip>>, GenericError> {
    // The device id is looked up again on every call.
    val deviceId = DeviceIdProvider.getDeviceId(context)
    return ubmRepo.ubmApi.unMergedTrips(
        UnMergedTripsBody(
            uid,
            1.toString(),
            100.toString(), deviceId = deviceId
        )
    )
}
