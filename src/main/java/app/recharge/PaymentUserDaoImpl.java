/*
 * Stores and reads PaymentUserList rows in paymentuserlist_table through Room. Writes go through a
 * reusable insertion adapter and a shared DELETE statement, each wrapped in a transaction. getAll
 * returns a snapshot on the calling thread. getAllLiveData re-runs the same query whenever the
 * table is invalidated. The insert, deleteAll and getAll methods assert they are not on the main
 * thread, so callers must run them on a background thread.
 */
package app.recharge;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.cloud.sirimultirecharge.PaymentUserList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

public final class PaymentUserDaoImpl implements PaymentUserDao {
    public final RoomDatabase __db;
    /**
     * Maps one entity to one INSERT. The bound column order in bind must match the column list in
     * createQuery.
     */
    public final EntityInsertionAdapter<PaymentUserList> __insertionAdapterOfPaymentUserList;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public PaymentUserDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfPaymentUserList = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // With OR ABORT, a constraint conflict fails the statement and the insert throws
                // instead of replacing or skipping the row.
                return "INSERT OR ABORT INTO `paymentuserlist_table` (`id`,`name`,`userid`,`username`,`usertype`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                PaymentUserList value = (PaymentUserList) item;
                statement.bindLong(1, value.getId());
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
                if (value.getUserid() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getUserid());
                }
                if (value.getUsername() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getUsername());
                }
                if (value.getUsertype() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getUsertype());
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // One compiled DELETE is shared across calls. Each use must acquire it and then release it
        // so later calls can reuse it.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM paymentuserlist_table";
            }
        };
    }

    @Override
    public void insert(PaymentUserList user) {
        // Room's assertion throws when this is called on the main thread.
        this.__db.assertNotMainThread();
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the write back.
            this.__insertionAdapterOfPaymentUserList.insert(user);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotMainThread();
        // The statement is acquired before the transaction starts and released in the finally
        // block, so it is returned even when the delete fails.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<PaymentUserList> getAll() {
        // The query has zero bind arguments and sorts rows by id, so results come back in
        // ascending id order.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM paymentuserlist_table ORDER BY id", 0);
        this.__db.assertNotMainThread();
        // The false flag asks DBUtil for the cursor as it is, without copying it into memory
        // first.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column indexes are looked up by name. A missing column throws here before any row is
            // read.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
            int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
            int _cursorIndexOfUsertype = CursorUtil.getColumnIndexOrThrow(_cursor, "usertype");
            // An empty table yields an empty list, never null.
            List<PaymentUserList> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Each text column is checked for NULL first, so SQL NULL becomes a Java null.
                _result.add(new PaymentUserList(_cursor.getInt(_cursorIndexOfId), _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName), _cursor.isNull(_cursorIndexOfUserid) ? null : _cursor.getString(_cursorIndexOfUserid), _cursor.isNull(_cursorIndexOfUsername) ? null : _cursor.getString(_cursorIndexOfUsername), _cursor.isNull(_cursorIndexOfUsertype) ? null : _cursor.getString(_cursorIndexOfUsertype)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<PaymentUserList>> getAllLiveData() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM paymentuserlist_table ORDER BY id", 0);
        // The LiveData watches only paymentuserlist_table and runs the Callable again after each
        // change to that table while it is observed. The false flag means the query is not run
        // inside a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"paymentuserlist_table"}, false, new Callable<List<PaymentUserList>>() {
            @Override
            public List<PaymentUserList> call() throws Exception {
                // The same statement object is used on every run, so it is not released inside
                // call.
                Cursor _cursor = DBUtil.query(PaymentUserDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
                    int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
                    int _cursorIndexOfUsertype = CursorUtil.getColumnIndexOrThrow(_cursor, "usertype");
                    List<PaymentUserList> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new PaymentUserList(_cursor.getInt(_cursorIndexOfId), _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName), _cursor.isNull(_cursorIndexOfUserid) ? null : _cursor.getString(_cursorIndexOfUserid), _cursor.isNull(_cursorIndexOfUsername) ? null : _cursor.getString(_cursorIndexOfUsername), _cursor.isNull(_cursorIndexOfUsertype) ? null : _cursor.getString(_cursorIndexOfUsertype)));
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
}
