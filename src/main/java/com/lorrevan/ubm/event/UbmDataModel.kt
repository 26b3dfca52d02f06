/*
 * Bundles GPS, IMU and phone info into one read-only sample record.
 */
package com.lorrevan.ubm.event

import com.lorrevan.ubm.data.model.GpsData
import com.lorrevan.ubm.data.model.Imu

data class UbmDataModel(
    val gps: GpsData,
    val imu: Imu,
    val phoneInfo: PhoneInfo,
)
