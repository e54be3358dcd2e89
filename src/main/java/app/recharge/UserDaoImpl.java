package app.recharge;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class UserDaoImpl implements UserDao {
  public final y0.q_2 __db;

  public final y0.j_2<UserDetails> __insertionAdapterOfUserDetails;

  public final y0.i_2<UserDetails> __updateAdapterOfUserDetails;

  public final y0.w_2 __preparedStmtOfDeleteAll;

  public UserDaoImpl(y0.q_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserDetails = new y0.j_2<UserDetails>(__db) {
      @Override
      public String c() {
        return "INSERT OR ABORT INTO `user_table` (`id`,`userid`,`username`,`password`,`mpin`,`name`,`usertype`,`balance`,`dmrbalance`,`notification`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void e(c1.e_2 stmt, UserDetails value) {
        stmt.n(1, value.a);
        if (value.b == null) {
          stmt.u(2);
        } else {
          stmt.m(2, value.b);
        }
        if (value.c == null) {
          stmt.u(3);
        } else {
          stmt.m(3, value.c);
        }
        if (value.d == null) {
          stmt.u(4);
        } else {
          stmt.m(4, value.d);
        }
        if (value.e == null) {
          stmt.u(5);
        } else {
          stmt.m(5, value.e);
        }
        if (value.f == null) {
          stmt.u(6);
        } else {
          stmt.m(6, value.f);
        }
        if (value.g == null) {
          stmt.u(7);
        } else {
          stmt.m(7, value.g);
        }
        if (value.h == null) {
          stmt.u(8);
        } else {
          stmt.m(8, value.h);
        }
        if (value.i == null) {
          stmt.u(9);
        } else {
          stmt.m(9, value.i);
        }
        if (value.j == null) {
          stmt.u(10);
        } else {
          stmt.m(10, value.j);
        }
      }
    };
    new AtomicBoolean(false);
    this.__updateAdapterOfUserDetails = new y0.i_2<UserDetails>(__db) {
      @Override
      public String c() {
        return "UPDATE OR ABORT `user_table` SET `id` = ?,`userid` = ?,`username` = ?,`password` = ?,`mpin` = ?,`name` = ?,`usertype` = ?,`balance` = ?,`dmrbalance` = ?,`notification` = ? WHERE `id` = ?";
      }

      @Override
      public void e(c1.e_2 stmt, UserDetails value) {
        stmt.n(1, value.a);
        if (value.b == null) {
          stmt.u(2);
        } else {
          stmt.m(2, value.b);
        }
        if (value.c == null) {
          stmt.u(3);
        } else {
          stmt.m(3, value.c);
        }
        if (value.d == null) {
          stmt.u(4);
        } else {
          stmt.m(4, value.d);
        }
        if (value.e == null) {
          stmt.u(5);
        } else {
          stmt.m(5, value.e);
        }
        if (value.f == null) {
          stmt.u(6);
        } else {
          stmt.m(6, value.f);
        }
        if (value.g == null) {
          stmt.u(7);
        } else {
          stmt.m(7, value.g);
        }
        if (value.h == null) {
          stmt.u(8);
        } else {
          stmt.m(8, value.h);
        }
        if (value.i == null) {
          stmt.u(9);
        } else {
          stmt.m(9, value.i);
        }
        if (value.j == null) {
          stmt.u(10);
        } else {
          stmt.m(10, value.j);
        }
        stmt.n(11, value.a);
      }
    };
    this.__preparedStmtOfDeleteAll = new y0.w_2(__db) {
      @Override
      public String c() {
        final String _query = "DELETE FROM user_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(final UserDetails user) {
    __db.b();
    __db.a();
    __db.g();
    try {
      __insertionAdapterOfUserDetails.f(user);
      __db.k();
    } finally {
      __db.h();
    }
  }

  @Override
  public UserDetails getOne() {
    final String _sql = "SELECT * FROM user_table LIMIT 1";
    final y0.s_2 _statement = y0.s_2.e(_sql, 0);
    __db.b();
    final Cursor _cursor = a1.c_2.a(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = a1.b_2.a(_cursor, "id");
      final int _cursorIndexOfUserid = a1.b_2.a(_cursor, "userid");
      final int _cursorIndexOfUsername = a1.b_2.a(_cursor, "username");
      final int _cursorIndexOfPassword = a1.b_2.a(_cursor, "password");
      final int _cursorIndexOfMpin = a1.b_2.a(_cursor, "mpin");
      final int _cursorIndexOfName = a1.b_2.a(_cursor, "name");
      final int _cursorIndexOfUsertype = a1.b_2.a(_cursor, "usertype");
      final int _cursorIndexOfBalance = a1.b_2.a(_cursor, "balance");
      final int _cursorIndexOfDmrbalance = a1.b_2.a(_cursor, "dmrbalance");
      final int _cursorIndexOfNotification = a1.b_2.a(_cursor, "notification");
      final UserDetails _result;
      if(_cursor.moveToFirst()) {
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
        _result = new UserDetails(_tmpUserid,_tmpUsername,_tmpPassword,_tmpMpin,_tmpName,_tmpUsertype,_tmpBalance,_tmpDmrbalance,_tmpNotification);
        _result.a = _cursor.getInt(_cursorIndexOfId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.G();
    }
  }

  @Override
  public LiveData<List<UserDetails>> getAllLive() {
    final String _sql = "SELECT * FROM user_table ORDER BY id";
    final y0.s_2 _statement = y0.s_2.e(_sql, 0);
    return __db.e.b(new String[]{"user_table"}, false, new Callable<List<UserDetails>>() {
      @Override
      public List<UserDetails> call() {
        final Cursor _cursor = a1.c_2.a(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = a1.b_2.a(_cursor, "id");
          final int _cursorIndexOfUserid = a1.b_2.a(_cursor, "userid");
          final int _cursorIndexOfUsername = a1.b_2.a(_cursor, "username");
          final int _cursorIndexOfPassword = a1.b_2.a(_cursor, "password");
          final int _cursorIndexOfMpin = a1.b_2.a(_cursor, "mpin");
          final int _cursorIndexOfName = a1.b_2.a(_cursor, "name");
          final int _cursorIndexOfUsertype = a1.b_2.a(_cursor, "usertype");
          final int _cursorIndexOfBalance = a1.b_2.a(_cursor, "balance");
          final int _cursorIndexOfDmrbalance = a1.b_2.a(_cursor, "dmrbalance");
          final int _cursorIndexOfNotification = a1.b_2.a(_cursor, "notification");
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
        _statement.G();
      }
    });
  }

  @Override
  public void delete(final UserDetails user) {
    __db.b();
    __db.a();
    __db.g();
    try {
      final c1.e_2 _stmt = __updateAdapterOfUserDetails.a();
      try {
        __updateAdapterOfUserDetails.e(_stmt, user);
        _stmt.p();
      } finally {
        __updateAdapterOfUserDetails.d(_stmt);
      }
      __db.k();
    } finally {
      __db.h();
    }
  }

  @Override
  public void deleteAll() {
    __db.b();
    final c1.e_2 _stmt = __preparedStmtOfDeleteAll.a();
    __db.a();
    __db.g();
    try {
      _stmt.p();
      __db.k();
    } finally {
      __db.h();
      __preparedStmtOfDeleteAll.d(_stmt);
    }
  }
}
