/*
 * Suspending Room queries that store trip statistics in table trip_statistic, read them by type
 * and clear them.
 */
package com.lorrevan.ubm.ui.triphistory.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lorrevan.ubm.ui.triphistory.models.TripStatisticEntity

@Dao
interface TripStatisticDao {

    /**
     * A row whose key already exists is overwritten instead of aborting.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTripResult(entity: TripStatisticEntity?)

    /**
     * Returns null when no row has this type.
     */
    @Query("SELECT * from trip_statistic where type = :type")
    suspend fun getTripResultById(type: Int): TripStatisticEntity?

    @Query("DELETE from trip_statistic")
    suspend fun deleteAll()

}
