/*
 * Defines suspend Room calls on trip_map_table, which links a local trip id to a trip id and uid.
 * Each call must run inside a coroutine.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.lorrevan.ubm.data.model.TripMap

@Dao
interface TripMapDao {

    /**
     * IGNORE makes inserting an existing local_trip_id a silent no-op, so changing a stored row
     * needs update instead.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(tripMap: TripMap)

    @Update
    suspend fun update(tripMap: TripMap)


    /**
     * A row must match both trip_id and uid, and the result is an empty list when none does.
     */
    @Query("SELECT * FROM trip_map_table WHERE trip_id = :tripID AND uid = :uid")
    suspend fun getTripMapsByTripAndUid(tripID: String, uid: String): List<TripMap>

    @Query("SELECT * FROM trip_map_table WHERE local_trip_id = :localTripID")
    suspend fun getTripMapsByLocalTripId(localTripID: String): List<TripMap>

    @Query("DELETE FROM trip_map_table WHERE local_trip_id = :localTripID")
    suspend fun deleteByLocalTripId(localTripID: String)
}
