/*
 * Opens a second Room database under its own file name for trip results, trip history and trip
 * statistics. It is shared through the same double-checked singleton as the trip map database.
 */
package com.lorrevan.ubm

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.lorrevan.ubm.ui.tripdetails.dao.TripResultDao
import com.lorrevan.ubm.ui.tripdetails.models.TripResultEntity
import com.lorrevan.ubm.ui.triphistory.dao.TripStatisticDao
import com.lorrevan.ubm.ui.triphistory.dao.TripSummaryDao
import com.lorrevan.ubm.ui.triphistory.models.TripHistoryEntity
import com.lorrevan.ubm.ui.triphistory.models.TripStatisticEntity

@Database(
    entities = [TripResultEntity::class, TripHistoryEntity::class, TripStatisticEntity::class],
    version = 1, exportSchema = true
)
abstract class UbmUIDatabase : RoomDatabase() {

    abstract fun tripStatisticDao(): TripStatisticDao

    abstract fun tripSummaryDao(): TripSummaryDao

    abstract fun tripResultDao(): TripResultDao

    companion object {
        @Volatile
        private var INSTANCE: UbmUIDatabase? = null

        fun getDatabase(context: Context): UbmUIDatabase {
            return INSTANCE ?: synchronized(this) {
                // No migrations are registered here, so raising the version above 1 without adding
                // one makes Room fail when it opens an existing file.
                val instance = INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    UbmUIDatabase::class.java,
                    "ubm_ui_database"
                )
                    .build()
                INSTANCE = instance
                instance
            }
        }
    }
}
