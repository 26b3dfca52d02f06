/*
 * Bundles one GpsData location with one Imu sample as a value.
 */
package com.lorrevan.ubm.data.model

data class CollectData(
    val location: GpsData,
    val imuData: Imu
)
