/*
 * Room access to trip_result rows selected by trip_id: one insert that replaces on conflict, a
 * one-shot read, an observable read as a Flow, and deletes by trip or of the whole table.
 */
package com.lorrevan.ubm.ui.tripdetails.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lorrevan.ubm.ui.tripdetails.models.TripResultEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

@Dao
interface TripResultDao {

    /**
     * A row whose key conflicts with an existing one replaces it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTripResult(entity: TripResultEntity?)

    @Query("SELECT * from trip_result where trip_id = :tripId")
    suspend fun getTripResultById(tripId: String?): TripResultEntity?

    @Query("SELECT * from trip_result where trip_id = :id")
    fun getTripResultFlow(id: String): Flow<List<TripResultEntity>>

    /**
     * Room re-runs the query after writes to trip_result, so this drops lists equal to the
     * previous one and collectors only react when this trip's rows change.
     */
    fun getResultFlowData(id: String) = getTripResultFlow(id).distinctUntilChanged()

    @Query("DELETE from trip_result where trip_id = :tripId")
    suspend fun deleteByTripId(tripId: String?)

    @Query("DELETE from trip_result")
    suspend fun deleteAll()
}
