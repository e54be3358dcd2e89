package app.recharge;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CircleDaoImpl implements CircleDao {
  public final y0.q_2 __db;

  public final y0.j_2<CircleEntity> __insertionAdapterOfCircleEntity;

  public final y0.w_2 __preparedStmtOfClearTable;

  public CircleDaoImpl(y0.q_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfCircleEntity = new y0.j_2<CircleEntity>(__db) {
      @Override
      public String c() {
        return "INSERT OR ABORT INTO `circle_table` (`id`,`name`) VALUES (?,?)";
      }

      @Override
      public void e(c1.e_2 stmt, CircleEntity value) {
        stmt.n(1, value.a);
        if (value.b == null) {
          stmt.u(2);
        } else {
          stmt.m(2, value.b);
        }
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.__preparedStmtOfClearTable = new y0.w_2(__db) {
      @Override
      public String c() {
        final String _query = "DELETE FROM circle_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(final CircleEntity data) {
    __db.b();
    __db.a();
    __db.g();
    try {
      __insertionAdapterOfCircleEntity.f(data);
      __db.k();
    } finally {
      __db.h();
    }
  }

  @Override
  public LiveData<List<CircleEntity>> getAllLive() {
    final String _sql = "SELECT * FROM circle_table ORDER BY id";
    final y0.s_2 _statement = y0.s_2.e(_sql, 0);
    return __db.e.b(new String[]{"circle_table"}, false, new Callable<List<CircleEntity>>() {
      @Override
      public List<CircleEntity> call() {
        final Cursor _cursor = a1.c_2.a(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = a1.b_2.a(_cursor, "id");
          final int _cursorIndexOfName = a1.b_2.a(_cursor, "name");
          final List<CircleEntity> _result = new ArrayList<CircleEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CircleEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item = new CircleEntity(_tmpId,_tmpName);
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
  public void deleteAll() {
    __db.b();
    final c1.e_2 _stmt = __preparedStmtOfClearTable.a();
    __db.a();
    __db.g();
    try {
      _stmt.p();
      __db.k();
    } finally {
      __db.h();
      __preparedStmtOfClearTable.d(_stmt);
    }
  }

  @Override
  public List<CircleEntity> getAll() {
    final String _sql = "SELECT * FROM circle_table ORDER BY id";
    final y0.s_2 _statement = y0.s_2.e(_sql, 0);
    __db.b();
    final Cursor _cursor = a1.c_2.a(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = a1.b_2.a(_cursor, "id");
      final int _cursorIndexOfName = a1.b_2.a(_cursor, "name");
      final List<CircleEntity> _result = new ArrayList<CircleEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CircleEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item = new CircleEntity(_tmpId,_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.G();
    }
  }
}
