/*
 * Room row keyed by localTripID that links it to a uid and a reassignable tripID.
 */
package com.lorrevan.ubm.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * autoEnd and autoStart default to 0 when omitted.
 */
@Entity(tableName = "trip_map_table")
data class TripMap (@PrimaryKey @ColumnInfo(name = "local_trip_id") val localTripID: String,
                    val uid: String,
                    @ColumnInfo(name = "trip_id") var tripID: String,
                    @ColumnInfo(name = "auto_end") var autoEnd: Int = 0,
                    @ColumnInfo(name = "auto_start") var autoStart: Int = 0)
