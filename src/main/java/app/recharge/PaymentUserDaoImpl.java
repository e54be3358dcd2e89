package app.recharge;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.cloud.sirimultirecharge.PaymentUserList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import a1.b_2;
import a1.c_2;
import c1.e_2;
import y0.j_2;
import y0.q_2;
import y0.s_2;
import y0.w_2;

/**
 * Reads and writes paymentuserlist_table. Each write runs between paired calls on the database,
 * and the closing call sits in a finally block so it runs even when the write throws.
 */
public final class PaymentUserDaoImpl implements PaymentUserDao {
    public final q_2 __db;
    public final j_2<PaymentUserList> __insertionAdapterOfPaymentUserList;
    public final w_2 __preparedStmtOfDeleteAll;

    public PaymentUserDaoImpl(q_2 database) {
        this.__db = database;
        this.__insertionAdapterOfPaymentUserList = new j_2(database) {
            @Override
            public String c() {
                // Column order here fixes the placeholder indexes 1 to 5 bound in e below, so
                // changing one means changing the other. OR ABORT makes a constraint violation
                // fail the statement rather than replace the existing row.
                return "INSERT OR ABORT INTO `paymentuserlist_table` (`id`,`name`,`userid`,`username`,`usertype`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void e(e_2 statement, Object item) {
                PaymentUserList value = (PaymentUserList) item;
                // id is always bound as a number. Each text column gets SQL NULL when its getter
                // returns null, so a null field is never passed to the text binder.
                statement.n(1, value.getId());
                if (value.getName() == null) {
                    statement.u(2);
                } else {
                    statement.m(2, value.getName());
                }
                if (value.getUserid() == null) {
                    statement.u(3);
                } else {
                    statement.m(3, value.getUserid());
                }
                if (value.getUsername() == null) {
                    statement.u(4);
                } else {
                    statement.m(4, value.getUsername());
                }
                if (value.getUsertype() == null) {
                    statement.u(5);
                } else {
                    statement.m(5, value.getUsertype());
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteAll = new w_2(database) {
            @Override
            public String c() {
                // There is no WHERE clause, so every row is removed.
                return "DELETE FROM paymentuserlist_table";
            }
        };
    }

    @Override
    public void insert(PaymentUserList user) {
        this.__db.b();
        this.__db.a();
        this.__db.g();
        try {
            this.__insertionAdapterOfPaymentUserList.f(user);
            // Reached only when f returns normally. If f throws, k is skipped and h still runs
            // from the finally block.
            this.__db.k();
        } finally {
            this.__db.h();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.b();
        // The statement is taken before the try and handed back through d in finally, so it is
        // returned even when execution throws.
        e_2 _stmt = this.__preparedStmtOfDeleteAll.a();
        this.__db.a();
        this.__db.g();
        try {
            _stmt.p();
            this.__db.k();
        } finally {
            this.__db.h();
            this.__preparedStmtOfDeleteAll.d(_stmt);
        }
    }

    @Override
    public List<PaymentUserList> getAll() {
        // No bound arguments. Rows come back in ascending id order, and an empty table gives an
        // empty list, not null.
        s_2 _statement = s_2.e("SELECT * FROM paymentuserlist_table ORDER BY id", 0);
        this.__db.b();
        Cursor _cursor = c_2.a(this.__db, _statement, false, null);
        try {
            // Indexes are looked up by column name once, before the loop, so the mapping does not
            // depend on the column order of SELECT *.
            int _cursorIndexOfId = b_2.a(_cursor, "id");
            int _cursorIndexOfName = b_2.a(_cursor, "name");
            int _cursorIndexOfUserid = b_2.a(_cursor, "userid");
            int _cursorIndexOfUsername = b_2.a(_cursor, "username");
            int _cursorIndexOfUsertype = b_2.a(_cursor, "usertype");
            List<PaymentUserList> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new PaymentUserList(_cursor.getInt(_cursorIndexOfId), _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName), _cursor.isNull(_cursorIndexOfUserid) ? null : _cursor.getString(_cursorIndexOfUserid), _cursor.isNull(_cursorIndexOfUsername) ? null : _cursor.getString(_cursorIndexOfUsername), _cursor.isNull(_cursorIndexOfUsertype) ? null : _cursor.getString(_cursorIndexOfUsertype)));
            }
            return _result;
        } finally {
            // Both the cursor close and G run on every path, including when mapping a row throws.
            _cursor.close();
            _statement.G();
        }
    }

    @Override
    public LiveData<List<PaymentUserList>> getAllLiveData() {
        final s_2 _statement = s_2.e("SELECT * FROM paymentuserlist_table ORDER BY id", 0);
        // The same statement object serves every run of the callable below. For that reason call
        // only closes its cursor, and G runs only from finalize.
        return this.__db.e.b(new String[]{"paymentuserlist_table"}, false, new Callable<List<PaymentUserList>>() {
            @Override
            public List<PaymentUserList> call() throws Exception {
                Cursor _cursor = c_2.a(PaymentUserDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = b_2.a(_cursor, "id");
                    int _cursorIndexOfName = b_2.a(_cursor, "name");
                    int _cursorIndexOfUserid = b_2.a(_cursor, "userid");
                    int _cursorIndexOfUsername = b_2.a(_cursor, "username");
                    int _cursorIndexOfUsertype = b_2.a(_cursor, "usertype");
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
                _statement.G();
            }
        });
    }
}
