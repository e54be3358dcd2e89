package com.cloud.sirimultirecharge;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.CircleDao;
import app.recharge.CircleDaoImpl;
import app.recharge.ImageGalleryDao;
import app.recharge.ImageGalleryDaoImpl;
import app.recharge.MenuDao;
import app.recharge.MenuDaoImpl;
import dao.OperatorDao;
import app.recharge.OperatorDaoImpl;
import app.recharge.PaymentRequestUserDao;
import app.recharge.PaymentRequestUserDaoImpl;
import app.recharge.PaymentUserDao;
import app.recharge.PaymentUserDaoImpl;
import dao.UserDao;
import app.recharge.UserDaoImpl;

/**
 * Database over seven tables. Each DAO is created lazily, at most once, and then shared by every
 * caller.
 */
public final class CloudDatabase_Impl extends CloudDatabase {
  /**
   * The DAO fields are volatile so that the unlocked read in each accessor sees a fully built
   * instance once another thread has published it inside the synchronized block.
   */
  public volatile CircleDao _circleDao;

  public volatile ImageGalleryDao _imageGalleryDao;

  public volatile MenuDao _menuDao;

  public volatile OperatorDao _operatorDao;

  public volatile PaymentRequestUserDao _paymentRequestUserDao;

  public volatile PaymentUserDao _paymentUserDao;

  public volatile UserDao _userDao;

  @Override
  public c1.b_2 d(y0.g_2 configuration) {
    // The first hex string passed after this callback must be identical to the one written into
    // room_master_table below. A schema change means changing both together.
    final y0.r_2 _openCallback = new y0.r_2(configuration, new y0.r_2.a_2(1) {
      @Override
      public void a(c1.a_2 _db) {
        // Every statement uses IF NOT EXISTS, so running this on a file that already has the
        // tables leaves them and their rows untouched. Only user_table uses AUTOINCREMENT, so its
        // ids are never reused after deletes, while ids in the other tables can be.
        _db.l("CREATE TABLE IF NOT EXISTS `user_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userid` TEXT, `username` TEXT, `password` TEXT, `mpin` TEXT, `name` TEXT, `usertype` TEXT, `balance` TEXT, `dmrbalance` TEXT, `notification` TEXT)");
        _db.l("CREATE TABLE IF NOT EXISTS `operator_table` (`id` INTEGER NOT NULL, `name` TEXT, `operatortype` TEXT, `rechargetype` TEXT, `rctype` INTEGER NOT NULL, `imageurl` TEXT, `inputsetup` TEXT, PRIMARY KEY(`id`))");
        _db.l("CREATE TABLE IF NOT EXISTS `circle_table` (`id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        _db.l("CREATE TABLE IF NOT EXISTS `paymentuserlist_table` (`id` INTEGER NOT NULL, `name` TEXT, `userid` TEXT, `username` TEXT, `usertype` TEXT, PRIMARY KEY(`id`))");
        _db.l("CREATE TABLE IF NOT EXISTS `paymentrequestuserlist_table` (`id` INTEGER NOT NULL, `name` TEXT, `userid` TEXT, `username` TEXT, `usertype` TEXT, PRIMARY KEY(`id`))");
        _db.l("CREATE TABLE IF NOT EXISTS `menulist_table` (`id` INTEGER NOT NULL, `name` TEXT, `title` TEXT, `imageurl` TEXT, PRIMARY KEY(`id`))");
        _db.l("CREATE TABLE IF NOT EXISTS `imagegallerylist_table` (`id` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `imageurl` TEXT, `action` TEXT, `target` TEXT, PRIMARY KEY(`id`))");
        _db.l("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed key 42 keeps exactly one row in room_master_table however
        // often this runs.
        _db.l("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '54f9a64baa5b38873ec298856d7b8fb1')");
      }

      // Each table as declared here is compared with the same-named table read from the open
      // database. The first mismatch returns false, naming that table with both descriptions in
      // the message, and later tables are not examined. Only when all seven match is true
      // returned.
      @Override
      public y0.r_2.b_2 b(c1.a_2 _db) {
        // The capacity equals the table's column count: 10 here, then 7, 2, 5, 5, 4 and 6 below.
        final HashMap<String, a1.d_2.a_2> _columnsUser = new HashMap<String, a1.d_2.a_2>(10);
        // These entries must mirror the CREATE statement. id is the only key column and the only
        // one carrying true and 1. Every other column has false and 0.
        _columnsUser.put("id", new a1.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsUser.put("userid", new a1.d_2.a_2("userid", "TEXT", false, 0, null, 1));
        _columnsUser.put("username", new a1.d_2.a_2("username", "TEXT", false, 0, null, 1));
        _columnsUser.put("password", new a1.d_2.a_2("password", "TEXT", false, 0, null, 1));
        _columnsUser.put("mpin", new a1.d_2.a_2("mpin", "TEXT", false, 0, null, 1));
        _columnsUser.put("name", new a1.d_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsUser.put("usertype", new a1.d_2.a_2("usertype", "TEXT", false, 0, null, 1));
        _columnsUser.put("balance", new a1.d_2.a_2("balance", "TEXT", false, 0, null, 1));
        _columnsUser.put("dmrbalance", new a1.d_2.a_2("dmrbalance", "TEXT", false, 0, null, 1));
        _columnsUser.put("notification", new a1.d_2.a_2("notification", "TEXT", false, 0, null, 1));
        // No table declares foreign keys or indices, so these sets stay empty. Adding either to a
        // CREATE statement without adding it here makes the comparison fail.
        final HashSet<a1.d_2.b_2> _foreignKeysUser = new HashSet<a1.d_2.b_2>(0);
        final HashSet<a1.d_2.d_3> _indicesUser = new HashSet<a1.d_2.d_3>(0);
        final a1.d_2 _infoUser = new a1.d_2("user_table", _columnsUser, _foreignKeysUser, _indicesUser);
        final a1.d_2 _existingUser = a1.d_2.a(_db, "user_table");
        if (!_infoUser.equals(_existingUser)) {
          return new y0.r_2.b_2(false, "user_table(com.cloud.sirimultirecharge.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, a1.d_2.a_2> _columnsOperator = new HashMap<String, a1.d_2.a_2>(7);
        _columnsOperator.put("id", new a1.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsOperator.put("name", new a1.d_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsOperator.put("operatortype", new a1.d_2.a_2("operatortype", "TEXT", false, 0, null, 1));
        _columnsOperator.put("rechargetype", new a1.d_2.a_2("rechargetype", "TEXT", false, 0, null, 1));
        // rctype is the one non-key column declared NOT NULL above, hence true here. Dropping NOT
        // NULL on only one side makes the operator_table check fail.
        _columnsOperator.put("rctype", new a1.d_2.a_2("rctype", "INTEGER", true, 0, null, 1));
        _columnsOperator.put("imageurl", new a1.d_2.a_2("imageurl", "TEXT", false, 0, null, 1));
        _columnsOperator.put("inputsetup", new a1.d_2.a_2("inputsetup", "TEXT", false, 0, null, 1));
        final HashSet<a1.d_2.b_2> _foreignKeysOperator = new HashSet<a1.d_2.b_2>(0);
        final HashSet<a1.d_2.d_3> _indicesOperator = new HashSet<a1.d_2.d_3>(0);
        final a1.d_2 _infoOperator = new a1.d_2("operator_table", _columnsOperator, _foreignKeysOperator, _indicesOperator);
        final a1.d_2 _existingOperator = a1.d_2.a(_db, "operator_table");
        if (!_infoOperator.equals(_existingOperator)) {
          return new y0.r_2.b_2(false, "operator_table(com.cloud.sirimultirecharge.Operator).\n"
                  + " Expected:\n" + _infoOperator + "\n"
                  + " Found:\n" + _existingOperator);
        }
        final HashMap<String, a1.d_2.a_2> _columnsCircle = new HashMap<String, a1.d_2.a_2>(2);
        _columnsCircle.put("id", new a1.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsCircle.put("name", new a1.d_2.a_2("name", "TEXT", false, 0, null, 1));
        final HashSet<a1.d_2.b_2> _foreignKeysCircle = new HashSet<a1.d_2.b_2>(0);
        final HashSet<a1.d_2.d_3> _indicesCircle = new HashSet<a1.d_2.d_3>(0);
        final a1.d_2 _infoCircle = new a1.d_2("circle_table", _columnsCircle, _foreignKeysCircle, _indicesCircle);
        final a1.d_2 _existingCircle = a1.d_2.a(_db, "circle_table");
        if (!_infoCircle.equals(_existingCircle)) {
          return new y0.r_2.b_2(false, "circle_table(com.cloud.sirimultirecharge.Circle).\n"
                  + " Expected:\n" + _infoCircle + "\n"
                  + " Found:\n" + _existingCircle);
        }
        final HashMap<String, a1.d_2.a_2> _columnsPaymentUserList = new HashMap<String, a1.d_2.a_2>(5);
        _columnsPaymentUserList.put("id", new a1.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsPaymentUserList.put("name", new a1.d_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsPaymentUserList.put("userid", new a1.d_2.a_2("userid", "TEXT", false, 0, null, 1));
        _columnsPaymentUserList.put("username", new a1.d_2.a_2("username", "TEXT", false, 0, null, 1));
        _columnsPaymentUserList.put("usertype", new a1.d_2.a_2("usertype", "TEXT", false, 0, null, 1));
        final HashSet<a1.d_2.b_2> _foreignKeysPaymentUserList = new HashSet<a1.d_2.b_2>(0);
        final HashSet<a1.d_2.d_3> _indicesPaymentUserList = new HashSet<a1.d_2.d_3>(0);
        final a1.d_2 _infoPaymentUserList = new a1.d_2("paymentuserlist_table", _columnsPaymentUserList, _foreignKeysPaymentUserList, _indicesPaymentUserList);
        final a1.d_2 _existingPaymentUserList = a1.d_2.a(_db, "paymentuserlist_table");
        if (!_infoPaymentUserList.equals(_existingPaymentUserList)) {
          return new y0.r_2.b_2(false, "paymentuserlist_table(com.cloud.sirimultirecharge.PaymentUserList).\n"
                  + " Expected:\n" + _infoPaymentUserList + "\n"
                  + " Found:\n" + _existingPaymentUserList);
        }
        final HashMap<String, a1.d_2.a_2> _columnsPaymentRequestUserList = new HashMap<String, a1.d_2.a_2>(5);
        _columnsPaymentRequestUserList.put("id", new a1.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsPaymentRequestUserList.put("name", new a1.d_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsPaymentRequestUserList.put("userid", new a1.d_2.a_2("userid", "TEXT", false, 0, null, 1));
        _columnsPaymentRequestUserList.put("username", new a1.d_2.a_2("username", "TEXT", false, 0, null, 1));
        _columnsPaymentRequestUserList.put("usertype", new a1.d_2.a_2("usertype", "TEXT", false, 0, null, 1));
        final HashSet<a1.d_2.b_2> _foreignKeysPaymentRequestUserList = new HashSet<a1.d_2.b_2>(0);
        final HashSet<a1.d_2.d_3> _indicesPaymentRequestUserList = new HashSet<a1.d_2.d_3>(0);
        final a1.d_2 _infoPaymentRequestUserList = new a1.d_2("paymentrequestuserlist_table", _columnsPaymentRequestUserList, _foreignKeysPaymentRequestUserList, _indicesPaymentRequestUserList);
        final a1.d_2 _existingPaymentRequestUserList = a1.d_2.a(_db, "paymentrequestuserlist_table");
        if (!_infoPaymentRequestUserList.equals(_existingPaymentRequestUserList)) {
          return new y0.r_2.b_2(false, "paymentrequestuserlist_table(com.cloud.sirimultirecharge.PaymentRequestUserList).\n"
                  + " Expected:\n" + _infoPaymentRequestUserList + "\n"
                  + " Found:\n" + _existingPaymentRequestUserList);
        }
        final HashMap<String, a1.d_2.a_2> _columnsMenuList = new HashMap<String, a1.d_2.a_2>(4);
        _columnsMenuList.put("id", new a1.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsMenuList.put("name", new a1.d_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsMenuList.put("title", new a1.d_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsMenuList.put("imageurl", new a1.d_2.a_2("imageurl", "TEXT", false, 0, null, 1));
        final HashSet<a1.d_2.b_2> _foreignKeysMenuList = new HashSet<a1.d_2.b_2>(0);
        final HashSet<a1.d_2.d_3> _indicesMenuList = new HashSet<a1.d_2.d_3>(0);
        final a1.d_2 _infoMenuList = new a1.d_2("menulist_table", _columnsMenuList, _foreignKeysMenuList, _indicesMenuList);
        final a1.d_2 _existingMenuList = a1.d_2.a(_db, "menulist_table");
        if (!_infoMenuList.equals(_existingMenuList)) {
          return new y0.r_2.b_2(false, "menulist_table(com.cloud.sirimultirecharge.MenuList).\n"
                  + " Expected:\n" + _infoMenuList + "\n"
                  + " Found:\n" + _existingMenuList);
        }
        final HashMap<String, a1.d_2.a_2> _columnsImageGalleryList = new HashMap<String, a1.d_2.a_2>(6);
        _columnsImageGalleryList.put("id", new a1.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsImageGalleryList.put("name", new a1.d_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsImageGalleryList.put("description", new a1.d_2.a_2("description", "TEXT", false, 0, null, 1));
        _columnsImageGalleryList.put("imageurl", new a1.d_2.a_2("imageurl", "TEXT", false, 0, null, 1));
        _columnsImageGalleryList.put("action", new a1.d_2.a_2("action", "TEXT", false, 0, null, 1));
        _columnsImageGalleryList.put("target", new a1.d_2.a_2("target", "TEXT", false, 0, null, 1));
        final HashSet<a1.d_2.b_2> _foreignKeysImageGalleryList = new HashSet<a1.d_2.b_2>(0);
        final HashSet<a1.d_2.d_3> _indicesImageGalleryList = new HashSet<a1.d_2.d_3>(0);
        final a1.d_2 _infoImageGalleryList = new a1.d_2("imagegallerylist_table", _columnsImageGalleryList, _foreignKeysImageGalleryList, _indicesImageGalleryList);
        final a1.d_2 _existingImageGalleryList = a1.d_2.a(_db, "imagegallerylist_table");
        if (!_infoImageGalleryList.equals(_existingImageGalleryList)) {
          return new y0.r_2.b_2(false, "imagegallerylist_table(com.cloud.sirimultirecharge.ImageGalleryList).\n"
                  + " Expected:\n" + _infoImageGalleryList + "\n"
                  + " Found:\n" + _existingImageGalleryList);
        }
        // Reached only when all seven tables matched.
        return new y0.r_2.b_2(true, null);
      }
    }, "54f9a64baa5b38873ec298856d7b8fb1", "ad91d3bcf6c57da96b178038e572c1b8");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // A null context is rejected with IllegalArgumentException before the open callback is handed
    // on.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    return new d1.b_2(_context, _name, _openCallback, false);
  }

  @Override
  public Map<Class<?>, List<Class<?>>> e() {
    // Each DAO maps to Collections.emptyList(), which is immutable. Adding to one of these lists
    // throws UnsupportedOperationException.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDao.class, Collections.emptyList());
    _typeConvertersMap.put(OperatorDao.class, Collections.emptyList());
    _typeConvertersMap.put(CircleDao.class, Collections.emptyList());
    _typeConvertersMap.put(PaymentUserDao.class, Collections.emptyList());
    _typeConvertersMap.put(PaymentRequestUserDao.class, Collections.emptyList());
    _typeConvertersMap.put(MenuDao.class, Collections.emptyList());
    _typeConvertersMap.put(ImageGalleryDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public y0.o_2 c() {
    // Both maps are empty because there are no shadow tables and no views. The seven names passed
    // after them must stay in step with the tables created above.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new y0.o_2(this, _shadowTablesMap, _viewTables, "user_table","operator_table","circle_table","paymentuserlist_table","paymentrequestuserlist_table","menulist_table","imagegallerylist_table");
  }

  @Override
  public CircleDao circleDao() {
    // The unlocked check skips the lock once the DAO exists. The second check inside the lock
    // makes sure that two threads passing the first check together still create only one
    // CircleDaoImpl.
    if (_circleDao != null) {
      return _circleDao;
    } else {
      synchronized(this) {
        if(_circleDao == null) {
          _circleDao = new CircleDaoImpl(this);
        }
        return _circleDao;
      }
    }
  }

  @Override
  public ImageGalleryDao imageGalleryDao() {
    // Same double-checked pattern as circleDao(), locking on this database.
    if (_imageGalleryDao != null) {
      return _imageGalleryDao;
    } else {
      synchronized(this) {
        if(_imageGalleryDao == null) {
          _imageGalleryDao = new ImageGalleryDaoImpl(this);
        }
        return _imageGalleryDao;
      }
    }
  }

  @Override
  public MenuDao menuDao() {
    // Same double-checked pattern. Every accessor locks on this, so the first creation of
    // different DAOs is serialized.
    if (_menuDao != null) {
      return _menuDao;
    } else {
      synchronized(this) {
        if(_menuDao == null) {
          _menuDao = new MenuDaoImpl(this);
        }
        return _menuDao;
      }
    }
  }

  @Override
  public OperatorDao operatorDao() {
    // Same double-checked pattern as circleDao().
    if (_operatorDao != null) {
      return _operatorDao;
    } else {
      synchronized(this) {
        if(_operatorDao == null) {
          _operatorDao = new OperatorDaoImpl(this);
        }
        return _operatorDao;
      }
    }
  }

  @Override
  public PaymentRequestUserDao paymentRequestUserDao() {
    // Same double-checked pattern as circleDao().
    if (_paymentRequestUserDao != null) {
      return _paymentRequestUserDao;
    } else {
      synchronized(this) {
        if(_paymentRequestUserDao == null) {
          _paymentRequestUserDao = new PaymentRequestUserDaoImpl(this);
        }
        return _paymentRequestUserDao;
      }
    }
  }

  @Override
  public PaymentUserDao paymentUserDao() {
    // Same double-checked pattern as circleDao().
    if (_paymentUserDao != null) {
      return _paymentUserDao;
    } else {
      synchronized(this) {
        if(_paymentUserDao == null) {
          _paymentUserDao = new PaymentUserDaoImpl(this);
        }
        return _paymentUserDao;
      }
    }
  }

  @Override
  public UserDao userDao() {
    // Same double-checked pattern as circleDao(). The instance is built with this database and
    // returned to every later caller.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDaoImpl(this);
        }
        return _userDao;
      }
    }
  }
}
