/*
 * Implements PaymentRequestUserDao on a Room database over the table paymentrequestuserlist_table.
 * Both writes run inside a transaction and first assert that they are off the main thread and
 * outside a suspending transaction. insert binds one row through a prepared INSERT OR ABORT, and
 * deleteAll reuses one shared DELETE statement. Reads select every row ordered by id and map each
 * to a PaymentRequestUser, either once through getAll or as LiveData that Room re-queries whenever
 * a write invalidates the table.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class PaymentRequestUserDaoImpl implements PaymentRequestUserDao {
    // Shared database handle; every query, transaction and statement in this class goes through
    // it.
    public final RoomDatabase database;

    // Prepared insert reused across calls; it compiles the SQL from createQuery and calls bind
    // once for each entity.
    public final EntityInsertionAdapter<PaymentRequestUser> insertionAdapter;

    // Holds one compiled DELETE that acquire hands out and release returns, so repeated deleteAll
    // calls do not recompile it.
    public final SharedSQLiteStatement deleteAllStatement;

    public PaymentRequestUserDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<PaymentRequestUser>(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes a row that breaks a table constraint fail with an exception
                // instead of replacing or skipping the existing row.
                return "INSERT OR ABORT INTO `paymentrequestuserlist_table` (`id`,`name`,`userid`,`username`,`usertype`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                          PaymentRequestUser value) {
                // Positions 1 to 5 follow the column list in createQuery; id binds as a long, and
                // each string column binds SQL NULL when its field is null, because bindString
                // rejects null.
                statement.bindLong(1, value.id);
                if (value.name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.name);
                }
                if (value.userId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.userId);
                }
                if (value.userName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.userName);
                }
                if (value.userType == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.userType);
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM paymentrequestuserlist_table";
                return query;
            }
        };
    }

    @Override
    public void insert(PaymentRequestUser item) {
        // Room throws if this runs on the main thread, so callers must invoke it from a background
        // thread.
        this.database.assertNotMainThread();
        this.database.assertNotSuspendingTransaction();
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
        // block rolls back, so nothing is written.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(item);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotMainThread();
        // The statement is acquired before the transaction starts, so both exit paths below can
        // release it.
        final SupportSQLiteStatement stmt = this.deleteAllStatement.acquire();
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable e) {
            this.database.endTransaction();
            this.deleteAllStatement.release(stmt);
            throw e;
        }
        // Reached only after setTransactionSuccessful, so ending the transaction here commits the
        // delete.
        this.database.endTransaction();
        // Release the shared statement if it is the cached one
        this.deleteAllStatement.release(stmt);
    }

    @Override
    public LiveData<List<PaymentRequestUser>> getAllLive() {
        // Acquired once per LiveData and kept until the callable is finalized, because the
        // callable re-runs it on every table change; the argument count is 0 because the SQL has
        // no placeholders.
        final RoomSQLiteQuery queryAll = RoomSQLiteQuery.acquire("SELECT * FROM paymentrequestuserlist_table ORDER BY id", 0);
        // Room watches the named table and re-runs call on a background executor each time the
        // table is invalidated while the LiveData is observed; false means the query is not
        // wrapped in a transaction.
        return database.getInvalidationTracker().createLiveData(new String[] {"paymentrequestuserlist_table"}, false, new Callable<List<PaymentRequestUser>>() {
            @Override
            public List<PaymentRequestUser> call() throws Exception {
                // false skips copying the cursor into memory, and null passes no cancellation
                // signal.
                final Cursor cursor = DBUtil.query(database, queryAll, false, null);
                try {
                    // Columns are found by name, so the order of SELECT * does not matter; a
                    // missing column makes getColumnIndexOrThrow throw IllegalArgumentException.
                    final int columnIndexId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int columnIndexName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    final int columnIndexUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userid");
                    final int columnIndexUserName = CursorUtil.getColumnIndexOrThrow(cursor, "username");
                    final int columnIndexUserType = CursorUtil.getColumnIndexOrThrow(cursor, "usertype");
                    // The list is sized to the row count; an empty table yields an empty list,
                    // never null.
                    final List<PaymentRequestUser> allRequestUser = new ArrayList<PaymentRequestUser>(cursor.getCount());
                    while(cursor.moveToNext()) {
                        final PaymentRequestUser pru = new PaymentRequestUser(
                                cursor.getInt(columnIndexId),
                                cursor.isNull(columnIndexName) ? null : cursor.getString(columnIndexName),
                                cursor.isNull(columnIndexUserId) ? null : cursor.getString(columnIndexUserId),
                                cursor.isNull(columnIndexUserName) ? null : cursor.getString(columnIndexUserName),
                                cursor.isNull(columnIndexUserType) ? null : cursor.getString(columnIndexUserType)
                        );
                        allRequestUser.add(pru);
                    }

                    return allRequestUser;
                } finally {
                    // The cursor is closed even if mapping throws; queryAll is not released here
                    // because later re-runs still need it.
                    cursor.close();
                }
            }

            // Returns the pooled query object once the callable is garbage-collected, that is,
            // when the LiveData no longer holds it.
            @Override public void finalize() {
                queryAll.release();
            }
        });
    }

    @Override
    public List<PaymentRequestUser> getAll() {
        final String _sql = "SELECT * FROM paymentrequestuserlist_table ORDER BY id";
        // Unlike the LiveData version, this query is used once and released in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotMainThread();
        final Cursor cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _columnIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _columnIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userid");
            final int _columnIndexOfUserName = CursorUtil.getColumnIndexOrThrow(cursor, "username");
            final int _columnIndexOfUserType = CursorUtil.getColumnIndexOrThrow(cursor, "usertype");
            final List<PaymentRequestUser> _result = new ArrayList<PaymentRequestUser>(cursor.getCount());
            while(cursor.moveToNext()) {
                final PaymentRequestUser _item;
                final int _tmpId;
                _tmpId = cursor.getInt(_columnIndexOfId);
                final String _tmpName;
                // A NULL column maps to a null field, not an empty string, mirroring the null
                // binding in insert.
                if (cursor.isNull(_columnIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = cursor.getString(_columnIndexOfName);
                }
                final String _tmpUserId;
                if (cursor.isNull(_columnIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = cursor.getString(_columnIndexOfUserId);
                }
                final String _tmpUserName;
                if (cursor.isNull(_columnIndexOfUserName)) {
                    _tmpUserName = null;
                } else {
                    _tmpUserName = cursor.getString(_columnIndexOfUserName);
                }
                final String _tmpUserType;
                if (cursor.isNull(_columnIndexOfUserType)) {
                    _tmpUserType = null;
                } else {
                    _tmpUserType = cursor.getString(_columnIndexOfUserType);
                }
                _item = new PaymentRequestUser(_tmpId, _tmpName, _tmpUserId, _tmpUserName, _tmpUserType);
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

}
