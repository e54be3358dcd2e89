/*
 * Reads and writes operator_table rows through Room. Each OperatorItem maps to seven columns in
 * one fixed order, which the insert binder and every read loop follow. Nullable text columns
 * become SQL NULL and come back as Java null, and the boolean rcType is stored as 1 or 0. insert
 * and deleteAll each run in their own transaction, while findAllByKey, getAll and findByKey are
 * blocking queries that refuse the main thread. observeAll instead returns LiveData that runs its
 * query again after writes to the table while it has active observers.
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

public final class OperatorDaoImpl implements RechargeDao {
    /**
     * Every method asserts against this database and runs its statements and transactions on it.
     */
    public final RoomDatabase database;

    /**
     * Binds one OperatorItem into the prepared INSERT; the adapter reuses its compiled statement
     * across calls.
     */
    public final EntityInsertionAdapter<OperatorItem> insertAdapter;

    /**
     * Holds the compiled DELETE. It is lent out by acquire and must be handed back with release
     * after each use.
     */
    public final SharedSQLiteStatement deleteAdapter;

    public OperatorDaoImpl(final RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new EntityInsertionAdapter<OperatorItem>(__db) {
            @Override
            public String createQuery() {
                // With OR ABORT, a row that breaks a table constraint is not replaced; the insert
                // fails instead. PinLoginResponseHandler clears the table before inserting a
                // non-empty list.
                return "INSERT OR ABORT INTO `operator_table` (`id`,`name`,`operatortype`,`rechargetype`,`rctype`,`imageurl`,`inputsetup`) VALUES (?,?,?,?,?,?,?)";
            }

            // Placeholder positions 1 to 7 follow the column list in createQuery. Changing the
            // order on one side without the other would store values in the wrong columns.
            @Override
            public void bind(SupportSQLiteStatement stmt, OperatorItem entity) {
                // id is bound as a number with no null check, so it has no null case.
                stmt.bindLong(1, entity.id);
                // Android's statement binding rejects a null string, so each nullable text column
                // takes the bindNull branch instead.
                if (entity.name == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.name);
                }
                if (entity.operatorType == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.operatorType);
                }
                if (entity.rechargeType == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.rechargeType);
                }
                final int _tmp;
                // SQLite has no boolean type: true is stored as 1 and false as 0, and the read
                // loops below turn any non-zero value back into true.
                _tmp = entity.rcType ? 1 : 0;
                stmt.bindLong(5, _tmp);
                if (entity.imageUrl == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.imageUrl);
                }
                if (entity.inputSetup == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.inputSetup);
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // The DELETE takes no arguments, so one compiled statement can serve every call.
        this.deleteAdapter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM operator_table";
            }
        };
    }

    /**
     * Runs the insert in its own transaction. If the insert throws, as it does under OR ABORT on a
     * constraint clash, setTransactionSuccessful is skipped and endTransaction rolls the row back.
     */
    @Override
    public void insert(final OperatorItem item) {
        // Room throws here on the main thread unless the database was built to allow it;
        // OperatorRepository therefore runs this call in a background task.
        this.database.assertNotMainThread();
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(item);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotMainThread();
        // The statement is acquired before the transaction and released in the finally block after
        // endTransaction, so it goes back even when the delete throws.
        final SupportSQLiteStatement _stmt = this.deleteAdapter.acquire();
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Removes every row; on an empty table this affects zero rows and succeeds.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAdapter.release(_stmt);
        }
    }

    /**
     * Unlike the other reads, this one makes no thread check: Room runs the Callable on its own
     * executor when the LiveData becomes active and again after each change to operator_table.
     */
    @Override
    public LiveData<List<OperatorItem>> observeAll() {
        final String _sql = "SELECT * FROM operator_table ORDER BY id";
        // Acquired once and reused by every run of call, so it is released only in finalize and
        // not after each query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table name tells the invalidation tracker which writes trigger a new query; false
        // means the query is not wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[] {"operator_table"}, false, new Callable<List<OperatorItem>>() {
            @Override
            public List<OperatorItem> call() {
                // false takes the cursor as returned, without copying it, and null means no
                // cancellation signal.
                final Cursor _cursor = DBUtil.query(OperatorDaoImpl.this.database, _statement, false, null);
                try {
                    // Columns are looked up by name once per query, so SELECT * works whatever the
                    // physical column order, but a missing column throws.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfOperatortype = CursorUtil.getColumnIndexOrThrow(_cursor, "operatortype");
                    final int _cursorIndexOfRechargetype = CursorUtil.getColumnIndexOrThrow(_cursor, "rechargetype");
                    final int _cursorIndexOfRctype = CursorUtil.getColumnIndexOrThrow(_cursor, "rctype");
                    final int _cursorIndexOfImageurl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageurl");
                    final int _cursorIndexOfInputsetup = CursorUtil.getColumnIndexOrThrow(_cursor, "inputsetup");
                    // Sized to the row count; an empty table gives an empty list, never null.
                    final List<OperatorItem> _result = new ArrayList<OperatorItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final OperatorItem _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpOperatorType;
                        if (_cursor.isNull(_cursorIndexOfOperatortype)) {
                            _tmpOperatorType = null;
                        } else {
                            _tmpOperatorType = _cursor.getString(_cursorIndexOfOperatortype);
                        }
                        final String _tmpRechargeType;
                        if (_cursor.isNull(_cursorIndexOfRechargetype)) {
                            _tmpRechargeType = null;
                        } else {
                            _tmpRechargeType = _cursor.getString(_cursorIndexOfRechargetype);
                        }
                        final boolean _tmpRCType;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfRctype);
                        // Any non-zero value reads as true: a stored 1 gives true and 0 gives
                        // false.
                        _tmpRCType = _tmp != 0;
                        final String _tmpImageURL;
                        if (_cursor.isNull(_cursorIndexOfImageurl)) {
                            _tmpImageURL = null;
                        } else {
                            _tmpImageURL = _cursor.getString(_cursorIndexOfImageurl);
                        }
                        final String _tmpInputSetup;
                        if (_cursor.isNull(_cursorIndexOfInputsetup)) {
                            _tmpInputSetup = null;
                        } else {
                            _tmpInputSetup = _cursor.getString(_cursorIndexOfInputsetup);
                        }
                        // Constructor arguments follow the column order id, name, operatortype,
                        // rechargetype, rctype, imageurl, inputsetup.
                        _item = new OperatorItem(_tmpId, _tmpName, _tmpOperatorType, _tmpRechargeType, _tmpRCType, _tmpImageURL, _tmpInputSetup);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when a column lookup throws.
                    _cursor.close();
                }
            }

            // The shared statement lives as long as this Callable, so it is handed back only when
            // the Callable is finalized.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public List<OperatorItem> findAllByKey(final String key) {
        final String _sql = "SELECT * FROM operator_table WHERE operatortype = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null key binds SQL NULL. Because = NULL is never true in SQL, a null key returns an
        // empty list, not the rows whose operatortype is null.
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        // The key is bound before this check, but no query runs unless it passes.
        this.database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfOperatortype = CursorUtil.getColumnIndexOrThrow(_cursor, "operatortype");
            final int _cursorIndexOfRechargetype = CursorUtil.getColumnIndexOrThrow(_cursor, "rechargetype");
            final int _cursorIndexOfRctype = CursorUtil.getColumnIndexOrThrow(_cursor, "rctype");
            final int _cursorIndexOfImageurl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageurl");
            final int _cursorIndexOfInputsetup = CursorUtil.getColumnIndexOrThrow(_cursor, "inputsetup");
            // Stays empty when no row matches.
            final List<OperatorItem> _result = new ArrayList<OperatorItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OperatorItem _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpOperatorType;
                if (_cursor.isNull(_cursorIndexOfOperatortype)) {
                    _tmpOperatorType = null;
                } else {
                    _tmpOperatorType = _cursor.getString(_cursorIndexOfOperatortype);
                }
                final String _tmpRechargeType;
                if (_cursor.isNull(_cursorIndexOfRechargetype)) {
                    _tmpRechargeType = null;
                } else {
                    _tmpRechargeType = _cursor.getString(_cursorIndexOfRechargetype);
                }
                final boolean _tmpRCType;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfRctype);
                _tmpRCType = _tmp != 0;
                final String _tmpImageURL;
                if (_cursor.isNull(_cursorIndexOfImageurl)) {
                    _tmpImageURL = null;
                } else {
                    _tmpImageURL = _cursor.getString(_cursorIndexOfImageurl);
                }
                final String _tmpInputSetup;
                if (_cursor.isNull(_cursorIndexOfInputsetup)) {
                    _tmpInputSetup = null;
                } else {
                    _tmpInputSetup = _cursor.getString(_cursorIndexOfInputsetup);
                }
                _item = new OperatorItem(_tmpId, _tmpName, _tmpOperatorType, _tmpRechargeType, _tmpRCType, _tmpImageURL, _tmpInputSetup);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cursor and statement are both released on each call, unlike observeAll, whose
            // statement outlives each query.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<OperatorItem> getAll() {
        final String _sql = "SELECT * FROM operator_table ORDER BY operatortype";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfOperatortype = CursorUtil.getColumnIndexOrThrow(_cursor, "operatortype");
            final int _cursorIndexOfRechargetype = CursorUtil.getColumnIndexOrThrow(_cursor, "rechargetype");
            final int _cursorIndexOfRctype = CursorUtil.getColumnIndexOrThrow(_cursor, "rctype");
            final int _cursorIndexOfImageurl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageurl");
            final int _cursorIndexOfInputsetup = CursorUtil.getColumnIndexOrThrow(_cursor, "inputsetup");
            final List<OperatorItem> _result = new ArrayList<OperatorItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OperatorItem _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpOperatorType;
                if (_cursor.isNull(_cursorIndexOfOperatortype)) {
                    _tmpOperatorType = null;
                } else {
                    _tmpOperatorType = _cursor.getString(_cursorIndexOfOperatortype);
                }
                final String _tmpRechargeType;
                if (_cursor.isNull(_cursorIndexOfRechargetype)) {
                    _tmpRechargeType = null;
                } else {
                    _tmpRechargeType = _cursor.getString(_cursorIndexOfRechargetype);
                }
                final boolean _tmpRCType;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfRctype);
                _tmpRCType = _tmp != 0;
                final String _tmpImageURL;
                if (_cursor.isNull(_cursorIndexOfImageurl)) {
                    _tmpImageURL = null;
                } else {
                    _tmpImageURL = _cursor.getString(_cursorIndexOfImageurl);
                }
                final String _tmpInputSetup;
                if (_cursor.isNull(_cursorIndexOfInputsetup)) {
                    _tmpInputSetup = null;
                } else {
                    _tmpInputSetup = _cursor.getString(_cursorIndexOfInputsetup);
                }
                _item = new OperatorItem(_tmpId, _tmpName, _tmpOperatorType, _tmpRechargeType, _tmpRCType, _tmpImageURL, _tmpInputSetup);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public OperatorItem findByKey(final String key) {
        final String _sql = "SELECT * FROM operator_table WHERE name = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null key binds NULL, which matches no row, so the method then returns null.
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        this.database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfOperatortype = CursorUtil.getColumnIndexOrThrow(_cursor, "operatortype");
            final int _cursorIndexOfRechargetype = CursorUtil.getColumnIndexOrThrow(_cursor, "rechargetype");
            final int _cursorIndexOfRctype = CursorUtil.getColumnIndexOrThrow(_cursor, "rctype");
            final int _cursorIndexOfImageurl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageurl");
            final int _cursorIndexOfInputsetup = CursorUtil.getColumnIndexOrThrow(_cursor, "inputsetup");
            final OperatorItem _result;
            // moveToFirst is false on an empty result, which picks the null branch below.
            if(_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpOperatorType;
                if (_cursor.isNull(_cursorIndexOfOperatortype)) {
                    _tmpOperatorType = null;
                } else {
                    _tmpOperatorType = _cursor.getString(_cursorIndexOfOperatortype);
                }
                final String _tmpRechargeType;
                if (_cursor.isNull(_cursorIndexOfRechargetype)) {
                    _tmpRechargeType = null;
                } else {
                    _tmpRechargeType = _cursor.getString(_cursorIndexOfRechargetype);
                }
                final boolean _tmpRCType;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfRctype);
                _tmpRCType = _tmp != 0;
                final String _tmpImageURL;
                if (_cursor.isNull(_cursorIndexOfImageurl)) {
                    _tmpImageURL = null;
                } else {
                    _tmpImageURL = _cursor.getString(_cursorIndexOfImageurl);
                }
                final String _tmpInputSetup;
                if (_cursor.isNull(_cursorIndexOfInputsetup)) {
                    _tmpInputSetup = null;
                } else {
                    _tmpInputSetup = _cursor.getString(_cursorIndexOfInputsetup);
                }
                _result = new OperatorItem(_tmpId, _tmpName, _tmpOperatorType, _tmpRechargeType, _tmpRCType, _tmpImageURL, _tmpInputSetup);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor and statement are released on every path, including the null result.
            _cursor.close();
            _statement.release();
        }
    }
}
