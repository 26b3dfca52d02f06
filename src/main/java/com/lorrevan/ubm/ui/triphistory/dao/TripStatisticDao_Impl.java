/*
 * Stores and reads one trip statistic row per user and type in the trip_statistic table through
 * Room, as suspending calls. Each method hands a Callable to CoroutinesRoom.execute, which runs it
 * off the caller's thread and resumes the given Continuation with its result. Writes go through a
 * reusable insertion adapter or shared delete statement, both built once in the constructor
 * against the same database. Column order in the INSERT must match the bind indexes, and the read
 * side must map the same columns back to the entity fields.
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

import com.lorrevan.ubm.ui.triphistory.models.TripStatisticEntity;
import com.lorrevan.ubm.ui.triphistory.models.TripSummaryConvert;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TripStatisticDao_Impl implements TripStatisticDao {
  private final RoomDatabase __db;

  // Built once and reused for every insert; its SQL and bind logic live in the anonymous subclass
  // below.
  private final EntityInsertionAdapter<TripStatisticEntity> __insertionAdapterOfTripStatisticEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TripStatisticDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTripStatisticEntity = new EntityInsertionAdapter<TripStatisticEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new row id; any other id is
        // written as given. OR REPLACE means a row that clashes on the primary key or on the
        // unique uid and type index is removed and this one takes its place.
        return "INSERT OR REPLACE INTO `trip_statistic` (`isVisible`,`number`,`id`,`uid`,`type`,`total_mileage_in_kilometers`,`list`,`default_type`,`default_x`,`isDefault`,`itemType`) VALUES (?,?,nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TripStatisticEntity value) {
        final int _tmp;
        // Booleans are stored as 1 or 0, and the read path treats any nonzero value as true.
        _tmp = value.isVisible ? 1 : 0;
        stmt.bindLong(1, _tmp);
        stmt.bindLong(2, value.number);
        stmt.bindLong(3, value.id);
        if (value.uid == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.uid);
        }
        if (value.type == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.type);
        }
        if (value.total_mileage_in_kilometers == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.total_mileage_in_kilometers);
        }
        final String _tmp_1;
        // The item list is saved as one JSON string. A null or empty list becomes NULL, so an
        // empty list reads back as null rather than as an empty list.
        _tmp_1 = TripSummaryConvert.ListToJson(value.list);
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        stmt.bindLong(8, value.default_type);
        stmt.bindLong(9, value.default_x);
        final int _tmp_2;
        _tmp_2 = value.isDefault ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        // itemType is private in the base class, so it is read through its getter.
        stmt.bindLong(11, value.getItemType());
      }
    };
    // Shared statements are compiled lazily and must be released after each use, as deleteAll
    // does.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from trip_statistic";
        return _query;
      }
    };
  }

  // Runs the insert inside an explicit transaction. If insert throws, setTransactionSuccessful is
  // skipped and endTransaction rolls the write back.
  @Override
  public Object insertTripResult(final TripStatisticEntity entity,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTripStatisticEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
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

  @Override
  public Object getTripResultById(final int type, final Continuation<? super TripStatisticEntity> continuation) {
    final String _sql = "SELECT * from trip_statistic where type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    // The signal lets the query stop if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TripStatisticEntity>() {
      @Override
      public TripStatisticEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Each lookup throws if the column is absent, so a schema that lacks any of these
          // columns fails here before any row is read.
          final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTotalMileageInKilometers = CursorUtil.getColumnIndexOrThrow(_cursor, "total_mileage_in_kilometers");
          final int _cursorIndexOfList = CursorUtil.getColumnIndexOrThrow(_cursor, "list");
          final int _cursorIndexOfDefaultType = CursorUtil.getColumnIndexOrThrow(_cursor, "default_type");
          final int _cursorIndexOfDefaultX = CursorUtil.getColumnIndexOrThrow(_cursor, "default_x");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
          final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
          final TripStatisticEntity _result;
          // Only the first row is read. The unique uid and type index allows several rows with the
          // same type but different uids, and the others are ignored.
          if(_cursor.moveToFirst()) {
            _result = new TripStatisticEntity();
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsVisible);
            _result.isVisible = _tmp != 0;
            _result.number = _cursor.getInt(_cursorIndexOfNumber);
            _result.id = _cursor.getLong(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _result.uid = null;
            } else {
              _result.uid = _cursor.getString(_cursorIndexOfUid);
            }
            if (_cursor.isNull(_cursorIndexOfType)) {
              _result.type = null;
            } else {
              _result.type = _cursor.getString(_cursorIndexOfType);
            }
            if (_cursor.isNull(_cursorIndexOfTotalMileageInKilometers)) {
              _result.total_mileage_in_kilometers = null;
            } else {
              _result.total_mileage_in_kilometers = _cursor.getString(_cursorIndexOfTotalMileageInKilometers);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfList)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfList);
            }
            // A NULL column is passed on as null, and Gson returns null for a null string, so the
            // list is then null.
            _result.list = TripSummaryConvert.JsonToList(_tmp_1);
            _result.default_type = _cursor.getInt(_cursorIndexOfDefaultType);
            _result.default_x = _cursor.getInt(_cursorIndexOfDefaultX);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefault);
            _result.isDefault = _tmp_2 != 0;
            _result.setItemType(_cursor.getInt(_cursorIndexOfItemType));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released whether mapping succeeds or throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // No custom converter classes need to be supplied to this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
