/*
 * Opens the app's Room database of TripMap rows at schema version 4, built once per process and
 * shared. When an older file is opened, Room runs the registered migrations in order from 1 to 2,
 * 2 to 3 and 3 to 4. These add the auto_end and auto_start columns and then rebuild the table.
 * Callers reach the rows through tripMapDao.
 */
package com.lorrevan.ubm

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.lorrevan.ubm.data.model.TripMap
import dao.TripMapDao

/**
 * SDK Room DB. Note that when adding field or index to existing table,
 * we need add migration for this table
 */
@Database(entities = [TripMap::class], version = 4, exportSchema = true)
abstract class UbmDatabase : RoomDatabase() {

    abstract fun tripMapDao(): TripMapDao

    companion object {
        @Volatile
        private var INSTANCE: UbmDatabase? = null

        fun getDatabase(context: Context): UbmDatabase {
            // The volatile read skips the lock once the database exists, and the second null check
            // inside synchronized stops two racing threads from each building a database.
            return INSTANCE ?: synchronized(this) {
                // Using applicationContext keeps the singleton from holding on to an Activity.
                val instance = INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    UbmDatabase::class.java,
                    "ubm_database"
                )
                    .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4)
                    .build()
                INSTANCE = instance
                instance
            }
        }

        /**
         * DEFAULT 0 lets existing rows satisfy NOT NULL, so trips stored before version 2 read
         * auto_end as 0.
         */
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE trip_map_table ADD COLUMN auto_end INTEGER NOT NULL DEFAULT 0")
            }
        }

        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE trip_map_table ADD COLUMN auto_start INTEGER NOT NULL DEFAULT 0")
            }
        }

        // Rebuilds the table through a temporary copy
        val MIGRATION_3_4 = object : Migration(3, 4) {
            // The copy carries over only the five listed columns, and the new table makes
            // local_trip_id its primary key.
            override fun migrate(database: SupportSQLiteDatabase) {
                // Create a new table
                database.execSQL("CREATE TABLE IF NOT EXISTS `trip_map_table_temporary` (`local_trip_id` TEXT NOT NULL, `uid` TEXT NOT NULL, `trip_id` TEXT NOT NULL, `auto_end` INTEGER NOT NULL, `auto_start` INTEGER NOT NULL, PRIMARY KEY(`local_trip_id`))")

                // Copy data from the old table to the new table
                database.execSQL("INSERT INTO trip_map_table_temporary(local_trip_id, uid, trip_id, auto_end, auto_start) SELECT local_trip_id, uid, trip_id, auto_end, auto_start FROM trip_map_table")

                // Remove the old table
                database.execSQL("DROP TABLE trip_map_table")
                // The rename has to follow the drop, because the name trip_map_table is still
                // taken until the old table is removed.
                database.execSQL("ALTER TABLE trip_map_table_temporary RENAME TO trip_map_table")
            }
        }
    }
}
