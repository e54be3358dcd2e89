/*
 * Room data access for circle_table, mapping each row to an IdAndName built from its id and name.
 * The constructor prepares an insert adapter and one reusable DELETE statement on the shared
 * RoomDatabase. insert and deleteAll wrap their writes in a transaction and must run off the main
 * thread. getAll reads a snapshot synchronously, while getAllLive returns LiveData that reruns the
 * same query whenever circle_table is invalidated. Both readers order rows by id and keep SQL NULL
 * names as null.
 */
package app.recharge;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CircleDaoImpl implements IdNameDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<IdAndName> __insertionAdapterOfCircleEntity;

  public final SharedSQLiteStatement __preparedStmtOfClearTable;

  public CircleDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCircleEntity = new EntityInsertionAdapter<IdAndName>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a conflicting id makes the insert throw, so the transaction in insert is
        // rolled back instead of committed.
        return "INSERT OR ABORT INTO `circle_table` (`id`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IdAndName value) {
        stmt.bindLong(1, value.id);
        // Placeholders are 1-based, with id at 1 and name at 2. A null name is bound as SQL NULL
        // because bindString does not accept null.
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    // A single compiled DELETE is shared across calls; acquire hands it out and release lets a
    // later deleteAll reuse it.
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM circle_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(final IdAndName data) {
    __db.assertNotMainThread();
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCircleEntity.insert(data);
      // Success is marked only after the insert returns; if the insert throws, this line is
      // skipped and endTransaction rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<IdAndName>> getAllLive() {
    final String _sql = "SELECT * FROM circle_table ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag means the query is not wrapped in a transaction. The callable reruns on
    // Room's background executor each time circle_table changes while the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"circle_table"}, false, new Callable<List<IdAndName>>() {
      @Override
      public List<IdAndName> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          // The list is presized from the row count, so an empty table yields an empty list and
          // never null.
          final List<IdAndName> _result = new ArrayList<IdAndName>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final IdAndName _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item = new IdAndName(_tmpId,_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void deleteAll() {
    __db.assertNotMainThread();
    // The shared statement is taken before the transaction and returned in finally after
    // endTransaction, so it goes back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public List<IdAndName> getAll() {
    // This is the same query as getAllLive but runs once on the caller's thread; the statement is
    // released right after the cursor is closed.
    final String _sql = "SELECT * FROM circle_table ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final List<IdAndName> _result = new ArrayList<IdAndName>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IdAndName _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item = new IdAndName(_tmpId,_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
