/*
 * Stores and reads trip result rows in the trip_result table of a Room database: one insert, two
 * deletes, a one-shot lookup by trip id and an observable lookup by trip id. Writes use one
 * insertion adapter or one of two reusable delete statements, each run inside a transaction on
 * Room's coroutine executor. Both reads run the same SELECT * by trip_id and rebuild each
 * TripResultEntity column by column. JSON text columns become lists again through static converter
 * methods, and flattened column groups become PointLocation and InvalidTripDescEntity objects. The
 * constructor must finish before any call, since every method uses the statement holders it
 * creates.
 */
package com.lorrevan.ubm.ui.tripdetails.dao;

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

import com.lorrevan.ubm.ui.tripdetails.models.DrivingTagConverters;
import com.lorrevan.ubm.ui.tripdetails.models.InvalidTripDescEntity;
import com.lorrevan.ubm.ui.tripdetails.models.TripDetailsBean;
import com.lorrevan.ubm.ui.tripdetails.models.TripDriverTagConverters;
import com.lorrevan.ubm.ui.tripdetails.models.TripEventConverters;
import com.lorrevan.ubm.ui.tripdetails.models.TripResultEntity;
import com.lorrevan.ubm.ui.triphistory.models.PointLocation;
import com.lorrevan.ubm.ui.triphistory.models.TripStatisticConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements TripResultDao against a single RoomDatabase; the three statement holders built in the
 * constructor are shared by every call made on this instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TripResultDao_Impl implements TripResultDao {
  // Database that every statement and query runs against; it also provides the begin,
  // mark-successful and end transaction calls the write methods use.
  private final RoomDatabase __db;

  // Builds the 45-parameter insert and binds an entity into it; one adapter serves every
  // insertTripResult call.
  private final EntityInsertionAdapter<TripResultEntity> __insertionAdapterOfTripResultEntity;

  // Reusable delete-by-trip statement: each call acquires it, binds the trip id, runs it and must
  // release it so later calls can acquire it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByTripId;

  // Reusable statement that empties the table; same acquire and release cycle as the
  // delete-by-trip statement, but with nothing to bind.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only creates the three statement holders; no SQL runs until one of the methods below uses
  // them.
  public TripResultDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTripResultEntity = new EntityInsertionAdapter<TripResultEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a row that clashes with an existing key replace the old row
        // instead of failing. nullif(?, 0) on the id turns an id of 0 into NULL, while an id of 7
        // is stored as 7. The 45 column names and 45 placeholders pair up in order, and bind below
        // must fill them in that same order.
        return "INSERT OR REPLACE INTO `trip_result` (`id`,`userId`,`trip_id`,`vid`,`score`,`level`,`is_normal`,`event_count`,`mileage_in_kilometre`,`duration_in_minutes`,`max_speed_in_kilometers_per_hour`,`avg_speed_in_kilometers_per_hour`,`start_time`,`route_oss_key`,`is_need_poi`,`driving_tags`,`tags`,`start_poi`,`end_poi`,`brake_num`,`throttle_num`,`corner_num`,`events`,`event_statistics`,`duration`,`duration_in_seconds`,`coordinates`,`not_driver_url`,`mark_button`,`not_driver_mark`,`energy`,`jump_url`,`auto_record_should_show`,`img`,`itemType`,`start_lat`,`start_lng`,`start_timestamp`,`end_lat`,`end_lng`,`end_timestamp`,`invalid_title`,`invalid_desc`,`invalid_button`,`invalid_itemType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TripResultEntity value) {
        // Parameter positions follow the column order in createQuery. Moving one column without
        // renumbering the rest shifts every later value into the wrong column. id binds as a plain
        // long here, and the nullif in the SQL handles the 0 case.
        stmt.bindLong(1, value.id);
        // Each nullable String binds as SQL NULL when null and as text otherwise; the same two-way
        // pattern repeats for every object column below.
        if (value.userId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.userId);
        }
        if (value.trip_id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.trip_id);
        }
        // Primitive int fields have no null case and bind directly as longs.
        stmt.bindLong(4, value.vid);
        stmt.bindLong(5, value.score);
        stmt.bindLong(6, value.level);
        stmt.bindLong(7, value.is_normal);
        stmt.bindLong(8, value.event_count);
        // The four distance and speed measurements are stored as REAL values through bindDouble
        // and read back with getDouble.
        stmt.bindDouble(9, value.mileage_in_kilometre);
        stmt.bindDouble(10, value.duration_in_minutes);
        stmt.bindDouble(11, value.max_speed_in_kilometers_per_hour);
        stmt.bindDouble(12, value.avg_speed_in_kilometers_per_hour);
        if (value.start_time == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.start_time);
        }
        if (value.route_oss_key == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.route_oss_key);
        }
        stmt.bindLong(15, value.is_need_poi);
        // driving_tags is turned into JSON text before binding, and a null converter result
        // becomes SQL NULL. The read methods reverse this with JsonToList on the same converter
        // class.
        final String _tmp;
        _tmp = DrivingTagConverters.ListToJson(value.driving_tags);
        if (_tmp == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp);
        }
        final String _tmp_1;
        // tags has its own converter class, separate from the one used for driving_tags, so each
        // list is written and read by a matching pair of methods.
        _tmp_1 = TripDriverTagConverters.ListToJson(value.tags);
        if (_tmp_1 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_1);
        }
        if (value.start_poi == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.start_poi);
        }
        if (value.end_poi == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.end_poi);
        }
        stmt.bindLong(20, value.brake_num);
        stmt.bindLong(21, value.throttle_num);
        stmt.bindLong(22, value.corner_num);
        final String _tmp_2;
        // events and event_statistics are also stored as JSON text through static converters, with
        // the same null-to-NULL rule.
        _tmp_2 = TripEventConverters.ListToJson(value.events);
        if (_tmp_2 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = TripStatisticConverters.ListToJson(value.event_statistics);
        if (_tmp_3 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_3);
        }
        if (value.duration == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.duration);
        }
        // duration_in_seconds binds as a long, while duration just above is a nullable String, so
        // both forms are kept in separate columns.
        stmt.bindLong(26, value.duration_in_seconds);
        if (value.coordinates == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.coordinates);
        }
        if (value.not_driver_url == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.not_driver_url);
        }
        stmt.bindLong(29, value.mark_button);
        stmt.bindLong(30, value.not_driver_mark);
        stmt.bindLong(31, value.energy);
        if (value.jump_url == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.jump_url);
        }
        final int _tmp_4;
        // The boolean is stored as 1 or 0; the read methods treat any non-zero stored value as
        // true.
        _tmp_4 = value.auto_record_should_show ? 1 : 0;
        stmt.bindLong(33, _tmp_4);
        if (value.img == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.img);
        }
        // The entity's item type comes from its getter and always binds as a long, so itemType is
        // never NULL for a row written by this adapter.
        stmt.bindLong(35, value.getItemType());
        // start_point is flattened into start_lat, start_lng and start_timestamp (parameters 36 to
        // 38). A null point writes three NULLs, which the reads turn back into a null start_point.
        // A point whose three fields are all null also reads back as null, not as an empty object.
        final PointLocation _tmpStart_point = value.start_point;
        if (_tmpStart_point != null) {
          if (_tmpStart_point.lat == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmpStart_point.lat);
          }
          if (_tmpStart_point.lng == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmpStart_point.lng);
          }
          if (_tmpStart_point.timestamp == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpStart_point.timestamp);
          }
        } else {
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
        }
        // end_point is flattened the same way into parameters 39 to 41, with the same null
        // round-trip rule.
        final PointLocation _tmpEnd_point = value.end_point;
        if (_tmpEnd_point != null) {
          if (_tmpEnd_point.lat == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmpEnd_point.lat);
          }
          if (_tmpEnd_point.lng == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpEnd_point.lng);
          }
          if (_tmpEnd_point.timestamp == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmpEnd_point.timestamp);
          }
        } else {
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
        }
        // abnormal_trip_text fills parameters 42 to 45. Its item type binds as a non-null long, so
        // invalid_itemType is non-NULL whenever the object exists, and reads rebuild the object
        // even when title, desc and button are all null. Only a null object writes four NULLs and
        // reads back as null.
        final InvalidTripDescEntity _tmpAbnormal_trip_text = value.abnormal_trip_text;
        if (_tmpAbnormal_trip_text != null) {
          if (_tmpAbnormal_trip_text.title == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindString(42, _tmpAbnormal_trip_text.title);
          }
          if (_tmpAbnormal_trip_text.desc == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmpAbnormal_trip_text.desc);
          }
          if (_tmpAbnormal_trip_text.button == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindString(44, _tmpAbnormal_trip_text.button);
          }
          stmt.bindLong(45, _tmpAbnormal_trip_text.getItemType());
        } else {
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
        }
      }
    };
    // Deletes every row whose trip_id equals the bound value; deleteByTripId binds the placeholder
    // on each call.
    this.__preparedStmtOfDeleteByTripId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from trip_result where trip_id = ?";
        return _query;
      }
    };
    // Clears every row of trip_result; the statement takes no parameters.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from trip_result";
        return _query;
      }
    };
  }

  // Returns an empty list: every converter call in this class goes through a static method, so no
  // converter instances are listed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Suspends until the entity is written. The true flag asks Room to run the callable as a write.
  // The explicit begin, mark-successful and end calls make sure an exception from insert skips
  // setTransactionSuccessful, so endTransaction rolls the insert back. The Continuation parameter
  // and Object return are how a Kotlin suspend function is called from Java.
  @Override
  public Object insertTripResult(final TripResultEntity entity,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Because the SQL is INSERT OR REPLACE, inserting an entity whose key already exists
          // overwrites that row instead of throwing.
          __insertionAdapterOfTripResultEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs whether or not insert threw, so the transaction is always closed, and it is
          // committed only if setTransactionSuccessful was reached.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Suspends while removing every row for one trip id in a single transaction. Matching is on
  // trip_id only, so all rows sharing that id go, not just one.
  @Override
  public Object deleteByTripId(final String tripId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTripId.acquire();
        int _argIndex = 1;
        // A null tripId binds NULL, and in SQL trip_id = NULL is never true, so the call then
        // deletes nothing, not even rows whose trip_id is NULL.
        if (tripId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, tripId);
        }
        // The statement is bound before the transaction starts; only its execution falls inside
        // the transaction.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // The transaction ends before the statement is released, and both steps sit in finally.
          // The shared statement is therefore handed back even when the delete throws, and the
          // next caller can acquire it.
          __db.endTransaction();
          __preparedStmtOfDeleteByTripId.release(_stmt);
        }
      }
    }, continuation);
  }

  // Suspends while emptying the table in one transaction, using the same acquire, execute, end and
  // release order as deleteByTripId but with nothing to bind.
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction and released only after it ends, in the finally block
        // below.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  // Suspends and returns the first row whose trip_id matches, or null if none does. The query
  // object is taken from Room's pool and bound on the calling thread, then run and released on the
  // executor. The false flag marks the call as a read that needs no transaction.
  @Override
  public Object getTripResultById(final String tripId,
      final Continuation<? super TripResultEntity> continuation) {
    final String _sql = "SELECT * from trip_result where trip_id = ?";
    // The second argument reserves one bind slot for the single placeholder in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null tripId binds NULL, which matches no row, so the method then returns null.
    if (tripId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tripId);
    }
    // This signal is passed to both the executor and the query, so cancelling the calling
    // coroutine can cancel a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TripResultEntity>() {
      @Override
      public TripResultEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Column indexes are looked up by name once per query. getColumnIndexOrThrow throws if a
          // name is missing, so a table lacking any of these 45 columns fails here before any row
          // is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_id");
          final int _cursorIndexOfVid = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfIsNormal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_normal");
          final int _cursorIndexOfEventCount = CursorUtil.getColumnIndexOrThrow(_cursor, "event_count");
          final int _cursorIndexOfMileageInKilometre = CursorUtil.getColumnIndexOrThrow(_cursor, "mileage_in_kilometre");
          final int _cursorIndexOfDurationInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_in_minutes");
          final int _cursorIndexOfMaxSpeedInKilometersPerHour = CursorUtil.getColumnIndexOrThrow(_cursor, "max_speed_in_kilometers_per_hour");
          final int _cursorIndexOfAvgSpeedInKilometersPerHour = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_speed_in_kilometers_per_hour");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfRouteOssKey = CursorUtil.getColumnIndexOrThrow(_cursor, "route_oss_key");
          final int _cursorIndexOfIsNeedPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "is_need_poi");
          final int _cursorIndexOfDrivingTags = CursorUtil.getColumnIndexOrThrow(_cursor, "driving_tags");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfStartPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "start_poi");
          final int _cursorIndexOfEndPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "end_poi");
          final int _cursorIndexOfBrakeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "brake_num");
          final int _cursorIndexOfThrottleNum = CursorUtil.getColumnIndexOrThrow(_cursor, "throttle_num");
          final int _cursorIndexOfCornerNum = CursorUtil.getColumnIndexOrThrow(_cursor, "corner_num");
          final int _cursorIndexOfEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "events");
          final int _cursorIndexOfEventStatistics = CursorUtil.getColumnIndexOrThrow(_cursor, "event_statistics");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfDurationInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_in_seconds");
          final int _cursorIndexOfCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "coordinates");
          final int _cursorIndexOfNotDriverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "not_driver_url");
          final int _cursorIndexOfMarkButton = CursorUtil.getColumnIndexOrThrow(_cursor, "mark_button");
          final int _cursorIndexOfNotDriverMark = CursorUtil.getColumnIndexOrThrow(_cursor, "not_driver_mark");
          final int _cursorIndexOfEnergy = CursorUtil.getColumnIndexOrThrow(_cursor, "energy");
          final int _cursorIndexOfJumpUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "jump_url");
          final int _cursorIndexOfAutoRecordShouldShow = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_record_should_show");
          final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
          final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
          final int _cursorIndexOfStartLat = CursorUtil.getColumnIndexOrThrow(_cursor, "start_lat");
          final int _cursorIndexOfStartLng = CursorUtil.getColumnIndexOrThrow(_cursor, "start_lng");
          final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "start_timestamp");
          final int _cursorIndexOfEndLat = CursorUtil.getColumnIndexOrThrow(_cursor, "end_lat");
          final int _cursorIndexOfEndLng = CursorUtil.getColumnIndexOrThrow(_cursor, "end_lng");
          final int _cursorIndexOfEndTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "end_timestamp");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "invalid_title");
          final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "invalid_desc");
          final int _cursorIndexOfButton = CursorUtil.getColumnIndexOrThrow(_cursor, "invalid_button");
          final int _cursorIndexOfItemType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "invalid_itemType");
          // Only the first row is used. The SQL has no ORDER BY, so when several rows share a
          // trip_id this code does not fix which of them is returned.
          final TripResultEntity _result;
          if(_cursor.moveToFirst()) {
            final PointLocation _tmpStart_point;
            // A PointLocation is built only when at least one of its three columns is non-NULL.
            // Example: start_lat '31.2' with start_lng and start_timestamp NULL gives a point with
            // lat '31.2' and null lng and timestamp. All three NULL gives a null start_point.
            if (!(_cursor.isNull(_cursorIndexOfStartLat) && _cursor.isNull(_cursorIndexOfStartLng) && _cursor.isNull(_cursorIndexOfStartTimestamp))) {
              _tmpStart_point = new PointLocation();
              if (_cursor.isNull(_cursorIndexOfStartLat)) {
                _tmpStart_point.lat = null;
              } else {
                _tmpStart_point.lat = _cursor.getString(_cursorIndexOfStartLat);
              }
              if (_cursor.isNull(_cursorIndexOfStartLng)) {
                _tmpStart_point.lng = null;
              } else {
                _tmpStart_point.lng = _cursor.getString(_cursorIndexOfStartLng);
              }
              if (_cursor.isNull(_cursorIndexOfStartTimestamp)) {
                _tmpStart_point.timestamp = null;
              } else {
                _tmpStart_point.timestamp = _cursor.getString(_cursorIndexOfStartTimestamp);
              }
            }  else  {
              _tmpStart_point = null;
            }
            // end_point follows the same rule over end_lat, end_lng and end_timestamp.
            final PointLocation _tmpEnd_point;
            if (!(_cursor.isNull(_cursorIndexOfEndLat) && _cursor.isNull(_cursorIndexOfEndLng) && _cursor.isNull(_cursorIndexOfEndTimestamp))) {
              _tmpEnd_point = new PointLocation();
              if (_cursor.isNull(_cursorIndexOfEndLat)) {
                _tmpEnd_point.lat = null;
              } else {
                _tmpEnd_point.lat = _cursor.getString(_cursorIndexOfEndLat);
              }
              if (_cursor.isNull(_cursorIndexOfEndLng)) {
                _tmpEnd_point.lng = null;
              } else {
                _tmpEnd_point.lng = _cursor.getString(_cursorIndexOfEndLng);
              }
              if (_cursor.isNull(_cursorIndexOfEndTimestamp)) {
                _tmpEnd_point.timestamp = null;
              } else {
                _tmpEnd_point.timestamp = _cursor.getString(_cursorIndexOfEndTimestamp);
              }
            }  else  {
              _tmpEnd_point = null;
            }
            final InvalidTripDescEntity _tmpAbnormal_trip_text;
            // The invalid-trip text object is built when any of its four columns is non-NULL. Rows
            // written through the adapter with a non-null abnormal_trip_text always carry a
            // non-NULL invalid_itemType, so such an object always comes back, even if its strings
            // were all null.
            if (!(_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfDesc) && _cursor.isNull(_cursorIndexOfButton) && _cursor.isNull(_cursorIndexOfItemType_1))) {
              _tmpAbnormal_trip_text = new InvalidTripDescEntity();
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpAbnormal_trip_text.title = null;
              } else {
                _tmpAbnormal_trip_text.title = _cursor.getString(_cursorIndexOfTitle);
              }
              if (_cursor.isNull(_cursorIndexOfDesc)) {
                _tmpAbnormal_trip_text.desc = null;
              } else {
                _tmpAbnormal_trip_text.desc = _cursor.getString(_cursorIndexOfDesc);
              }
              if (_cursor.isNull(_cursorIndexOfButton)) {
                _tmpAbnormal_trip_text.button = null;
              } else {
                _tmpAbnormal_trip_text.button = _cursor.getString(_cursorIndexOfButton);
              }
              // The item type is read with getInt and no NULL check; this line runs only when some
              // column of the group is non-NULL.
              _tmpAbnormal_trip_text.setItemType(_cursor.getInt(_cursorIndexOfItemType_1));
            }  else  {
              _tmpAbnormal_trip_text = null;
            }
            // The embedded objects are built first and attached at the end, after the entity's own
            // columns are filled.
            _result = new TripResultEntity();
            _result.id = _cursor.getLong(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _result.userId = null;
            } else {
              _result.userId = _cursor.getString(_cursorIndexOfUserId);
            }
            if (_cursor.isNull(_cursorIndexOfTripId)) {
              _result.trip_id = null;
            } else {
              _result.trip_id = _cursor.getString(_cursorIndexOfTripId);
            }
            // Integer and real columns are read with no NULL check, unlike the String columns
            // around them.
            _result.vid = _cursor.getInt(_cursorIndexOfVid);
            _result.score = _cursor.getInt(_cursorIndexOfScore);
            _result.level = _cursor.getInt(_cursorIndexOfLevel);
            _result.is_normal = _cursor.getInt(_cursorIndexOfIsNormal);
            _result.event_count = _cursor.getInt(_cursorIndexOfEventCount);
            _result.mileage_in_kilometre = _cursor.getDouble(_cursorIndexOfMileageInKilometre);
            _result.duration_in_minutes = _cursor.getDouble(_cursorIndexOfDurationInMinutes);
            _result.max_speed_in_kilometers_per_hour = _cursor.getDouble(_cursorIndexOfMaxSpeedInKilometersPerHour);
            _result.avg_speed_in_kilometers_per_hour = _cursor.getDouble(_cursorIndexOfAvgSpeedInKilometersPerHour);
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _result.start_time = null;
            } else {
              _result.start_time = _cursor.getString(_cursorIndexOfStartTime);
            }
            if (_cursor.isNull(_cursorIndexOfRouteOssKey)) {
              _result.route_oss_key = null;
            } else {
              _result.route_oss_key = _cursor.getString(_cursorIndexOfRouteOssKey);
            }
            _result.is_need_poi = _cursor.getInt(_cursorIndexOfIsNeedPoi);
            // JSON columns are read as text, with NULL passed on as null, and handed to the
            // matching JsonToList to rebuild the lists that bind serialized.
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDrivingTags)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDrivingTags);
            }
            _result.driving_tags = DrivingTagConverters.JsonToList(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTags);
            }
            _result.tags = TripDriverTagConverters.JsonToList(_tmp_1);
            if (_cursor.isNull(_cursorIndexOfStartPoi)) {
              _result.start_poi = null;
            } else {
              _result.start_poi = _cursor.getString(_cursorIndexOfStartPoi);
            }
            if (_cursor.isNull(_cursorIndexOfEndPoi)) {
              _result.end_poi = null;
            } else {
              _result.end_poi = _cursor.getString(_cursorIndexOfEndPoi);
            }
            _result.brake_num = _cursor.getInt(_cursorIndexOfBrakeNum);
            _result.throttle_num = _cursor.getInt(_cursorIndexOfThrottleNum);
            _result.corner_num = _cursor.getInt(_cursorIndexOfCornerNum);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEvents)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfEvents);
            }
            _result.events = TripEventConverters.JsonToList(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfEventStatistics)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfEventStatistics);
            }
            _result.event_statistics = TripStatisticConverters.JsonToList(_tmp_3);
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _result.duration = null;
            } else {
              _result.duration = _cursor.getString(_cursorIndexOfDuration);
            }
            // Read as a long to match the bindLong used on insert.
            _result.duration_in_seconds = _cursor.getLong(_cursorIndexOfDurationInSeconds);
            if (_cursor.isNull(_cursorIndexOfCoordinates)) {
              _result.coordinates = null;
            } else {
              _result.coordinates = _cursor.getString(_cursorIndexOfCoordinates);
            }
            if (_cursor.isNull(_cursorIndexOfNotDriverUrl)) {
              _result.not_driver_url = null;
            } else {
              _result.not_driver_url = _cursor.getString(_cursorIndexOfNotDriverUrl);
            }
            _result.mark_button = _cursor.getInt(_cursorIndexOfMarkButton);
            _result.not_driver_mark = _cursor.getInt(_cursorIndexOfNotDriverMark);
            _result.energy = _cursor.getInt(_cursorIndexOfEnergy);
            if (_cursor.isNull(_cursorIndexOfJumpUrl)) {
              _result.jump_url = null;
            } else {
              _result.jump_url = _cursor.getString(_cursorIndexOfJumpUrl);
            }
            final boolean _tmp_4;
            // Any non-zero stored value reads as true, so the 1 written by bind maps back to true
            // and 0 to false.
            _tmp_4 = _cursor.getInt(_cursorIndexOfAutoRecordShouldShow) != 0;
            _result.auto_record_should_show = _tmp_4;
            if (_cursor.isNull(_cursorIndexOfImg)) {
              _result.img = null;
            } else {
              _result.img = _cursor.getString(_cursorIndexOfImg);
            }
            // itemType goes through the setter, mirroring the getter used when binding.
            _result.setItemType(_cursor.getInt(_cursorIndexOfItemType));
            _result.start_point = _tmpStart_point;
            _result.end_point = _tmpEnd_point;
            _result.abnormal_trip_text = _tmpAbnormal_trip_text;
          } else {
            // No matching row gives a null result rather than an exception.
            _result = null;
          }
          return _result;
        } finally {
          // Both run on every path, including exceptions, so the cursor is closed and the pooled
          // query goes back to Room's pool after its single use.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns a Flow that emits the full list of rows for the trip id. It emits again whenever Room
  // sees trip_result change, because that table is passed as the set to observe. Every emission
  // reruns the same bound query, so the query cannot be released after one run. A trip id with no
  // rows, or a null one, yields empty lists rather than null.
  @Override
  public Flow<List<TripResultEntity>> getTripResultFlow(final String tripId) {
    final String _sql = "SELECT * from trip_result where trip_id = ?";
    // One bind slot for the single placeholder, bound once here and reused by every emission.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tripId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tripId);
    }
    // false marks the query as needing no transaction; the string array names the tables whose
    // changes trigger a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"trip_result"}, new Callable<List<TripResultEntity>>() {
      @Override
      public List<TripResultEntity> call() throws Exception {
        // No cancellation signal is passed here, unlike the one-shot lookup.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_id");
          final int _cursorIndexOfVid = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfIsNormal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_normal");
          final int _cursorIndexOfEventCount = CursorUtil.getColumnIndexOrThrow(_cursor, "event_count");
          final int _cursorIndexOfMileageInKilometre = CursorUtil.getColumnIndexOrThrow(_cursor, "mileage_in_kilometre");
          final int _cursorIndexOfDurationInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_in_minutes");
          final int _cursorIndexOfMaxSpeedInKilometersPerHour = CursorUtil.getColumnIndexOrThrow(_cursor, "max_speed_in_kilometers_per_hour");
          final int _cursorIndexOfAvgSpeedInKilometersPerHour = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_speed_in_kilometers_per_hour");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfRouteOssKey = CursorUtil.getColumnIndexOrThrow(_cursor, "route_oss_key");
          final int _cursorIndexOfIsNeedPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "is_need_poi");
          final int _cursorIndexOfDrivingTags = CursorUtil.getColumnIndexOrThrow(_cursor, "driving_tags");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfStartPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "start_poi");
          final int _cursorIndexOfEndPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "end_poi");
          final int _cursorIndexOfBrakeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "brake_num");
          final int _cursorIndexOfThrottleNum = CursorUtil.getColumnIndexOrThrow(_cursor, "throttle_num");
          final int _cursorIndexOfCornerNum = CursorUtil.getColumnIndexOrThrow(_cursor, "corner_num");
          final int _cursorIndexOfEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "events");
          final int _cursorIndexOfEventStatistics = CursorUtil.getColumnIndexOrThrow(_cursor, "event_statistics");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfDurationInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_in_seconds");
          final int _cursorIndexOfCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "coordinates");
          final int _cursorIndexOfNotDriverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "not_driver_url");
          final int _cursorIndexOfMarkButton = CursorUtil.getColumnIndexOrThrow(_cursor, "mark_button");
          final int _cursorIndexOfNotDriverMark = CursorUtil.getColumnIndexOrThrow(_cursor, "not_driver_mark");
          final int _cursorIndexOfEnergy = CursorUtil.getColumnIndexOrThrow(_cursor, "energy");
          final int _cursorIndexOfJumpUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "jump_url");
          final int _cursorIndexOfAutoRecordShouldShow = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_record_should_show");
          final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
          final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
          final int _cursorIndexOfStartLat = CursorUtil.getColumnIndexOrThrow(_cursor, "start_lat");
          final int _cursorIndexOfStartLng = CursorUtil.getColumnIndexOrThrow(_cursor, "start_lng");
          final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "start_timestamp");
          final int _cursorIndexOfEndLat = CursorUtil.getColumnIndexOrThrow(_cursor, "end_lat");
          final int _cursorIndexOfEndLng = CursorUtil.getColumnIndexOrThrow(_cursor, "end_lng");
          final int _cursorIndexOfEndTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "end_timestamp");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "invalid_title");
          final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "invalid_desc");
          final int _cursorIndexOfButton = CursorUtil.getColumnIndexOrThrow(_cursor, "invalid_button");
          final int _cursorIndexOfItemType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "invalid_itemType");
          // The list is sized to the row count; with no rows the loop never runs and an empty list
          // is emitted.
          final List<TripResultEntity> _result = new ArrayList<TripResultEntity>(_cursor.getCount());
          // Each row is mapped exactly as in getTripResultById, including the rule that an
          // embedded object is null only when all of its columns are NULL.
          while(_cursor.moveToNext()) {
            final TripResultEntity _item;
            final PointLocation _tmpStart_point;
            // Start point is rebuilt only if any of start_lat, start_lng or start_timestamp is
            // non-NULL.
            if (!(_cursor.isNull(_cursorIndexOfStartLat) && _cursor.isNull(_cursorIndexOfStartLng) && _cursor.isNull(_cursorIndexOfStartTimestamp))) {
              _tmpStart_point = new PointLocation();
              if (_cursor.isNull(_cursorIndexOfStartLat)) {
                _tmpStart_point.lat = null;
              } else {
                _tmpStart_point.lat = _cursor.getString(_cursorIndexOfStartLat);
              }
              if (_cursor.isNull(_cursorIndexOfStartLng)) {
                _tmpStart_point.lng = null;
              } else {
                _tmpStart_point.lng = _cursor.getString(_cursorIndexOfStartLng);
              }
              if (_cursor.isNull(_cursorIndexOfStartTimestamp)) {
                _tmpStart_point.timestamp = null;
              } else {
                _tmpStart_point.timestamp = _cursor.getString(_cursorIndexOfStartTimestamp);
              }
            }  else  {
              _tmpStart_point = null;
            }
            final PointLocation _tmpEnd_point;
            // End point is rebuilt only if any of its three columns is non-NULL.
            if (!(_cursor.isNull(_cursorIndexOfEndLat) && _cursor.isNull(_cursorIndexOfEndLng) && _cursor.isNull(_cursorIndexOfEndTimestamp))) {
              _tmpEnd_point = new PointLocation();
              if (_cursor.isNull(_cursorIndexOfEndLat)) {
                _tmpEnd_point.lat = null;
              } else {
                _tmpEnd_point.lat = _cursor.getString(_cursorIndexOfEndLat);
              }
              if (_cursor.isNull(_cursorIndexOfEndLng)) {
                _tmpEnd_point.lng = null;
              } else {
                _tmpEnd_point.lng = _cursor.getString(_cursorIndexOfEndLng);
              }
              if (_cursor.isNull(_cursorIndexOfEndTimestamp)) {
                _tmpEnd_point.timestamp = null;
              } else {
                _tmpEnd_point.timestamp = _cursor.getString(_cursorIndexOfEndTimestamp);
              }
            }  else  {
              _tmpEnd_point = null;
            }
            final InvalidTripDescEntity _tmpAbnormal_trip_text;
            // Invalid-trip text is rebuilt when any of its four columns is non-NULL; the
            // invalid_itemType written by bind normally makes this true whenever the object was
            // stored.
            if (!(_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfDesc) && _cursor.isNull(_cursorIndexOfButton) && _cursor.isNull(_cursorIndexOfItemType_1))) {
              _tmpAbnormal_trip_text = new InvalidTripDescEntity();
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpAbnormal_trip_text.title = null;
              } else {
                _tmpAbnormal_trip_text.title = _cursor.getString(_cursorIndexOfTitle);
              }
              if (_cursor.isNull(_cursorIndexOfDesc)) {
                _tmpAbnormal_trip_text.desc = null;
              } else {
                _tmpAbnormal_trip_text.desc = _cursor.getString(_cursorIndexOfDesc);
              }
              if (_cursor.isNull(_cursorIndexOfButton)) {
                _tmpAbnormal_trip_text.button = null;
              } else {
                _tmpAbnormal_trip_text.button = _cursor.getString(_cursorIndexOfButton);
              }
              _tmpAbnormal_trip_text.setItemType(_cursor.getInt(_cursorIndexOfItemType_1));
            }  else  {
              _tmpAbnormal_trip_text = null;
            }
            _item = new TripResultEntity();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _item.userId = null;
            } else {
              _item.userId = _cursor.getString(_cursorIndexOfUserId);
            }
            if (_cursor.isNull(_cursorIndexOfTripId)) {
              _item.trip_id = null;
            } else {
              _item.trip_id = _cursor.getString(_cursorIndexOfTripId);
            }
            _item.vid = _cursor.getInt(_cursorIndexOfVid);
            _item.score = _cursor.getInt(_cursorIndexOfScore);
            _item.level = _cursor.getInt(_cursorIndexOfLevel);
            _item.is_normal = _cursor.getInt(_cursorIndexOfIsNormal);
            _item.event_count = _cursor.getInt(_cursorIndexOfEventCount);
            _item.mileage_in_kilometre = _cursor.getDouble(_cursorIndexOfMileageInKilometre);
            _item.duration_in_minutes = _cursor.getDouble(_cursorIndexOfDurationInMinutes);
            _item.max_speed_in_kilometers_per_hour = _cursor.getDouble(_cursorIndexOfMaxSpeedInKilometersPerHour);
            _item.avg_speed_in_kilometers_per_hour = _cursor.getDouble(_cursorIndexOfAvgSpeedInKilometersPerHour);
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _item.start_time = null;
            } else {
              _item.start_time = _cursor.getString(_cursorIndexOfStartTime);
            }
            if (_cursor.isNull(_cursorIndexOfRouteOssKey)) {
              _item.route_oss_key = null;
            } else {
              _item.route_oss_key = _cursor.getString(_cursorIndexOfRouteOssKey);
            }
            _item.is_need_poi = _cursor.getInt(_cursorIndexOfIsNeedPoi);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDrivingTags)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDrivingTags);
            }
            _item.driving_tags = DrivingTagConverters.JsonToList(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTags);
            }
            _item.tags = TripDriverTagConverters.JsonToList(_tmp_1);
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
            _item.brake_num = _cursor.getInt(_cursorIndexOfBrakeNum);
            _item.throttle_num = _cursor.getInt(_cursorIndexOfThrottleNum);
            _item.corner_num = _cursor.getInt(_cursorIndexOfCornerNum);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEvents)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfEvents);
            }
            _item.events = TripEventConverters.JsonToList(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfEventStatistics)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfEventStatistics);
            }
            _item.event_statistics = TripStatisticConverters.JsonToList(_tmp_3);
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _item.duration = null;
            } else {
              _item.duration = _cursor.getString(_cursorIndexOfDuration);
            }
            _item.duration_in_seconds = _cursor.getLong(_cursorIndexOfDurationInSeconds);
            if (_cursor.isNull(_cursorIndexOfCoordinates)) {
              _item.coordinates = null;
            } else {
              _item.coordinates = _cursor.getString(_cursorIndexOfCoordinates);
            }
            if (_cursor.isNull(_cursorIndexOfNotDriverUrl)) {
              _item.not_driver_url = null;
            } else {
              _item.not_driver_url = _cursor.getString(_cursorIndexOfNotDriverUrl);
            }
            _item.mark_button = _cursor.getInt(_cursorIndexOfMarkButton);
            _item.not_driver_mark = _cursor.getInt(_cursorIndexOfNotDriverMark);
            _item.energy = _cursor.getInt(_cursorIndexOfEnergy);
            if (_cursor.isNull(_cursorIndexOfJumpUrl)) {
              _item.jump_url = null;
            } else {
              _item.jump_url = _cursor.getString(_cursorIndexOfJumpUrl);
            }
            final boolean _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfAutoRecordShouldShow) != 0;
            _item.auto_record_should_show = _tmp_4;
            if (_cursor.isNull(_cursorIndexOfImg)) {
              _item.img = null;
            } else {
              _item.img = _cursor.getString(_cursorIndexOfImg);
            }
            _item.setItemType(_cursor.getInt(_cursorIndexOfItemType));
            _item.start_point = _tmpStart_point;
            _item.end_point = _tmpEnd_point;
            _item.abnormal_trip_text = _tmpAbnormal_trip_text;
            // Rows are appended in cursor order, which the SQL leaves unspecified.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run; the bound query stays alive for the next
          // emission.
          _cursor.close();
        }
      }

      // The query is released when this callable is garbage collected, because the flow may run
      // the callable any number of times and releasing it after one run would break later
      // emissions.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Delegates to the interface's default body through DefaultImpls, passing this instance as the
  // receiver.
  @Override
  public Flow<List<TripResultEntity>> getResultFlowData(final String tripId) {
    return TripResultDao.DefaultImpls.getResultFlowData(this, tripId);
  }
}
