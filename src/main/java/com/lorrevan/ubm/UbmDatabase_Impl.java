/*
 * Room database implementation holding one table, trip_map_table, whose rows key a local trip id
 * to a uid, a trip id and the integer columns auto_end and auto_start. createOpenHelper builds a
 * RoomOpenHelper delegate that creates, drops, validates and opens the schema at version 4, then
 * passes it to the configured SQLite open-helper factory. onOpen stores the database handle and
 * starts the invalidation tracker from createInvalidationTracker, which watches trip_map_table.
 * The DAO is created on first request and reused afterwards.
 */
package com.lorrevan.ubm;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.TripMapDao;
import dao.TripMapDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UbmDatabase_Impl extends UbmDatabase {
  // Cached DAO instance. It is volatile so that the unsynchronized first read in tripMapDao sees
  // an instance published by another thread fully constructed.
  private volatile TripMapDao _tripMapDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 4 goes to the delegate; the two strings passed after it are the identity hashes that
    // Room compares with room_master_table to tell whether the stored schema matches this one.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // local_trip_id is the primary key, so a second row with the same local trip id conflicts
        // under SQLite rules.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `trip_map_table` (`local_trip_id` TEXT NOT NULL, `uid` TEXT NOT NULL, `trip_id` TEXT NOT NULL, `auto_end` INTEGER NOT NULL, `auto_start` INTEGER NOT NULL, PRIMARY KEY(`local_trip_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must match the first hash passed to RoomOpenHelper, or the next
        // open treats the file as having a different schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '643c148451a05f502a386eb2f592e64a')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on destructive migration; registered callbacks get onDestructiveMigration only
        // after the table is gone.
        _db.execSQL("DROP TABLE IF EXISTS `trip_map_table`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is saved before the invalidation tracker is set up and before any callback
        // receives onOpen.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected shape of trip_map_table and compares it with what TableInfo.read finds
      // on disk. Any difference in columns, types, NOT NULL, primary-key position, foreign keys or
      // indices fails validation, and the message shows both shapes.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsTripMapTable = new HashMap<String, TableInfo.Column>(5);
        // The 1 marks local_trip_id as the first and only primary-key column; the 0 on the other
        // columns means they are not part of the key.
        _columnsTripMapTable.put("local_trip_id", new TableInfo.Column("local_trip_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripMapTable.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripMapTable.put("trip_id", new TableInfo.Column("trip_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripMapTable.put("auto_end", new TableInfo.Column("auto_end", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripMapTable.put("auto_start", new TableInfo.Column("auto_start", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTripMapTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTripMapTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTripMapTable = new TableInfo("trip_map_table", _columnsTripMapTable, _foreignKeysTripMapTable, _indicesTripMapTable);
        final TableInfo _existingTripMapTable = TableInfo.read(_db, "trip_map_table");
        if (! _infoTripMapTable.equals(_existingTripMapTable)) {
          return new RoomOpenHelper.ValidationResult(false, "trip_map_table(com.lorrevan.ubm.data.model.TripMap).\n"
                  + " Expected:\n" + _infoTripMapTable + "\n"
                  + " Found:\n" + _existingTripMapTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "643c148451a05f502a386eb2f592e64a", "430a3a80da74be08644667498f9e0846");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so the tracker observes only trip_map_table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "trip_map_table");
  }

  @Override
  public void clearAllTables() {
    // Must run off the main thread. Rows are deleted inside a transaction, then a full WAL
    // checkpoint flushes the log. VACUUM, which SQLite refuses inside a transaction, runs only if
    // no outer transaction is still open.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `trip_map_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO declares no type converters, so its list is empty.
    _typeConvertersMap.put(TripMapDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public TripMapDao tripMapDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads from each building one.
    if (_tripMapDao != null) {
      return _tripMapDao;
    } else {
      synchronized(this) {
        if(_tripMapDao == null) {
          _tripMapDao = new TripMapDao_Impl(this);
        }
        return _tripMapDao;
      }
    }
  }
}
