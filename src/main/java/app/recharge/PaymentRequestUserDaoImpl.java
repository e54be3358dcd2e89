package app.recharge;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PaymentRequestUserDaoImpl implements PaymentRequestUserDao {
    // Holds the SQL for paymentrequestuserlist_table; column names here must match the table
    // exactly.
    public final y0.q_2 database;

    public final y0.j_2<PaymentRequestUser> insertionAdapter;

    public final y0.w_2 deleteAllStatement;

    public PaymentRequestUserDaoImpl(y0.q_2 database) {
        this.database = database;
        this.insertionAdapter = new y0.j_2<PaymentRequestUser>(database) {
            @Override
            public String c() {
                // OR ABORT means an insert with an existing id fails; the exception leaves
                // insert() after the finally block has run.
                return "INSERT OR ABORT INTO `paymentrequestuserlist_table` (`id`,`name`,`userid`,`username`,`usertype`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void e(c1.e_2 statement,
                          PaymentRequestUser value) {
                // Bind positions are 1-based and follow the column list above: id, name, userid,
                // username, usertype.
                statement.n(1, value.id);
                // Each null string takes the u() branch instead of m(), so that column is stored
                // as NULL.
                if (value.name == null) {
                    statement.u(2);
                } else {
                    statement.m(2, value.name);
                }
                if (value.userId == null) {
                    statement.u(3);
                } else {
                    statement.m(3, value.userId);
                }
                if (value.userName == null) {
                    statement.u(4);
                } else {
                    statement.m(4, value.userName);
                }
                if (value.userType == null) {
                    statement.u(5);
                } else {
                    statement.m(5, value.userType);
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteAllStatement = new y0.w_2(database) {
            @Override
            public String c() {
                final String query = "DELETE FROM paymentrequestuserlist_table";
                return query;
            }
        };
    }

    @Override
    public void insert(PaymentRequestUser item) {
        // These three calls must precede f(); k() runs only if f() returns normally.
        this.database.b();
        this.database.a();
        this.database.g();
        try {
            this.insertionAdapter.f(item);
            this.database.k();
        } finally {
            // h() runs even when the insert throws, so the sequence begun above is always closed.
            this.database.h();
        }
    }

    @Override
    public void deleteAll() {
        this.database.b();
        // The statement is obtained before the database calls and must be handed back on both the
        // success and failure paths.
        final c1.e_2 stmt = this.deleteAllStatement.a();
        this.database.a();
        this.database.g();
        try {
            stmt.p();
            this.database.k();
        } catch (Throwable e) {
            // On failure the statement is returned through d() before the exception is rethrown
            // unchanged.
            this.database.h();
            this.deleteAllStatement.d(stmt);
            throw e;
        }
        this.database.h();
        // Release the shared statement if it is the cached one
        if (stmt == this.deleteAllStatement.c) {
            this.deleteAllStatement.a.set(false);
        }
    }

    @Override
    public LiveData<List<PaymentRequestUser>> getAllLive() {
        // Built once per LiveData and reused on every re-query; ORDER BY id returns rows in
        // ascending id order.
        final y0.s_2 queryAll = y0.s_2.e("SELECT * FROM paymentrequestuserlist_table ORDER BY id", 0);
        // Watches only paymentrequestuserlist_table; the callable is rerun when that table is
        // reported changed.
        return database.e.b(new String[] {"paymentrequestuserlist_table"}, false, new Callable<List<PaymentRequestUser>>() {
            @Override
            public List<PaymentRequestUser> call() throws Exception {
                // A fresh cursor is opened on every run; the finally block closes it even if
                // reading a row throws.
                final Cursor cursor = a1.c_2.a(database, queryAll, false, null);
                try {
                    // Columns are looked up by name, so column order in the table does not matter,
                    // but a renamed column breaks these lookups.
                    final int columnIndexId = a1.b_2.a(cursor, "id");
                    final int columnIndexName = a1.b_2.a(cursor, "name");
                    final int columnIndexUserId = a1.b_2.a(cursor, "userid");
                    final int columnIndexUserName = a1.b_2.a(cursor, "username");
                    final int columnIndexUserType = a1.b_2.a(cursor, "usertype");
                    // Sized to the row count; an empty table yields an empty list, never null.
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
                    cursor.close();
                }
            }

            // G() on the shared query runs only when the callable itself is finalized, not after
            // each run.
            @Override public void finalize() {
                queryAll.G();
            }
        });
    }

    @Override
    public List<PaymentRequestUser> getAll() {
        final String _sql = "SELECT * FROM paymentrequestuserlist_table ORDER BY id";
        final y0.s_2 _statement = y0.s_2.e(_sql, 0);
        // b() precedes the query as in insert(); this method blocks the calling thread until all
        // rows are read.
        this.database.b();
        final Cursor cursor = a1.c_2.a(this.database, _statement, false, null);
        try {
            final int _columnIndexOfId = a1.b_2.a(cursor, "id");
            final int _columnIndexOfName = a1.b_2.a(cursor, "name");
            final int _columnIndexOfUserId = a1.b_2.a(cursor, "userid");
            final int _columnIndexOfUserName = a1.b_2.a(cursor, "username");
            final int _columnIndexOfUserType = a1.b_2.a(cursor, "usertype");
            // An empty table returns an empty list.
            final List<PaymentRequestUser> _result = new ArrayList<PaymentRequestUser>(cursor.getCount());
            while(cursor.moveToNext()) {
                final PaymentRequestUser _item;
                final int _tmpId;
                _tmpId = cursor.getInt(_columnIndexOfId);
                final String _tmpName;
                // SQL NULL maps to a Java null rather than being read with getString.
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
            // Unlike getAllLive, the statement is released right after this single use, after the
            // cursor is closed.
            _statement.G();
        }
    }

}
