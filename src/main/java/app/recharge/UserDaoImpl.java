/*
 * Room data access for user_table, mapping each row to a UserDetails with ten columns from id
 * through notification. The constructor builds an insert adapter, an update adapter keyed on id,
 * and one shared DELETE statement on the same RoomDatabase. Every write runs in its own
 * transaction and must be called off the main thread. getOne reads a single row synchronously,
 * getAllLive exposes all rows ordered by id as LiveData that refreshes when user_table changes,
 * and deleteAll empties the table.
 */
package app.recharge;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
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

public final class UserDaoImpl implements RechargeRecordDao {
  public final RoomDatabase __db;

  /**
   * Compiled once per DAO and reused by every insert call.
   */
  public final EntityInsertionAdapter<UserDetails> __insertionAdapterOfUserDetails;

  /**
   * Writes every column of an existing row, which is matched by its id.
   */
  public final EntityDeletionOrUpdateAdapter<UserDetails> __updateAdapterOfUserDetails;

  /**
   * A single DELETE statement shared between deleteAll calls through acquire and release.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserDetails = new EntityInsertionAdapter<UserDetails>(__db) {
      @Override
      public String createQuery() {
        // The columns and placeholders line up one-to-one in the order that bind fills them.
        // nullif(?, 0) turns a bound value of 0 into SQL NULL, so a = 0 inserts NULL into id while
        // a = 12 inserts 12. With OR ABORT, a constraint conflict throws instead of replacing the
        // existing row.
        return "INSERT OR ABORT INTO `user_table` (`id`,`userid`,`username`,`password`,`mpin`,`name`,`usertype`,`balance`,`dmrbalance`,`notification`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserDetails value) {
        // a goes into id, and b through j fill placeholders 2 to 10 in column order. Each of b
        // through j is bound as SQL NULL when it is null, because bindString does not accept null.
        stmt.bindLong(1, value.a);
        if (value.b == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.b);
        }
        if (value.c == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.c);
        }
        if (value.d == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.d);
        }
        if (value.e == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.e);
        }
        if (value.f == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.f);
        }
        if (value.g == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.g);
        }
        if (value.h == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.h);
        }
        if (value.i == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.i);
        }
        if (value.j == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.j);
        }
      }
    };
    new AtomicBoolean(false);
    this.__updateAdapterOfUserDetails = new EntityDeletionOrUpdateAdapter<UserDetails>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten, id included, and the row is found by the id value at
        // placeholder 11. If no row has that id, nothing changes; with OR ABORT, a constraint
        // conflict throws.
        return "UPDATE OR ABORT `user_table` SET `id` = ?,`userid` = ?,`username` = ?,`password` = ?,`mpin` = ?,`name` = ?,`usertype` = ?,`balance` = ?,`dmrbalance` = ?,`notification` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserDetails value) {
        // Placeholders 1 to 10 follow the same layout as the insert.
        stmt.bindLong(1, value.a);
        if (value.b == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.b);
        }
        if (value.c == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.c);
        }
        if (value.d == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.d);
        }
        if (value.e == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.e);
        }
        if (value.f == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.f);
        }
        if (value.g == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.g);
        }
        if (value.h == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.h);
        }
        if (value.i == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.i);
        }
        if (value.j == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.j);
        }
        // a fills both placeholder 1 and placeholder 11, so the id is written back unchanged and
        // also selects the row.
        stmt.bindLong(11, value.a);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(final UserDetails user) {
    // Room throws if this is called on the main thread, and the next check rejects use inside a
    // suspending transaction.
    __db.assertNotMainThread();
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserDetails.insert(user);
      // The commit is marked only after the insert returns; a conflict thrown by OR ABORT skips
      // this line, and endTransaction rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public UserDetails getOne() {
    // There is no ORDER BY, so the row that LIMIT 1 returns is chosen by SQLite; this matters only
    // when the table holds more than one row.
    final String _sql = "SELECT * FROM user_table LIMIT 1";
    // The query takes zero bind arguments; the pooled query object is returned in the finally
    // block after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before reading, and the lookup throws if a
      // column is absent from the result.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfMpin = CursorUtil.getColumnIndexOrThrow(_cursor, "mpin");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUsertype = CursorUtil.getColumnIndexOrThrow(_cursor, "usertype");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfDmrbalance = CursorUtil.getColumnIndexOrThrow(_cursor, "dmrbalance");
      final int _cursorIndexOfNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "notification");
      final UserDetails _result;
      // An empty table skips this branch and getOne returns null, so callers have to handle a
      // missing row.
      if(_cursor.moveToFirst()) {
        // Each text column is checked for SQL NULL first, so a NULL value stays null in the
        // object.
        final String _tmpUserid;
        if (_cursor.isNull(_cursorIndexOfUserid)) {
          _tmpUserid = null;
        } else {
          _tmpUserid = _cursor.getString(_cursorIndexOfUserid);
        }
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        final String _tmpMpin;
        if (_cursor.isNull(_cursorIndexOfMpin)) {
          _tmpMpin = null;
        } else {
          _tmpMpin = _cursor.getString(_cursorIndexOfMpin);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpUsertype;
        if (_cursor.isNull(_cursorIndexOfUsertype)) {
          _tmpUsertype = null;
        } else {
          _tmpUsertype = _cursor.getString(_cursorIndexOfUsertype);
        }
        final String _tmpBalance;
        if (_cursor.isNull(_cursorIndexOfBalance)) {
          _tmpBalance = null;
        } else {
          _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
        }
        final String _tmpDmrbalance;
        if (_cursor.isNull(_cursorIndexOfDmrbalance)) {
          _tmpDmrbalance = null;
        } else {
          _tmpDmrbalance = _cursor.getString(_cursorIndexOfDmrbalance);
        }
        final String _tmpNotification;
        if (_cursor.isNull(_cursorIndexOfNotification)) {
          _tmpNotification = null;
        } else {
          _tmpNotification = _cursor.getString(_cursorIndexOfNotification);
        }
        // The constructor takes the nine text columns in table order but has no id parameter, so
        // id is copied into a right after construction.
        _result = new UserDetails(_tmpUserid,_tmpUsername,_tmpPassword,_tmpMpin,_tmpName,_tmpUsertype,_tmpBalance,_tmpDmrbalance,_tmpNotification);
        _result.a = _cursor.getInt(_cursorIndexOfId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<UserDetails>> getAllLive() {
    final String _sql = "SELECT * FROM user_table ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag means the query is not wrapped in a transaction. The callable reruns on
    // Room's background executor whenever user_table is written while the LiveData has active
    // observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_table"}, false, new Callable<List<UserDetails>>() {
      @Override
      public List<UserDetails> call() {
        // A new cursor is opened for each run and closed in finally; the statement is not released
        // here because later reruns reuse it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfMpin = CursorUtil.getColumnIndexOrThrow(_cursor, "mpin");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUsertype = CursorUtil.getColumnIndexOrThrow(_cursor, "usertype");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfDmrbalance = CursorUtil.getColumnIndexOrThrow(_cursor, "dmrbalance");
          final int _cursorIndexOfNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "notification");
          // The list is presized from the row count, so no rows gives an empty list and not null.
          final List<UserDetails> _result = new ArrayList<UserDetails>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserDetails _item;
            final String _tmpUserid;
            if (_cursor.isNull(_cursorIndexOfUserid)) {
              _tmpUserid = null;
            } else {
              _tmpUserid = _cursor.getString(_cursorIndexOfUserid);
            }
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final String _tmpPassword;
            if (_cursor.isNull(_cursorIndexOfPassword)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            }
            final String _tmpMpin;
            if (_cursor.isNull(_cursorIndexOfMpin)) {
              _tmpMpin = null;
            } else {
              _tmpMpin = _cursor.getString(_cursorIndexOfMpin);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpUsertype;
            if (_cursor.isNull(_cursorIndexOfUsertype)) {
              _tmpUsertype = null;
            } else {
              _tmpUsertype = _cursor.getString(_cursorIndexOfUsertype);
            }
            final String _tmpBalance;
            if (_cursor.isNull(_cursorIndexOfBalance)) {
              _tmpBalance = null;
            } else {
              _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
            }
            final String _tmpDmrbalance;
            if (_cursor.isNull(_cursorIndexOfDmrbalance)) {
              _tmpDmrbalance = null;
            } else {
              _tmpDmrbalance = _cursor.getString(_cursorIndexOfDmrbalance);
            }
            final String _tmpNotification;
            if (_cursor.isNull(_cursorIndexOfNotification)) {
              _tmpNotification = null;
            } else {
              _tmpNotification = _cursor.getString(_cursorIndexOfNotification);
            }
            _item = new UserDetails(_tmpUserid,_tmpUsername,_tmpPassword,_tmpMpin,_tmpName,_tmpUsertype,_tmpBalance,_tmpDmrbalance,_tmpNotification);
            // As in getOne, id is set after construction because the constructor takes only the
            // nine text columns.
            _item.a = _cursor.getInt(_cursorIndexOfId);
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
  public void delete(final UserDetails user) {
    // This runs off the main thread inside its own transaction, like insert. If the adapter call
    // throws, setTransactionSuccessful is skipped and the change is rolled back.
    __db.assertNotMainThread();
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUserDetails.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotMainThread();
    // The shared statement is acquired before the transaction and released in finally after the
    // transaction ends, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes every row; on an already empty table it simply affects zero rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
