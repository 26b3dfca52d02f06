/*
 * Suspending Room queries over trip_history_list that bulk insert rows, read them by id, by
 * localTypeAndStartTime or all at once, and clear the table. The all-rows and
 * localTypeAndStartTime reads sort by descending id.
 */
package com.lorrevan.ubm.ui.triphistory.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lorrevan.ubm.ui.triphistory.models.TripHistoryEntity

@Dao
interface TripSummaryDao {

    /**
     * Rows whose key already exists are replaced rather than failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTripSummary(historyEntities: List<TripHistoryEntity>)

    /**
     * A list is returned, so an id that matches no row gives an empty list.
     */
    @Query("SELECT * from trip_history_list where id = :id")
    suspend fun getTripHistoryListById(id: Int): List<TripHistoryEntity>?

    @Query("SELECT * from trip_history_list order by id desc")
    suspend fun allHistoryEntity(): List<TripHistoryEntity>?

    @Query("SELECT * from trip_history_list where localTypeAndStartTime = :localType order by id desc")
    suspend fun getLocalSelectedEntity(localType: String): List<TripHistoryEntity>?

    @Query("DELETE from trip_history_list")
    suspend fun deleteAll()

}
