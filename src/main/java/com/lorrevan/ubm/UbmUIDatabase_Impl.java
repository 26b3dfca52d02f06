/*
 * Builds and checks the SQLite schema for three trip tables (trip_result, trip_history_list,
 * trip_statistic) and hands out one lazily built DAO per table family. createOpenHelper wires a
 * RoomOpenHelper delegate whose callbacks create, drop, open and validate the schema. The
 * invalidation tracker is told about the same three tables so observers hear about writes to them.
 * clearAllTables empties all three in one transaction. The DAO getters share this database
 * instance as their lock and cache each DAO in a volatile field.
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

import com.lorrevan.ubm.ui.tripdetails.dao.TripResultDao;
import com.lorrevan.ubm.ui.tripdetails.dao.TripResultDao_Impl;
import com.lorrevan.ubm.ui.triphistory.dao.TripStatisticDao;
import com.lorrevan.ubm.ui.triphistory.dao.TripStatisticDao_Impl;
import com.lorrevan.ubm.ui.triphistory.dao.TripSummaryDao;
import com.lorrevan.ubm.ui.triphistory.dao.TripSummaryDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database for UbmUIDatabase: every abstract hook (open helper, invalidation tracker,
 * table clearing, converters, migrations, DAO access) is filled in against the three tables
 * declared below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UbmUIDatabase_Impl extends UbmUIDatabase {
  // Cached DAOs, null until first requested. They are volatile so the unsynchronized fast-path
  // read in each getter sees a fully constructed object once another thread has published it
  // inside the synchronized block.
  public volatile TripStatisticDao _tripStatisticDao;

  public volatile TripSummaryDao _tripSummaryDao;

  public volatile TripResultDao _tripResultDao;

  // Wraps the schema callbacks in a RoomOpenHelper and asks the configured factory for the
  // SupportSQLiteOpenHelper that the base class opens connections through.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1. The first hash string after the delegate is the
    // identity hash also written into room_master_table by createAllTables, so a stored hash that
    // differs from it makes the open fail instead of running on an unknown schema. The second is
    // the legacy hash accepted for older stored values.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Main trip detail table. id is AUTOINCREMENT, so SQLite assigns it when an insert leaves
        // it out or passes null. invalid_itemType is the only INTEGER column without NOT NULL, so
        // it alone may hold null among the numeric fields.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `trip_result` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `trip_id` TEXT, `vid` INTEGER NOT NULL, `score` INTEGER NOT NULL, `level` INTEGER NOT NULL, `is_normal` INTEGER NOT NULL, `event_count` INTEGER NOT NULL, `mileage_in_kilometre` REAL NOT NULL, `duration_in_minutes` REAL NOT NULL, `max_speed_in_kilometers_per_hour` REAL NOT NULL, `avg_speed_in_kilometers_per_hour` REAL NOT NULL, `start_time` TEXT, `route_oss_key` TEXT, `is_need_poi` INTEGER NOT NULL, `driving_tags` TEXT, `tags` TEXT, `start_poi` TEXT, `end_poi` TEXT, `brake_num` INTEGER NOT NULL, `throttle_num` INTEGER NOT NULL, `corner_num` INTEGER NOT NULL, `events` TEXT, `event_statistics` TEXT, `duration` TEXT, `duration_in_seconds` INTEGER NOT NULL, `coordinates` TEXT, `not_driver_url` TEXT, `mark_button` INTEGER NOT NULL, `not_driver_mark` INTEGER NOT NULL, `energy` INTEGER NOT NULL, `jump_url` TEXT, `auto_record_should_show` INTEGER NOT NULL, `img` TEXT, `itemType` INTEGER NOT NULL, `start_lat` TEXT, `start_lng` TEXT, `start_timestamp` TEXT, `end_lat` TEXT, `end_lng` TEXT, `end_timestamp` TEXT, `invalid_title` TEXT, `invalid_desc` TEXT, `invalid_button` TEXT, `invalid_itemType` INTEGER)");
        // At most one row per (trip_id, userId) pair: a second insert with the same pair hits the
        // unique constraint. SQLite treats NULLs as distinct in unique indexes, so rows whose
        // trip_id or userId is null never collide here.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_trip_result_trip_id_userId` ON `trip_result` (`trip_id`, `userId`)");
        // History list rows. id is the primary key without AUTOINCREMENT, so each row keeps
        // whatever id the inserter supplies, and reusing an existing id conflicts with that row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `trip_history_list` (`isVisible` INTEGER NOT NULL, `number` INTEGER NOT NULL, `id` INTEGER NOT NULL, `uid` TEXT, `vid` TEXT, `trip_id` TEXT, `is_normal` INTEGER NOT NULL, `score` INTEGER NOT NULL, `event_count` INTEGER NOT NULL, `mileage_in_meters` REAL NOT NULL, `status` INTEGER NOT NULL, `start_time` TEXT, `start_poi` TEXT, `end_poi` TEXT, `is_need_poi` INTEGER NOT NULL, `mileage_in_kilometre` REAL NOT NULL, `ctime` TEXT, `duration_in_minutes` INTEGER NOT NULL, `duration` TEXT, `not_driver` INTEGER NOT NULL, `localTypeAndStartTime` TEXT, `energy` INTEGER NOT NULL, `itemType` INTEGER NOT NULL, `history_start_lat` TEXT, `history_start_lng` TEXT, `history_start_timestamp` TEXT, `history_end_lat` TEXT, `history_end_lng` TEXT, `history_end_timestamp` TEXT, PRIMARY KEY(`id`))");
        // Plain, non-unique index on id. onValidateSchema expects it under exactly this name and
        // flag.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_trip_history_list_id` ON `trip_history_list` (`id`)");
        // Per-user statistics table whose id is AUTOINCREMENT. The list and
        // total_mileage_in_kilometers columns are stored as TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `trip_statistic` (`isVisible` INTEGER NOT NULL, `number` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT, `type` TEXT, `total_mileage_in_kilometers` TEXT, `list` TEXT, `default_type` INTEGER NOT NULL, `default_x` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL, `itemType` INTEGER NOT NULL)");
        // One statistic row per (uid, type) pair. As above, a null uid or type never counts as a
        // duplicate.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_trip_statistic_uid_type` ON `trip_statistic` (`uid`, `type`)");
        // Bookkeeping table that RoomOpenHelper reads on each open to compare the stored identity
        // hash with the expected one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Fixed key 42 plus INSERT OR REPLACE keep a single row, so re-running creation overwrites
        // the hash rather than adding a second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fee2719e8c403d4f96f4ed916883a161')");
      }

      // Used when a version change has no migration and destructive fallback applies. It removes
      // all three user tables, leaving room_master_table alone, and then lets registered callbacks
      // react.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `trip_result`");
        _db.execSQL("DROP TABLE IF EXISTS `trip_history_list`");
        _db.execSQL("DROP TABLE IF EXISTS `trip_statistic`");
        // mCallbacks stays null when the builder registered no callbacks, so every callback loop
        // guards against that.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a brand-new file. It only forwards to user callbacks,
      // because the tables already exist at this point.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Called for every open after creation or migration.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is stored before the tracker is set up and before user callbacks run, so their
        // queries go through the connection that was just opened.
        mDatabase = _db;
        // Sets up change tracking for the three tables on this connection. It runs before the user
        // callbacks so writes they make are already observed.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migrations apply. It removes any FTS content-sync triggers so schema changes
      // do not fire them half-way.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: the schema created above has no FTS tables or views whose triggers would need
      // rebuilding after migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares the live schema with the expected one, table by table. For each table it builds a
      // TableInfo of columns, foreign keys and indices, reads the real one with TableInfo.read,
      // and returns at the first mismatch. A false result makes the open fail with the message,
      // which prints both the expected and the found layout for that table.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 45 equals the column count of trip_result. Column arguments are name, SQLite
        // type, not-null flag, position in the primary key (0 if not part of it), default value
        // (none here) and origin. For example, id is INTEGER, not null, at key position 1.
        final HashMap<String, TableInfo.Column> _columnsTripResult = new HashMap<String, TableInfo.Column>(45);
        _columnsTripResult.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripResult.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripResult.put("trip_id", new TableInfo.Column("trip_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripResult.put("vid", new TableInfo.Column("vid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripResult.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripResult.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripResult.put("is_normal", new TableInfo.Column("is_normal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripResult.put("event_count", new TableInfo.Column("event_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripResult.put("mileage_in_kilometre", new TableInfo.Column("mileage_in_kilometre", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripResult.put("duration_in_minutes", new TableInfo.Column("duration_in_minutes", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripResult.put("max_speed_in_kilometers_per_hour", new TableInfo.Column("max_speed_in_kilometers_per_hour", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripResult.put("avg_speed_in_kilometers_per_hour", new TableInfo.Column("avg_speed_in_kilometers_per_hour", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripResult.put("start_time", new TableInfo.Column("start_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripResult.put("route_oss_key", new TableInfo.Column("route_oss_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripResult.put("is_need_poi", new TableInfo.Column("is_need_poi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripResult.put("driving_tags", new TableInfo.Column("driving_tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripResult.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripResult.put("start_poi", new TableInfo.Column("start_poi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripResult.put("end_poi", new TableInfo.Column("end_poi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripResult.put("brake_num", new TableInfo.Column("brake_num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripResult.put("throttle_num", new TableInfo.Column("throttle_num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripResult.put("corner_num", new TableInfo.Column("corner_num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripResult.put("events", new TableInfo.Column("events", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripResult.put("event_statistics", new TableInfo.Column("event_statistics", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripResult.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripResult.put("duration_in_seconds", new TableInfo.Column("duration_in_seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripResult.put("coordinates", new TableInfo.Column("coordinates", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripResult.put("not_driver_url", new TableInfo.Column("not_driver_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripResult.put("mark_button", new TableInfo.Column("mark_button", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripResult.put("not_driver_mark", new TableInfo.Column("not_driver_mark", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripResult.put("energy", new TableInfo.Column("energy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripResult.put("jump_url", new TableInfo.Column("jump_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripResult.put("auto_record_should_show", new TableInfo.Column("auto_record_should_show", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripResult.put("img", new TableInfo.Column("img", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripResult.put("itemType", new TableInfo.Column("itemType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripResult.put("start_lat", new TableInfo.Column("start_lat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripResult.put("start_lng", new TableInfo.Column("start_lng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripResult.put("start_timestamp", new TableInfo.Column("start_timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripResult.put("end_lat", new TableInfo.Column("end_lat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripResult.put("end_lng", new TableInfo.Column("end_lng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripResult.put("end_timestamp", new TableInfo.Column("end_timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripResult.put("invalid_title", new TableInfo.Column("invalid_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripResult.put("invalid_desc", new TableInfo.Column("invalid_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripResult.put("invalid_button", new TableInfo.Column("invalid_button", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // not-null is false here, matching the only numeric column created without NOT NULL.
        // Flipping either side alone fails validation.
        _columnsTripResult.put("invalid_itemType", new TableInfo.Column("invalid_itemType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // trip_result has no foreign keys, so an empty set is expected. Any foreign key added to
        // the real table would fail the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTripResult = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTripResult = new HashSet<TableInfo.Index>(1);
        // Unique index with columns in order (trip_id, userId). The name, unique flag and column
        // order all take part in equality.
        _indicesTripResult.add(new TableInfo.Index("index_trip_result_trip_id_userId", true, Arrays.asList("trip_id", "userId")));
        final TableInfo _infoTripResult = new TableInfo("trip_result", _columnsTripResult, _foreignKeysTripResult, _indicesTripResult);
        // Reads columns, foreign keys and indices from the open database file, so this reflects
        // what is actually on disk.
        final TableInfo _existingTripResult = TableInfo.read(_db, "trip_result");
        if (!_infoTripResult.equals(_existingTripResult)) {
          // Failure text names the table and its entity class so a mismatch can be traced to the
          // model that declares it.
          return new RoomOpenHelper.ValidationResult(false, "trip_result(com.lorrevan.ubm.ui.tripdetails.models.TripResultEntity).\n"
                  + " Expected:\n" + _infoTripResult + "\n"
                  + " Found:\n" + _existingTripResult);
        }
        // Capacity 29 equals the column count of trip_history_list.
        final HashMap<String, TableInfo.Column> _columnsTripHistoryList = new HashMap<String, TableInfo.Column>(29);
        _columnsTripHistoryList.put("isVisible", new TableInfo.Column("isVisible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripHistoryList.put("number", new TableInfo.Column("number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Key position 1 marks id as the whole primary key. Whether it autoincrements is not part
        // of this comparison.
        _columnsTripHistoryList.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripHistoryList.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripHistoryList.put("vid", new TableInfo.Column("vid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripHistoryList.put("trip_id", new TableInfo.Column("trip_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripHistoryList.put("is_normal", new TableInfo.Column("is_normal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripHistoryList.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripHistoryList.put("event_count", new TableInfo.Column("event_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // mileage_in_meters is REAL and not null, alongside the separate mileage_in_kilometre
        // column below.
        _columnsTripHistoryList.put("mileage_in_meters", new TableInfo.Column("mileage_in_meters", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripHistoryList.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripHistoryList.put("start_time", new TableInfo.Column("start_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripHistoryList.put("start_poi", new TableInfo.Column("start_poi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripHistoryList.put("end_poi", new TableInfo.Column("end_poi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripHistoryList.put("is_need_poi", new TableInfo.Column("is_need_poi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripHistoryList.put("mileage_in_kilometre", new TableInfo.Column("mileage_in_kilometre", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripHistoryList.put("ctime", new TableInfo.Column("ctime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Declared INTEGER here, while trip_result stores its duration_in_minutes as REAL. Each
        // table is checked against its own type.
        _columnsTripHistoryList.put("duration_in_minutes", new TableInfo.Column("duration_in_minutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripHistoryList.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripHistoryList.put("not_driver", new TableInfo.Column("not_driver", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripHistoryList.put("localTypeAndStartTime", new TableInfo.Column("localTypeAndStartTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripHistoryList.put("energy", new TableInfo.Column("energy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripHistoryList.put("itemType", new TableInfo.Column("itemType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripHistoryList.put("history_start_lat", new TableInfo.Column("history_start_lat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripHistoryList.put("history_start_lng", new TableInfo.Column("history_start_lng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripHistoryList.put("history_start_timestamp", new TableInfo.Column("history_start_timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripHistoryList.put("history_end_lat", new TableInfo.Column("history_end_lat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripHistoryList.put("history_end_lng", new TableInfo.Column("history_end_lng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripHistoryList.put("history_end_timestamp", new TableInfo.Column("history_end_timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTripHistoryList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTripHistoryList = new HashSet<TableInfo.Index>(1);
        // Non-unique (false) index over id alone, matching the CREATE INDEX in createAllTables.
        _indicesTripHistoryList.add(new TableInfo.Index("index_trip_history_list_id", false, Arrays.asList("id")));
        final TableInfo _infoTripHistoryList = new TableInfo("trip_history_list", _columnsTripHistoryList, _foreignKeysTripHistoryList, _indicesTripHistoryList);
        final TableInfo _existingTripHistoryList = TableInfo.read(_db, "trip_history_list");
        if (!_infoTripHistoryList.equals(_existingTripHistoryList)) {
          // The same failure pattern as for trip_result, naming the history entity class.
          return new RoomOpenHelper.ValidationResult(false, "trip_history_list(com.lorrevan.ubm.ui.triphistory.models.TripHistoryEntity).\n"
                  + " Expected:\n" + _infoTripHistoryList + "\n"
                  + " Found:\n" + _existingTripHistoryList);
        }
        // Capacity 11 equals the column count of trip_statistic.
        final HashMap<String, TableInfo.Column> _columnsTripStatistic = new HashMap<String, TableInfo.Column>(11);
        _columnsTripStatistic.put("isVisible", new TableInfo.Column("isVisible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripStatistic.put("number", new TableInfo.Column("number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is the sole primary key column, matching the AUTOINCREMENT key in the DDL.
        _columnsTripStatistic.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripStatistic.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripStatistic.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripStatistic.put("total_mileage_in_kilometers", new TableInfo.Column("total_mileage_in_kilometers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripStatistic.put("list", new TableInfo.Column("list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripStatistic.put("default_type", new TableInfo.Column("default_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripStatistic.put("default_x", new TableInfo.Column("default_x", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripStatistic.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripStatistic.put("itemType", new TableInfo.Column("itemType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTripStatistic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTripStatistic = new HashSet<TableInfo.Index>(1);
        // Unique index over (uid, type) in that order, matching createAllTables.
        _indicesTripStatistic.add(new TableInfo.Index("index_trip_statistic_uid_type", true, Arrays.asList("uid", "type")));
        final TableInfo _infoTripStatistic = new TableInfo("trip_statistic", _columnsTripStatistic, _foreignKeysTripStatistic, _indicesTripStatistic);
        final TableInfo _existingTripStatistic = TableInfo.read(_db, "trip_statistic");
        if (!_infoTripStatistic.equals(_existingTripStatistic)) {
          // The same failure pattern, naming the statistic entity class.
          return new RoomOpenHelper.ValidationResult(false, "trip_statistic(com.lorrevan.ubm.ui.triphistory.models.TripStatisticEntity).\n"
                  + " Expected:\n" + _infoTripStatistic + "\n"
                  + " Found:\n" + _existingTripStatistic);
        }
        // Reached only when all three tables matched, so the open goes ahead.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "fee2719e8c403d4f96f4ed916883a161", "a9eb118d962c4a82dde3645d19953d0c");
    // The file name comes from the configuration. A null name gives an in-memory database under
    // SupportSQLiteOpenHelper's standard behaviour. The RoomOpenHelper built above becomes the
    // callback that drives creation, migration and validation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory is whatever the database builder configured, so the concrete SQLite binding is
    // chosen outside this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Tracks writes to the three tables so observers registered on them are notified. Both maps are
  // empty because the schema has no FTS shadow tables and no views depending on tables.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "trip_result","trip_history_list","trip_statistic");
  }

  // Deletes every row from the three tables while keeping their structure and indexes.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries, since
    // the deletes and VACUUM below can be slow.
    assertNotMainThread();
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so either every table is emptied or, on failure,
      // none is.
      beginTransaction();
      _db.execSQL("DELETE FROM `trip_result`");
      _db.execSQL("DELETE FROM `trip_history_list`");
      _db.execSQL("DELETE FROM `trip_statistic`");
      setTransactionSuccessful();
    } finally {
      // Runs even when a DELETE throws. Without setTransactionSuccessful the transaction rolls
      // back, so partial clearing never commits.
      endTransaction();
      // A full checkpoint copies pending write-ahead-log pages into the main file before VACUUM.
      // The cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller wrapped this call in its own
      // transaction, endTransaction above only closed the nested level, so the rebuild is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation needs, so the base class
  // can check that every required converter was supplied to the builder.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TripStatisticDao.class, TripStatisticDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TripSummaryDao.class, TripSummaryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TripResultDao.class, TripResultDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No automatic migrations are declared, so an empty list is returned and any version change
  // relies on manually added migrations or destructive fallback.
  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  // Double-checked lazy creation: the unlocked read returns a cached DAO without contention, and
  // the second null check under the lock stops two racing threads from each building one.
  @Override
  public TripStatisticDao tripStatisticDao() {
    if (_tripStatisticDao != null) {
      return _tripStatisticDao;
    } else {
      synchronized(this) {
        if(_tripStatisticDao == null) {
          _tripStatisticDao = new TripStatisticDao_Impl(this);
        }
        return _tripStatisticDao;
      }
    }
  }

  // Same lazy, locked creation as tripStatisticDao, caching the summary DAO in its own field.
  @Override
  public TripSummaryDao tripSummaryDao() {
    if (_tripSummaryDao != null) {
      return _tripSummaryDao;
    } else {
      synchronized(this) {
        if(_tripSummaryDao == null) {
          _tripSummaryDao = new TripSummaryDao_Impl(this);
        }
        return _tripSummaryDao;
      }
    }
  }

  // Same lazy, locked creation, caching the result DAO. All three getters lock on this database
  // instance.
  @Override
  public TripResultDao tripResultDao() {
    if (_tripResultDao != null) {
      return _tripResultDao;
    } else {
      synchronized(this) {
        if(_tripResultDao == null) {
          _tripResultDao = new TripResultDao_Impl(this);
        }
        return _tripResultDao;
      }
    }
  }
}
