package app.recharge;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Data access for operator_table. Writes run between g and h, and k is reached only after the
 * statement succeeds. Reads map every column back into OperatorItem, and null string columns stay
 * null.
 */
public final class OperatorDaoImpl implements RechargeDao {
    public final y0.q_2 database;

    public final y0.j_2<OperatorItem> insertAdapter;

    public final y0.w_2 deleteAdapter;

    public OperatorDaoImpl(final y0.q_2 __db) {
        this.database = __db;
        this.insertAdapter = new y0.j_2<OperatorItem>(__db) {
            @Override
            public String c() {
                // With OR ABORT, a row that breaks a table constraint is not replaced; the insert
                // fails instead. LoginResponseHandler2 clears the table before inserting a
                // non-empty list.
                return "INSERT OR ABORT INTO `operator_table` (`id`,`name`,`operatortype`,`rechargetype`,`rctype`,`imageurl`,`inputsetup`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void e(c1.e_2 stmt, OperatorItem entity) {
                stmt.n(1, entity.id);
                // A null string takes the u branch, so a null never reaches m.
                if (entity.name == null) {
                    stmt.u(2);
                } else {
                    stmt.m(2, entity.name);
                }
                if (entity.operatorType == null) {
                    stmt.u(3);
                } else {
                    stmt.m(3, entity.operatorType);
                }
                if (entity.rechargeType == null) {
                    stmt.u(4);
                } else {
                    stmt.m(4, entity.rechargeType);
                }
                final int _tmp;
                // rcType is stored as 1 or 0. On reading, any nonzero value becomes true, so 1
                // maps to true and 0 maps to false.
                _tmp = entity.rcType ? 1 : 0;
                stmt.n(5, _tmp);
                if (entity.imageUrl == null) {
                    stmt.u(6);
                } else {
                    stmt.m(6, entity.imageUrl);
                }
                if (entity.inputSetup == null) {
                    stmt.u(7);
                } else {
                    stmt.m(7, entity.inputSetup);
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteAdapter = new y0.w_2(__db) {
            @Override
            public String c() {
                return "DELETE FROM operator_table";
            }
        };
    }

    @Override
    public void insert(final OperatorItem item) {
        // If f throws, k is skipped but h still runs in finally.
        this.database.b();
        this.database.a();
        this.database.g();
        try {
            this.insertAdapter.f(item);
            this.database.k();
        } finally {
            this.database.h();
        }
    }

    @Override
    public void deleteAll() {
        this.database.b();
        // The statement comes from deleteAdapter and is handed back through d in finally, even
        // when p throws.
        final c1.e_2 _stmt = this.deleteAdapter.a();
        this.database.a();
        this.database.g();
        try {
            _stmt.p();
            this.database.k();
        } finally {
            this.database.h();
            this.deleteAdapter.d(_stmt);
        }
    }

    @Override
    public LiveData<List<OperatorItem>> observeAll() {
        final String _sql = "SELECT * FROM operator_table ORDER BY id";
        final y0.s_2 _statement = y0.s_2.e(_sql, 0);
        return this.database.e.b(new String[] {"operator_table"}, false, new Callable<List<OperatorItem>>() {
            @Override
            public List<OperatorItem> call() {
                final Cursor _cursor = a1.c_2.a(OperatorDaoImpl.this.database, _statement, false, null);
                try {
                    // Column indexes are looked up once per query, before the row loop.
                    final int _cursorIndexOfId = a1.b_2.a(_cursor, "id");
                    final int _cursorIndexOfName = a1.b_2.a(_cursor, "name");
                    final int _cursorIndexOfOperatortype = a1.b_2.a(_cursor, "operatortype");
                    final int _cursorIndexOfRechargetype = a1.b_2.a(_cursor, "rechargetype");
                    final int _cursorIndexOfRctype = a1.b_2.a(_cursor, "rctype");
                    final int _cursorIndexOfImageurl = a1.b_2.a(_cursor, "imageurl");
                    final int _cursorIndexOfInputsetup = a1.b_2.a(_cursor, "inputsetup");
                    // The list is sized from getCount, so it does not regrow while rows are added.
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
                    // Closing in finally frees the cursor even if mapping a row throws.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.G();
            }
        });
    }

    @Override
    public List<OperatorItem> findAllByKey(final String key) {
        final String _sql = "SELECT * FROM operator_table WHERE operatortype = ?";
        final y0.s_2 _statement = y0.s_2.e(_sql, 1);
        int _argIndex = 1;
        if (key == null) {
            _statement.u(_argIndex);
        } else {
            _statement.m(_argIndex, key);
        }
        this.database.b();
        final Cursor _cursor = a1.c_2.a(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = a1.b_2.a(_cursor, "id");
            final int _cursorIndexOfName = a1.b_2.a(_cursor, "name");
            final int _cursorIndexOfOperatortype = a1.b_2.a(_cursor, "operatortype");
            final int _cursorIndexOfRechargetype = a1.b_2.a(_cursor, "rechargetype");
            final int _cursorIndexOfRctype = a1.b_2.a(_cursor, "rctype");
            final int _cursorIndexOfImageurl = a1.b_2.a(_cursor, "imageurl");
            final int _cursorIndexOfInputsetup = a1.b_2.a(_cursor, "inputsetup");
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
            // Each call builds its own statement, so it is released right after the cursor closes.
            _statement.G();
        }
    }

    @Override
    public List<OperatorItem> getAll() {
        // Rows are sorted by operatortype only, so operators of the same type come in no fixed
        // order.
        final String _sql = "SELECT * FROM operator_table ORDER BY operatortype";
        final y0.s_2 _statement = y0.s_2.e(_sql, 0);
        this.database.b();
        final Cursor _cursor = a1.c_2.a(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = a1.b_2.a(_cursor, "id");
            final int _cursorIndexOfName = a1.b_2.a(_cursor, "name");
            final int _cursorIndexOfOperatortype = a1.b_2.a(_cursor, "operatortype");
            final int _cursorIndexOfRechargetype = a1.b_2.a(_cursor, "rechargetype");
            final int _cursorIndexOfRctype = a1.b_2.a(_cursor, "rctype");
            final int _cursorIndexOfImageurl = a1.b_2.a(_cursor, "imageurl");
            final int _cursorIndexOfInputsetup = a1.b_2.a(_cursor, "inputsetup");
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
            _statement.G();
        }
    }

    @Override
    public OperatorItem findByKey(final String key) {
        final String _sql = "SELECT * FROM operator_table WHERE name = ?";
        final y0.s_2 _statement = y0.s_2.e(_sql, 1);
        int _argIndex = 1;
        if (key == null) {
            _statement.u(_argIndex);
        } else {
            _statement.m(_argIndex, key);
        }
        this.database.b();
        final Cursor _cursor = a1.c_2.a(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = a1.b_2.a(_cursor, "id");
            final int _cursorIndexOfName = a1.b_2.a(_cursor, "name");
            final int _cursorIndexOfOperatortype = a1.b_2.a(_cursor, "operatortype");
            final int _cursorIndexOfRechargetype = a1.b_2.a(_cursor, "rechargetype");
            final int _cursorIndexOfRctype = a1.b_2.a(_cursor, "rctype");
            final int _cursorIndexOfImageurl = a1.b_2.a(_cursor, "imageurl");
            final int _cursorIndexOfInputsetup = a1.b_2.a(_cursor, "inputsetup");
            final OperatorItem _result;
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
            _cursor.close();
            _statement.G();
        }
    }
}
