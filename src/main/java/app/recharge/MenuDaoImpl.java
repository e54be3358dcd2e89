/*
 * Room-based implementation of MenuDao over menulist_table, which has columns id, name, title and
 * imageurl. The constructor prepares an insertion adapter and a shared DELETE statement against
 * the given database. insert and deleteAll run inside a transaction and refuse to run on the main
 * thread. getAll queries synchronously, while observeAll returns LiveData that Room's invalidation
 * tracker refreshes whenever the table changes. Both reads map each row to a CacheItem in id order
 * and turn SQL NULL into Java null for the text columns.
 */
package app.recharge;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

public final class MenuDaoImpl implements MenuDao {
    /**
     * Every method runs its transactions and queries on this database, and the same instance backs
     * the adapter and the shared statement.
     */
    public final RoomDatabase __db;

    /**
     * Binds one CacheItem to the INSERT; it is built once per DAO and reused by every insert.
     */
    public final EntityInsertionAdapter<CacheItem> __insertionAdapterOfCacheItem;

    /**
     * Reusable DELETE statement: acquire hands out the compiled statement, and release returns it
     * for the next call.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public MenuDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCacheItem = new EntityInsertionAdapter<CacheItem>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR ABORT means an item whose id already exists fails with a constraint
                // error instead of replacing the stored row.
                return "INSERT OR ABORT INTO `menulist_table` (`id`,`name`,`title`,`imageurl`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final CacheItem value) {
                // Parameters are 1-based in the order id, name, title, imageurl. The id is bound
                // as a long, and each text column binds NULL when its field is null.
                stmt.bindLong(1, value.id);
                if (value.name == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.name);
                }
                if (value.title == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.title);
                }
                if (value.imageUrl == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.imageUrl);
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM menulist_table";
                return _query;
            }
        };
    }

    @Override
    public void insert(final CacheItem cacheItem) {
        // This throws on the main thread or while a suspending transaction is open, so callers
        // must insert from a background thread.
        this.__db.assertNotMainThread();
        this.__db.assertNotSuspendingTransaction();
        // The transaction is marked successful only after the insert returns. If the insert
        // throws, endTransaction in finally rolls it back and the exception propagates to the
        // caller.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfCacheItem.insert(cacheItem);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotMainThread();
        // The shared statement is acquired before the transaction starts, so it is released on the
        // success path and on the failure path alike.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } catch (Throwable _throwable) {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
            throw _throwable;
        }
        // This commits, because setTransactionSuccessful has already run on this path.
        this.__db.endTransaction();
        // Release the shared statement so it can be reused
        this.__preparedStmtOfDeleteAll.release(_stmt);
    }

    @Override
    public List<CacheItem> getAll() {
        // Rows come back in ascending id order; an empty table gives an empty list, never null.
        final String _sql = "SELECT * FROM menulist_table ORDER BY id";
        // The query takes zero bind arguments since it has no placeholders, and it is returned to
        // Room's pool in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column positions are looked up once by name, and a missing column throws instead of
            // reading a wrong index.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfImageurl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageurl");
            // The list is presized from the row count, so three rows give an initial capacity of 3
            // and no regrowth.
            final List<CacheItem> _result = new ArrayList<CacheItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CacheItem _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpName;
                // Each text column is checked for SQL NULL before getString, so a row whose name
                // is NULL yields a CacheItem whose name is null.
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpImageurl;
                if (_cursor.isNull(_cursorIndexOfImageurl)) {
                    _tmpImageurl = null;
                } else {
                    _tmpImageurl = _cursor.getString(_cursorIndexOfImageurl);
                }
                _item = new CacheItem(_tmpId,_tmpName,_tmpTitle,_tmpImageurl);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even when a column lookup throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<CacheItem>> observeAll() {
        // This query object is acquired once and reused for every refresh, so it is released in
        // finalize, not after each read.
        final String _sql = "SELECT * FROM menulist_table ORDER BY id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room watches menulist_table; each change invalidates the LiveData, which reruns call
        // while it has active observers. The false argument means the query does not run inside a
        // transaction.
        return __db.getInvalidationTracker().createLiveData(new String[] {"menulist_table"}, false, new Callable<List<CacheItem>>() {
            @Override
            public List<CacheItem> call() throws Exception {
                // The row mapping matches getAll; the only difference is that the statement is
                // kept after the read.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfImageurl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageurl");
                    final List<CacheItem> _result = new ArrayList<CacheItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CacheItem _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpImageurl;
                        if (_cursor.isNull(_cursorIndexOfImageurl)) {
                            _tmpImageurl = null;
                        } else {
                            _tmpImageurl = _cursor.getString(_cursorIndexOfImageurl);
                        }
                        _item = new CacheItem(_tmpId,_tmpName,_tmpTitle,_tmpImageurl);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here, because the statement has to survive for the
                    // next refresh.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement goes back to the pool when this callable is garbage collected,
                // which ties its lifetime to the LiveData.
                _statement.release();
            }
        });
    }
}
