package app.recharge;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import a1.b_2;
import c1.e_2;
import y0.j_2;
import y0.q_2;
import y0.s_2;
import y0.w_2;

/**
 * Hand-written access to menulist_table with the columns id, name, title and imageurl.
 */
public final class MenuDaoImpl implements MenuDao {
    public final q_2 __db;

    public final j_2<CacheItem> __insertionAdapterOfCacheItem;

    public final w_2 __preparedStmtOfDeleteAll;

    public MenuDaoImpl(final q_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfCacheItem = new j_2<CacheItem>(__db) {
            @Override
            public String c() {
                // OR ABORT makes a constraint violation fail the statement instead of replacing
                // the existing row, so a repeated key throws from insert.
                return "INSERT OR ABORT INTO `menulist_table` (`id`,`name`,`title`,`imageurl`) VALUES (?,?,?,?)";
            }

            @Override
            public void e(final e_2 stmt, final CacheItem value) {
                // Placeholder indexes start at 1 and must match the column order in the INSERT
                // above. The id is always bound as a number.
                stmt.n(1, value.id);
                // Null strings take the other branch, so a missing name, title or image URL is
                // never passed as a string value.
                if (value.name == null) {
                    stmt.u(2);
                } else {
                    stmt.m(2, value.name);
                }
                if (value.title == null) {
                    stmt.u(3);
                } else {
                    stmt.m(3, value.title);
                }
                if (value.imageUrl == null) {
                    stmt.u(4);
                } else {
                    stmt.m(4, value.imageUrl);
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteAll = new w_2(__db) {
            @Override
            public String c() {
                final String _query = "DELETE FROM menulist_table";
                return _query;
            }
        };
    }

    @Override
    public void insert(final CacheItem cacheItem) {
        this.__db.b();
        this.__db.a();
        this.__db.g();
        try {
            // The call in finally runs whether or not the insert throws, and any exception still
            // reaches the caller.
            this.__insertionAdapterOfCacheItem.f(cacheItem);
            this.__db.k();
        } finally {
            this.__db.h();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.b();
        // One shared statement is fetched for every delete. It must be handed back on both the
        // failure and the success path.
        final e_2 _stmt = this.__preparedStmtOfDeleteAll.a();
        this.__db.a();
        this.__db.g();
        try {
            _stmt.p();
            this.__db.k();
        } catch (Throwable _throwable) {
            this.__db.h();
            this.__preparedStmtOfDeleteAll.d(_stmt);
            throw _throwable;
        }
        this.__db.h();
        // Release the shared statement so it can be reused
        if (_stmt == this.__preparedStmtOfDeleteAll.c) {
            this.__preparedStmtOfDeleteAll.a.set(false);
        }
    }

    @Override
    public List<CacheItem> getAll() {
        // Rows come back in ascending id order. An empty table gives an empty list, never null.
        final String _sql = "SELECT * FROM menulist_table ORDER BY id";
        final s_2 _statement = s_2.e(_sql, 0);
        this.__db.b();
        final Cursor _cursor = a1.c_2.a(this.__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, so the SELECT * column
            // order does not matter.
            final int _cursorIndexOfId = b_2.a(_cursor, "id");
            final int _cursorIndexOfName = b_2.a(_cursor, "name");
            final int _cursorIndexOfTitle = b_2.a(_cursor, "title");
            final int _cursorIndexOfImageurl = b_2.a(_cursor, "imageurl");
            // The list is sized to the row count up front.
            final List<CacheItem> _result = new ArrayList<CacheItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CacheItem _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpName;
                // Null columns stay null in the item rather than becoming empty strings.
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
            // The cursor and the statement are released even if reading a row throws.
            _cursor.close();
            _statement.G();
        }
    }

    @Override
    public LiveData<List<CacheItem>> observeAll() {
        final String _sql = "SELECT * FROM menulist_table ORDER BY id";
        final s_2 _statement = s_2.e(_sql, 0);
        // The query runs again inside call() each time results are needed, with the table name
        // passed alongside.
        return __db.e.b(new String[] {"menulist_table"}, false, new Callable<List<CacheItem>>() {
            @Override
            public List<CacheItem> call() throws Exception {
                final Cursor _cursor = a1.c_2.a(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = b_2.a(_cursor, "id");
                    final int _cursorIndexOfName = b_2.a(_cursor, "name");
                    final int _cursorIndexOfTitle = b_2.a(_cursor, "title");
                    final int _cursorIndexOfImageurl = b_2.a(_cursor, "imageurl");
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
                    // Only the cursor is closed per run. The statement is reused by later runs.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement is released only when this callable is collected, because call()
                // may run many times.
                _statement.G();
            }
        });
    }
}
