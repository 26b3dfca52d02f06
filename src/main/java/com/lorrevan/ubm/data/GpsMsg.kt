/*
 * Wraps a single GpsData reading in an immutable value object.
 */
package com.lorrevan.ubm.data

import com.lorrevan.ubm.data.model.GpsData

data class GpsMsg(val gps: GpsData)
