/*
 * Implements TripMapDao on Room for trip_map_table, whose rows link a local trip id to a uid, a
 * trip id and the integer columns auto_end and auto_start. Each public method is a suspend
 * function run through CoroutinesRoom.execute. The writes use the insert, update and delete
 * statements built once in the constructor, and each runs inside its own transaction. The two
 * queries bind their arguments and then share queryTripMaps, which turns rows into TripMap
 * objects. bindTripMap sets the column order, parameters 1 to 5, that both the INSERT and the
 * UPDATE rely on.
 */
package dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorrevan.ubm.data.model.TripMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TripMapDao_Impl implements TripMapDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TripMap> __insertionAdapterOfTripMap;

  private final EntityDeletionOrUpdateAdapter<TripMap> __updateAdapterOfTripMap;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByLocalTripId;

  public TripMapDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTripMap = new EntityInsertionAdapter<TripMap>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR IGNORE, a row that breaks a table constraint is skipped without an error,
        // and insert still returns Unit.
        return "INSERT OR IGNORE INTO `trip_map_table` (`local_trip_id`,`uid`,`trip_id`,`auto_end`,`auto_start`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TripMap value) {
        bindTripMap(stmt, value);
      }
    };
    this.__updateAdapterOfTripMap = new EntityDeletionOrUpdateAdapter<TripMap>(__db) {
      @Override
      public String createQuery() {
        // The row is matched by local_trip_id, bound as parameter 6 after the five SET values.
        // With OR ABORT, a constraint failure throws out of update() before
        // setTransactionSuccessful, so endTransaction rolls the change back.
        return "UPDATE OR ABORT `trip_map_table` SET `local_trip_id` = ?,`uid` = ?,`trip_id` = ?,`auto_end` = ?,`auto_start` = ? WHERE `local_trip_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TripMap value) {
        // Parameter 6 receives the same local trip id as parameter 1, so an update can never move
        // a row to a new local_trip_id. A null id gives WHERE local_trip_id = NULL, which matches
        // no row.
        bindTripMap(stmt, value);
        if (value.getLocalTripID() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLocalTripID());
        }
      }
    };
    // The delete is compiled once and the same statement is handed out again after each release.
    this.__preparedStmtOfDeleteByLocalTripId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM trip_map_table WHERE local_trip_id = ?";
        return _query;
      }
    };
  }

  // Binds the five columns in the order of the INSERT column list and the UPDATE SET list. The
  // three strings become NULL when absent, and the two ints are bound as longs.
  private static void bindTripMap(SupportSQLiteStatement stmt, TripMap value) {
    if (value.getLocalTripID() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getLocalTripID());
    }
    if (value.getUid() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getUid());
    }
    if (value.getTripID() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getTripID());
    }
    stmt.bindLong(4, value.getAutoEnd());
    stmt.bindLong(5, value.getAutoStart());
  }

  @Override
  public Object insert(final TripMap tripMap, final Continuation<? super Unit> continuation) {
    // Passing true tells CoroutinesRoom that the block runs in a transaction. The Callable still
    // opens its own transaction, so a failed insert ends without setTransactionSuccessful and is
    // rolled back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTripMap.insert(tripMap);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final TripMap tripMap, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // If no row has the given local_trip_id, handle changes nothing and raises no error.
          __updateAdapterOfTripMap.handle(tripMap);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteByLocalTripId(final String localTripID,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is bound before the transaction starts. The finally releases it
        // only after endTransaction, so the next call can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByLocalTripId.acquire();
        int _argIndex = 1;
        if (localTripID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, localTripID);
        }
        __db.beginTransaction();
        try {
          // A null id binds NULL, and local_trip_id = NULL matches no row, so nothing is deleted.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByLocalTripId.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getTripMapsByTripAndUid(final String tripID, final String uid,
      final Continuation<? super List<TripMap>> continuation) {
    final String _sql = "SELECT * FROM trip_map_table WHERE trip_id = ? AND uid = ?";
    // The query comes from Room's pool with room for two arguments, and queryTripMaps releases it
    // after reading. A null tripID or uid makes the match compare against NULL, which returns no
    // rows.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (tripID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tripID);
    }
    _argIndex = 2;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    return queryTripMaps(_statement, continuation);
  }

  @Override
  public Object getTripMapsByLocalTripId(final String localTripID,
      final Continuation<? super List<TripMap>> continuation) {
    final String _sql = "SELECT * FROM trip_map_table WHERE local_trip_id = ?";
    // This uses the same null rule as above: a null localTripID yields an empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (localTripID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, localTripID);
    }
    return queryTripMaps(_statement, continuation);
  }

  private Object queryTripMaps(final RoomSQLiteQuery _statement,
      final Continuation<? super List<TripMap>> continuation) {
    // The signal lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false means reads run outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TripMap>>() {
      @Override
      public List<TripMap> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Column indexes are looked up once by name, so the column order of SELECT * does not
          // matter. A missing column throws before any row is read.
          final int _cursorIndexOfLocalTripID = CursorUtil.getColumnIndexOrThrow(_cursor, "local_trip_id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfTripID = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_id");
          final int _cursorIndexOfAutoEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_end");
          final int _cursorIndexOfAutoStart = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_start");
          // The list is sized from the cursor's row count. No matching rows gives an empty list,
          // never null.
          final List<TripMap> _result = new ArrayList<TripMap>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TripMap _item;
            final String _tmpLocalTripID;
            if (_cursor.isNull(_cursorIndexOfLocalTripID)) {
              _tmpLocalTripID = null;
            } else {
              _tmpLocalTripID = _cursor.getString(_cursorIndexOfLocalTripID);
            }
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            final String _tmpTripID;
            if (_cursor.isNull(_cursorIndexOfTripID)) {
              _tmpTripID = null;
            } else {
              _tmpTripID = _cursor.getString(_cursorIndexOfTripID);
            }
            final int _tmpAutoEnd = _cursor.getInt(_cursorIndexOfAutoEnd);
            final int _tmpAutoStart = _cursor.getInt(_cursorIndexOfAutoStart);
            _item = new TripMap(_tmpLocalTripID,_tmpUid,_tmpTripID,_tmpAutoEnd,_tmpAutoStart);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Both close and release run even when reading throws, so the pooled query must not be
          // touched after this call returns.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // The DAO needs no type converters because every column maps directly to a String or an int.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
