/*
 * Stores trip history rows in the SQLite table trip_history_list through Room and reads them back
 * as TripHistoryEntity objects. Writes go through one reusable INSERT OR REPLACE adapter inside a
 * transaction, and one shared DELETE statement clears the table. The three reads differ only in
 * their WHERE and ORDER BY clauses and share the same cursor-to-entity mapping. That mapping
 * spreads each entity's two PointLocation objects over six history_start_ and history_end_ columns
 * and rebuilds them on read. Each DAO method takes a Continuation and hands a Callable to
 * CoroutinesRoom.execute, so from Kotlin each one is a suspend function over the one RoomDatabase
 * field.
 */
package com.lorrevan.ubm.ui.triphistory.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorrevan.ubm.ui.triphistory.models.PointLocation;
import com.lorrevan.ubm.ui.triphistory.models.TripHistoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements TripSummaryDao against the RoomDatabase given to the constructor. The two statement
 * fields are built once and reused by every call, so instances are meant to live as long as the
 * database.
 */
public final class TripSummaryDao_Impl implements TripSummaryDao {
  /**
   * Shared by every method: it opens and ends the write transactions and is the target of each
   * DBUtil.query call.
   */
  private final RoomDatabase db;

  /**
   * Holds the INSERT SQL and the binding of one entity to its 29 placeholders. insert(List) runs
   * that statement once per element.
   */
  private final EntityInsertionAdapter<TripHistoryEntity> __insertionAdapterOfTripHistoryEntity;

  /**
   * Reusable DELETE statement. Each use must pair acquire with release, as deleteAll does, so the
   * statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only supplies SQL text and binding code here; the statements themselves are acquired from
   * these objects when a method runs.
   */
  public TripSummaryDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfTripHistoryEntity = new EntityInsertionAdapter<TripHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means an insert that collides with an existing row on a key or unique
        // constraint overwrites that row instead of throwing. The 29 placeholders are filled by
        // bind in exactly this column order.
        return "INSERT OR REPLACE INTO `trip_history_list` (`isVisible`,`number`,`id`,`uid`,`vid`,`trip_id`,`is_normal`,`score`,`event_count`,`mileage_in_meters`,`status`,`start_time`,`start_poi`,`end_poi`,`is_need_poi`,`mileage_in_kilometre`,`ctime`,`duration_in_minutes`,`duration`,`not_driver`,`localTypeAndStartTime`,`energy`,`itemType`,`history_start_lat`,`history_start_lng`,`history_start_timestamp`,`history_end_lat`,`history_end_lng`,`history_end_timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TripHistoryEntity value) {
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The read path turns
        // any nonzero value back into true.
        _tmp = value.isVisible ? 1 : 0;
        stmt.bindLong(1, _tmp);
        stmt.bindLong(2, value.number);
        stmt.bindLong(3, value.id);
        // Nullable String fields are checked one by one and bound as SQL NULL rather than passing
        // null to bindString. The same pattern repeats for vid, trip_id, start_time, start_poi,
        // end_poi, ctime, duration and localTypeAndStartTime.
        if (value.uid == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.uid);
        }
        if (value.vid == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.vid);
        }
        if (value.trip_id == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.trip_id);
        }
        // Integer fields are widened to long for bindLong and narrowed back with getInt on read.
        stmt.bindLong(7, value.is_normal);
        stmt.bindLong(8, value.score);
        stmt.bindLong(9, value.event_count);
        // Distance columns are stored as REAL through bindDouble, both meters here and kilometres
        // at index 16.
        stmt.bindDouble(10, value.mileage_in_meters);
        stmt.bindLong(11, value.status);
        if (value.start_time == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.start_time);
        }
        if (value.start_poi == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.start_poi);
        }
        if (value.end_poi == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.end_poi);
        }
        stmt.bindLong(15, value.is_need_poi);
        stmt.bindDouble(16, value.mileage_in_kilometre);
        if (value.ctime == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.ctime);
        }
        stmt.bindLong(18, value.duration_in_minutes);
        if (value.duration == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.duration);
        }
        stmt.bindLong(20, value.not_driver);
        if (value.localTypeAndStartTime == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.localTypeAndStartTime);
        }
        stmt.bindLong(22, value.energy);
        // itemType is read through its getter here, and the query methods restore it through
        // setItemType.
        stmt.bindLong(23, value.getItemType());
        // The start point is embedded, not stored in its own table. Its lat, lng and timestamp
        // strings go to indexes 24 to 26.
        final PointLocation _tmpStart_point = value.start_point;
        if (_tmpStart_point != null) {
          if (_tmpStart_point.lat == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpStart_point.lat);
          }
          if (_tmpStart_point.lng == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpStart_point.lng);
          }
          if (_tmpStart_point.timestamp == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpStart_point.timestamp);
          }
        } else {
          // A missing start point is written as three NULLs. The read path turns three NULLs back
          // into a null point, so null survives a round trip. A point whose three fields are all
          // null is stored the same way and is also read back as null.
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
        }
        // The end point follows the same scheme as the start point, using indexes 27 to 29.
        final PointLocation _tmpEnd_point = value.end_point;
        if (_tmpEnd_point != null) {
          if (_tmpEnd_point.lat == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpEnd_point.lat);
          }
          if (_tmpEnd_point.lng == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpEnd_point.lng);
          }
          if (_tmpEnd_point.timestamp == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpEnd_point.timestamp);
          }
        } else {
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
        }
      }
    };
    // Has no WHERE clause, so one execution removes every row in the table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from trip_history_list";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because every column maps directly to a String, a number or the embedded
   * points, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Inserts or replaces every entity in the list as one unit: either all rows are written or, if
   * any insert throws, none are. An empty list commits a transaction that changes nothing.
   */
  @Override
  public Object insertTripSummary(final List<? extends TripHistoryEntity> historyEntities,
      final Continuation<? super Unit> $completion) {
    // The true flag tells CoroutinesRoom that this callable writes in a transaction. The calling
    // coroutine suspends until call returns or throws.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction must begin before the first insert so that every row in the list shares
        // it.
        db.beginTransaction();
        try {
          __insertionAdapterOfTripHistoryEntity.insert(historyEntities);
          // This is reached only after every row has been inserted. An exception from any row
          // skips it, and endTransaction then rolls back the rows already written in this call.
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs in finally so the transaction is closed on success and on failure alike; leaving
          // it open would block later database work.
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction begins and released only after it ends. Release sits in
        // the finally block so the shared statement is returned even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        db.beginTransaction();
        try {
          // The count of deleted rows this returns is not used; an empty table is not an error.
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // The transaction is ended before the statement is released, keeping the reverse order
          // of the acquire and begin steps above.
          db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Returns every row whose id column equals the argument, in whatever order SQLite yields them,
   * since the query has no ORDER BY. No match gives an empty list, not null.
   */
  @Override
  public Object getTripHistoryListById(final int id,
      final Continuation<? super List<? extends TripHistoryEntity>> $completion) {
    final String _sql = "SELECT * from trip_history_list where id = ?";
    // The 1 reserves one argument slot. The query object is released in the finally block after
    // the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Argument indexes start at 1, and the int id is widened to long for binding.
    _statement.bindLong(_argIndex, id);
    // When the calling coroutine is cancelled, this signal lets the running query be aborted
    // instead of finishing.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // False marks a plain read, so no transaction is opened around the query.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<? extends TripHistoryEntity>>() {
      @Override
      public List<? extends TripHistoryEntity> call() throws Exception {
        // The false argument uses the cursor as it is rather than copying it. The cursor is then
        // closed in the finally block below.
        final Cursor _cursor = DBUtil.query(db, _statement, false, _cancellationSignal);
        try {
          // Column positions are looked up by name once per query rather than once per row.
          // getColumnIndexOrThrow throws if a column is missing, so a renamed or dropped column
          // fails here instead of yielding wrong data.
          final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfVid = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_id");
          final int _cursorIndexOfIsNormal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_normal");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfEventCount = CursorUtil.getColumnIndexOrThrow(_cursor, "event_count");
          final int _cursorIndexOfMileageInMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "mileage_in_meters");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfStartPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "start_poi");
          final int _cursorIndexOfEndPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "end_poi");
          final int _cursorIndexOfIsNeedPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "is_need_poi");
          final int _cursorIndexOfMileageInKilometre = CursorUtil.getColumnIndexOrThrow(_cursor, "mileage_in_kilometre");
          final int _cursorIndexOfCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "ctime");
          final int _cursorIndexOfDurationInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_in_minutes");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfNotDriver = CursorUtil.getColumnIndexOrThrow(_cursor, "not_driver");
          final int _cursorIndexOfLocalTypeAndStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "localTypeAndStartTime");
          final int _cursorIndexOfEnergy = CursorUtil.getColumnIndexOrThrow(_cursor, "energy");
          final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
          // The embedded start point's columns carry the history_start_ prefix. The _1 suffix
          // below marks the end point's columns with the same field names.
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "history_start_lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "history_start_lng");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "history_start_timestamp");
          final int _cursorIndexOfLat_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "history_end_lat");
          final int _cursorIndexOfLng_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "history_end_lng");
          final int _cursorIndexOfTimestamp_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "history_end_timestamp");
          // The list is sized to the cursor's row count up front, so it does not regrow while rows
          // are added.
          final List<TripHistoryEntity> _result = new ArrayList<TripHistoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TripHistoryEntity _item;
            final PointLocation _tmpStart_point;
            // A start point is created only when at least one of its three columns is non-NULL.
            // For example, lat present with lng and timestamp NULL gives a PointLocation whose lng
            // and timestamp are null. All three NULL gives a null start_point.
            if (! (_cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLng) && _cursor.isNull(_cursorIndexOfTimestamp))) {
              _tmpStart_point = new PointLocation();
              if (_cursor.isNull(_cursorIndexOfLat)) {
                _tmpStart_point.lat = null;
              } else {
                _tmpStart_point.lat = _cursor.getString(_cursorIndexOfLat);
              }
              if (_cursor.isNull(_cursorIndexOfLng)) {
                _tmpStart_point.lng = null;
              } else {
                _tmpStart_point.lng = _cursor.getString(_cursorIndexOfLng);
              }
              if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                _tmpStart_point.timestamp = null;
              } else {
                _tmpStart_point.timestamp = _cursor.getString(_cursorIndexOfTimestamp);
              }
            }  else  {
              _tmpStart_point = null;
            }
            final PointLocation _tmpEnd_point;
            // The end point uses the same rule with the history_end_ columns.
            if (! (_cursor.isNull(_cursorIndexOfLat_1) && _cursor.isNull(_cursorIndexOfLng_1) && _cursor.isNull(_cursorIndexOfTimestamp_1))) {
              _tmpEnd_point = new PointLocation();
              if (_cursor.isNull(_cursorIndexOfLat_1)) {
                _tmpEnd_point.lat = null;
              } else {
                _tmpEnd_point.lat = _cursor.getString(_cursorIndexOfLat_1);
              }
              if (_cursor.isNull(_cursorIndexOfLng_1)) {
                _tmpEnd_point.lng = null;
              } else {
                _tmpEnd_point.lng = _cursor.getString(_cursorIndexOfLng_1);
              }
              if (_cursor.isNull(_cursorIndexOfTimestamp_1)) {
                _tmpEnd_point.timestamp = null;
              } else {
                _tmpEnd_point.timestamp = _cursor.getString(_cursorIndexOfTimestamp_1);
              }
            }  else  {
              _tmpEnd_point = null;
            }
            // The points are built first and attached at the end, after every flat field has been
            // copied from the row.
            _item = new TripHistoryEntity();
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsVisible);
            // Any nonzero stored value counts as true; for example, 2 would be read as true.
            _item.isVisible = _tmp != 0;
            _item.number = _cursor.getInt(_cursorIndexOfNumber);
            _item.id = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _item.uid = null;
            } else {
              _item.uid = _cursor.getString(_cursorIndexOfUid);
            }
            if (_cursor.isNull(_cursorIndexOfVid)) {
              _item.vid = null;
            } else {
              _item.vid = _cursor.getString(_cursorIndexOfVid);
            }
            if (_cursor.isNull(_cursorIndexOfTripId)) {
              _item.trip_id = null;
            } else {
              _item.trip_id = _cursor.getString(_cursorIndexOfTripId);
            }
            // Primitive int and double columns are read without a NULL check, unlike the String
            // columns around them.
            _item.is_normal = _cursor.getInt(_cursorIndexOfIsNormal);
            _item.score = _cursor.getInt(_cursorIndexOfScore);
            _item.event_count = _cursor.getInt(_cursorIndexOfEventCount);
            _item.mileage_in_meters = _cursor.getDouble(_cursorIndexOfMileageInMeters);
            _item.status = _cursor.getInt(_cursorIndexOfStatus);
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _item.start_time = null;
            } else {
              _item.start_time = _cursor.getString(_cursorIndexOfStartTime);
            }
            if (_cursor.isNull(_cursorIndexOfStartPoi)) {
              _item.start_poi = null;
            } else {
              _item.start_poi = _cursor.getString(_cursorIndexOfStartPoi);
            }
            if (_cursor.isNull(_cursorIndexOfEndPoi)) {
              _item.end_poi = null;
            } else {
              _item.end_poi = _cursor.getString(_cursorIndexOfEndPoi);
            }
            _item.is_need_poi = _cursor.getInt(_cursorIndexOfIsNeedPoi);
            _item.mileage_in_kilometre = _cursor.getDouble(_cursorIndexOfMileageInKilometre);
            if (_cursor.isNull(_cursorIndexOfCtime)) {
              _item.ctime = null;
            } else {
              _item.ctime = _cursor.getString(_cursorIndexOfCtime);
            }
            _item.duration_in_minutes = _cursor.getInt(_cursorIndexOfDurationInMinutes);
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _item.duration = null;
            } else {
              _item.duration = _cursor.getString(_cursorIndexOfDuration);
            }
            _item.not_driver = _cursor.getInt(_cursorIndexOfNotDriver);
            if (_cursor.isNull(_cursorIndexOfLocalTypeAndStartTime)) {
              _item.localTypeAndStartTime = null;
            } else {
              _item.localTypeAndStartTime = _cursor.getString(_cursorIndexOfLocalTypeAndStartTime);
            }
            _item.energy = _cursor.getInt(_cursorIndexOfEnergy);
            // Restored through the setter, matching the getter that the insert binding uses.
            _item.setItemType(_cursor.getInt(_cursorIndexOfItemType));
            // These may be null, as decided by the all-NULL checks above.
            _item.start_point = _tmpStart_point;
            _item.end_point = _tmpEnd_point;
            _result.add(_item);
          }
          // Empty when no row matched the id.
          return _result;
        } finally {
          // The cursor is closed before the query object is released back to its pool. Both steps
          // run even when mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns every row in the table, highest id first. An empty table gives an empty list.
   */
  @Override
  public Object allHistoryEntity(
      final Continuation<? super List<? extends TripHistoryEntity>> $completion) {
    // With ORDER BY id DESC, the first element is the row with the largest id; for ids 3, 7 and 5
    // the list comes back as 7, 5, 3.
    final String _sql = "SELECT * from trip_history_list order by id desc";
    // The 0 reserves no argument slots because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs as a read outside a transaction, tied to the cancellation signal created just above.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<? extends TripHistoryEntity>>() {
      @Override
      public List<? extends TripHistoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, _cancellationSignal);
        try {
          // Uses the same by-name column lookup as getTripHistoryListById, so both methods fail
          // the same way if the schema changes.
          final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfVid = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_id");
          final int _cursorIndexOfIsNormal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_normal");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfEventCount = CursorUtil.getColumnIndexOrThrow(_cursor, "event_count");
          final int _cursorIndexOfMileageInMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "mileage_in_meters");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfStartPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "start_poi");
          final int _cursorIndexOfEndPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "end_poi");
          final int _cursorIndexOfIsNeedPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "is_need_poi");
          final int _cursorIndexOfMileageInKilometre = CursorUtil.getColumnIndexOrThrow(_cursor, "mileage_in_kilometre");
          final int _cursorIndexOfCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "ctime");
          final int _cursorIndexOfDurationInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_in_minutes");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfNotDriver = CursorUtil.getColumnIndexOrThrow(_cursor, "not_driver");
          final int _cursorIndexOfLocalTypeAndStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "localTypeAndStartTime");
          final int _cursorIndexOfEnergy = CursorUtil.getColumnIndexOrThrow(_cursor, "energy");
          final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "history_start_lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "history_start_lng");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "history_start_timestamp");
          final int _cursorIndexOfLat_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "history_end_lat");
          final int _cursorIndexOfLng_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "history_end_lng");
          final int _cursorIndexOfTimestamp_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "history_end_timestamp");
          final List<TripHistoryEntity> _result = new ArrayList<TripHistoryEntity>(_cursor.getCount());
          // Each row is mapped exactly as in getTripHistoryListById; only the SQL and its ordering
          // differ.
          while(_cursor.moveToNext()) {
            final TripHistoryEntity _item;
            final PointLocation _tmpStart_point;
            // A null start point is rebuilt only when all three history_start_ columns are NULL.
            if (! (_cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLng) && _cursor.isNull(_cursorIndexOfTimestamp))) {
              _tmpStart_point = new PointLocation();
              if (_cursor.isNull(_cursorIndexOfLat)) {
                _tmpStart_point.lat = null;
              } else {
                _tmpStart_point.lat = _cursor.getString(_cursorIndexOfLat);
              }
              if (_cursor.isNull(_cursorIndexOfLng)) {
                _tmpStart_point.lng = null;
              } else {
                _tmpStart_point.lng = _cursor.getString(_cursorIndexOfLng);
              }
              if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                _tmpStart_point.timestamp = null;
              } else {
                _tmpStart_point.timestamp = _cursor.getString(_cursorIndexOfTimestamp);
              }
            }  else  {
              _tmpStart_point = null;
            }
            final PointLocation _tmpEnd_point;
            if (! (_cursor.isNull(_cursorIndexOfLat_1) && _cursor.isNull(_cursorIndexOfLng_1) && _cursor.isNull(_cursorIndexOfTimestamp_1))) {
              _tmpEnd_point = new PointLocation();
              if (_cursor.isNull(_cursorIndexOfLat_1)) {
                _tmpEnd_point.lat = null;
              } else {
                _tmpEnd_point.lat = _cursor.getString(_cursorIndexOfLat_1);
              }
              if (_cursor.isNull(_cursorIndexOfLng_1)) {
                _tmpEnd_point.lng = null;
              } else {
                _tmpEnd_point.lng = _cursor.getString(_cursorIndexOfLng_1);
              }
              if (_cursor.isNull(_cursorIndexOfTimestamp_1)) {
                _tmpEnd_point.timestamp = null;
              } else {
                _tmpEnd_point.timestamp = _cursor.getString(_cursorIndexOfTimestamp_1);
              }
            }  else  {
              _tmpEnd_point = null;
            }
            _item = new TripHistoryEntity();
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsVisible);
            // Here too, 0 becomes false and any other value becomes true.
            _item.isVisible = _tmp != 0;
            _item.number = _cursor.getInt(_cursorIndexOfNumber);
            _item.id = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _item.uid = null;
            } else {
              _item.uid = _cursor.getString(_cursorIndexOfUid);
            }
            if (_cursor.isNull(_cursorIndexOfVid)) {
              _item.vid = null;
            } else {
              _item.vid = _cursor.getString(_cursorIndexOfVid);
            }
            if (_cursor.isNull(_cursorIndexOfTripId)) {
              _item.trip_id = null;
            } else {
              _item.trip_id = _cursor.getString(_cursorIndexOfTripId);
            }
            _item.is_normal = _cursor.getInt(_cursorIndexOfIsNormal);
            _item.score = _cursor.getInt(_cursorIndexOfScore);
            _item.event_count = _cursor.getInt(_cursorIndexOfEventCount);
            _item.mileage_in_meters = _cursor.getDouble(_cursorIndexOfMileageInMeters);
            _item.status = _cursor.getInt(_cursorIndexOfStatus);
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _item.start_time = null;
            } else {
              _item.start_time = _cursor.getString(_cursorIndexOfStartTime);
            }
            if (_cursor.isNull(_cursorIndexOfStartPoi)) {
              _item.start_poi = null;
            } else {
              _item.start_poi = _cursor.getString(_cursorIndexOfStartPoi);
            }
            if (_cursor.isNull(_cursorIndexOfEndPoi)) {
              _item.end_poi = null;
            } else {
              _item.end_poi = _cursor.getString(_cursorIndexOfEndPoi);
            }
            _item.is_need_poi = _cursor.getInt(_cursorIndexOfIsNeedPoi);
            _item.mileage_in_kilometre = _cursor.getDouble(_cursorIndexOfMileageInKilometre);
            if (_cursor.isNull(_cursorIndexOfCtime)) {
              _item.ctime = null;
            } else {
              _item.ctime = _cursor.getString(_cursorIndexOfCtime);
            }
            _item.duration_in_minutes = _cursor.getInt(_cursorIndexOfDurationInMinutes);
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _item.duration = null;
            } else {
              _item.duration = _cursor.getString(_cursorIndexOfDuration);
            }
            _item.not_driver = _cursor.getInt(_cursorIndexOfNotDriver);
            if (_cursor.isNull(_cursorIndexOfLocalTypeAndStartTime)) {
              _item.localTypeAndStartTime = null;
            } else {
              _item.localTypeAndStartTime = _cursor.getString(_cursorIndexOfLocalTypeAndStartTime);
            }
            _item.energy = _cursor.getInt(_cursorIndexOfEnergy);
            _item.setItemType(_cursor.getInt(_cursorIndexOfItemType));
            _item.start_point = _tmpStart_point;
            _item.end_point = _tmpEnd_point;
            // Rows are appended in cursor order, so the descending id order of the SQL is kept in
            // the list.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cursor and query are released in the same order as in the other read methods.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns the rows whose localTypeAndStartTime equals the argument exactly, highest id first.
   */
  @Override
  public Object getLocalSelectedEntity(final String localTypeAndStartTime,
      final Continuation<? super List<? extends TripHistoryEntity>> $completion) {
    final String _sql = "SELECT * from trip_history_list where localTypeAndStartTime = ? order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as NULL. In SQL, `= NULL` is never true, so a null argument always
    // yields an empty list rather than the rows whose column is NULL.
    if (localTypeAndStartTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, localTypeAndStartTime);
    }
    // Created before execute so CoroutinesRoom can cancel this query along with the calling
    // coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<? extends TripHistoryEntity>>() {
      @Override
      public List<? extends TripHistoryEntity> call() throws Exception {
        // Runs the filtered query; the cursor and bound statement are released in the finally
        // block below.
        final Cursor _cursor = DBUtil.query(db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfVid = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_id");
          final int _cursorIndexOfIsNormal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_normal");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfEventCount = CursorUtil.getColumnIndexOrThrow(_cursor, "event_count");
          final int _cursorIndexOfMileageInMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "mileage_in_meters");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfStartPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "start_poi");
          final int _cursorIndexOfEndPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "end_poi");
          final int _cursorIndexOfIsNeedPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "is_need_poi");
          final int _cursorIndexOfMileageInKilometre = CursorUtil.getColumnIndexOrThrow(_cursor, "mileage_in_kilometre");
          final int _cursorIndexOfCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "ctime");
          final int _cursorIndexOfDurationInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_in_minutes");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfNotDriver = CursorUtil.getColumnIndexOrThrow(_cursor, "not_driver");
          // localTypeAndStartTime is read back like any other nullable String, even though it was
          // also the filter value.
          final int _cursorIndexOfLocalTypeAndStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "localTypeAndStartTime");
          final int _cursorIndexOfEnergy = CursorUtil.getColumnIndexOrThrow(_cursor, "energy");
          final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "history_start_lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "history_start_lng");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "history_start_timestamp");
          final int _cursorIndexOfLat_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "history_end_lat");
          final int _cursorIndexOfLng_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "history_end_lng");
          final int _cursorIndexOfTimestamp_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "history_end_timestamp");
          // The capacity equals the number of rows that matched the filter.
          final List<TripHistoryEntity> _result = new ArrayList<TripHistoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TripHistoryEntity _item;
            final PointLocation _tmpStart_point;
            // The same all-NULL test as in the other reads decides whether start_point stays null.
            if (! (_cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLng) && _cursor.isNull(_cursorIndexOfTimestamp))) {
              _tmpStart_point = new PointLocation();
              if (_cursor.isNull(_cursorIndexOfLat)) {
                _tmpStart_point.lat = null;
              } else {
                _tmpStart_point.lat = _cursor.getString(_cursorIndexOfLat);
              }
              if (_cursor.isNull(_cursorIndexOfLng)) {
                _tmpStart_point.lng = null;
              } else {
                _tmpStart_point.lng = _cursor.getString(_cursorIndexOfLng);
              }
              if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                _tmpStart_point.timestamp = null;
              } else {
                _tmpStart_point.timestamp = _cursor.getString(_cursorIndexOfTimestamp);
              }
            }  else  {
              _tmpStart_point = null;
            }
            final PointLocation _tmpEnd_point;
            // The same all-NULL test decides whether end_point stays null.
            if (! (_cursor.isNull(_cursorIndexOfLat_1) && _cursor.isNull(_cursorIndexOfLng_1) && _cursor.isNull(_cursorIndexOfTimestamp_1))) {
              _tmpEnd_point = new PointLocation();
              if (_cursor.isNull(_cursorIndexOfLat_1)) {
                _tmpEnd_point.lat = null;
              } else {
                _tmpEnd_point.lat = _cursor.getString(_cursorIndexOfLat_1);
              }
              if (_cursor.isNull(_cursorIndexOfLng_1)) {
                _tmpEnd_point.lng = null;
              } else {
                _tmpEnd_point.lng = _cursor.getString(_cursorIndexOfLng_1);
              }
              if (_cursor.isNull(_cursorIndexOfTimestamp_1)) {
                _tmpEnd_point.timestamp = null;
              } else {
                _tmpEnd_point.timestamp = _cursor.getString(_cursorIndexOfTimestamp_1);
              }
            }  else  {
              _tmpEnd_point = null;
            }
            _item = new TripHistoryEntity();
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsVisible);
            // The boolean is decoded from its stored integer as in the other readers.
            _item.isVisible = _tmp != 0;
            _item.number = _cursor.getInt(_cursorIndexOfNumber);
            _item.id = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _item.uid = null;
            } else {
              _item.uid = _cursor.getString(_cursorIndexOfUid);
            }
            if (_cursor.isNull(_cursorIndexOfVid)) {
              _item.vid = null;
            } else {
              _item.vid = _cursor.getString(_cursorIndexOfVid);
            }
            if (_cursor.isNull(_cursorIndexOfTripId)) {
              _item.trip_id = null;
            } else {
              _item.trip_id = _cursor.getString(_cursorIndexOfTripId);
            }
            _item.is_normal = _cursor.getInt(_cursorIndexOfIsNormal);
            _item.score = _cursor.getInt(_cursorIndexOfScore);
            _item.event_count = _cursor.getInt(_cursorIndexOfEventCount);
            _item.mileage_in_meters = _cursor.getDouble(_cursorIndexOfMileageInMeters);
            _item.status = _cursor.getInt(_cursorIndexOfStatus);
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _item.start_time = null;
            } else {
              _item.start_time = _cursor.getString(_cursorIndexOfStartTime);
            }
            if (_cursor.isNull(_cursorIndexOfStartPoi)) {
              _item.start_poi = null;
            } else {
              _item.start_poi = _cursor.getString(_cursorIndexOfStartPoi);
            }
            if (_cursor.isNull(_cursorIndexOfEndPoi)) {
              _item.end_poi = null;
            } else {
              _item.end_poi = _cursor.getString(_cursorIndexOfEndPoi);
            }
            _item.is_need_poi = _cursor.getInt(_cursorIndexOfIsNeedPoi);
            _item.mileage_in_kilometre = _cursor.getDouble(_cursorIndexOfMileageInKilometre);
            if (_cursor.isNull(_cursorIndexOfCtime)) {
              _item.ctime = null;
            } else {
              _item.ctime = _cursor.getString(_cursorIndexOfCtime);
            }
            _item.duration_in_minutes = _cursor.getInt(_cursorIndexOfDurationInMinutes);
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _item.duration = null;
            } else {
              _item.duration = _cursor.getString(_cursorIndexOfDuration);
            }
            _item.not_driver = _cursor.getInt(_cursorIndexOfNotDriver);
            if (_cursor.isNull(_cursorIndexOfLocalTypeAndStartTime)) {
              _item.localTypeAndStartTime = null;
            } else {
              _item.localTypeAndStartTime = _cursor.getString(_cursorIndexOfLocalTypeAndStartTime);
            }
            _item.energy = _cursor.getInt(_cursorIndexOfEnergy);
            // Set through setItemType, matching the other two read paths.
            _item.setItemType(_cursor.getInt(_cursorIndexOfItemType));
            _item.start_point = _tmpStart_point;
            _item.end_point = _tmpEnd_point;
            _result.add(_item);
          }
          // Each element is a new TripHistoryEntity built for this call. An empty list means no
          // row carried that localTypeAndStartTime.
          return _result;
        } finally {
          // Closing the cursor first and releasing the query afterwards lets the query object be
          // reused by later calls.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
