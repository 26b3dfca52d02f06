/*
 * Requests a trip id from the server for a user and this device's id, holding the helper's mutex
 * around both the device lookup and the call.
 */
package com.lorrevan.ubm.data.upload

import com.lorrevan.ubm.data.model.TripInfo
import com.lorrevan.ubm.data.upload.body.GenericError
import com.lorrevan.ubm.data.upload.body.ResponseResult
import com.lorrevan.ubm.data.upload.body.UserBody
import com.lorrevan.ubm.net.calladapter.NetworkResponse
import app.image.DeviceIdProvider
import kotlinx.coroutines.sync.withLock

internal suspend fun UploadHelper.requestTripId(uid: String):
        NetworkResponse<ResponseResult<TripInfo>, GenericError> {
    // 串行请求tripId
    mutex.withLock {
        val deviceId = DeviceIdProvider.getDeviceId(context)
        // Returning from inside withLock still unlocks the mutex, because withLock releases it in
        // a finally block.
        return ubmRepo.ubmApi.getTripId(UserBody(uid, deviceId = deviceId))
    }
}
