/*
 * Sets up a Room database of seven tables and hands out one DAO object per table group.
 * createOpenHelper builds a RoomOpenHelper at schema version 1, whose delegate creates, drops and
 * checks the tables, and on each open stores the database handle and starts the invalidation
 * tracker. The tracker lists the same seven tables that clearAllTables empties in one transaction.
 * Each DAO accessor builds its object lazily on first call and reuses it afterwards, using the
 * volatile fields and a lock on this database.
 */
package com.cloud.sirimultirecharge;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.recharge.IdNameDao;
import app.recharge.CircleDaoImpl;
import app.recharge.ImageGalleryDao;
import app.recharge.ImageGalleryDaoImpl;
import app.recharge.MenuDao;
import app.recharge.MenuDaoImpl;
import app.recharge.RechargeDao;
import app.recharge.OperatorDaoImpl;
import app.recharge.PaymentRequestUserDao;
import app.recharge.PaymentRequestUserDaoImpl;
import app.recharge.PaymentUserDao;
import app.recharge.PaymentUserDaoImpl;
import app.recharge.RechargeRecordDao;
import app.recharge.UserDaoImpl;

/**
 * Each method marked as overriding fills in a part CloudDatabase leaves open: the open helper, the
 * table reset, the converter map, the tracker and the seven DAO getters.
 */
public final class CloudDatabase_Impl extends CloudDatabase {
  /**
   * Each DAO field stays null until its accessor first runs and is then set at most once, under
   * the lock on this object. volatile lets the unlocked first read in the accessor see a fully
   * built object rather than a half-set reference.
   */
  public volatile IdNameDao _circleDao;

  public volatile ImageGalleryDao _imageGalleryDao;

  public volatile MenuDao _menuDao;

  /**
   * Backs rechargeDao() and holds an OperatorDaoImpl.
   */
  public volatile RechargeDao _operatorDao;

  public volatile PaymentRequestUserDao _paymentRequestUserDao;

  public volatile PaymentUserDao _paymentUserDao;

  /**
   * Backs rechargeRecordDao() and holds a UserDaoImpl.
   */
  public volatile RechargeRecordDao _userDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version the delegate describes. RoomOpenHelper uses it to decide between
    // creating the schema, running migrations or validating what is already on disk.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs when the database file is new, and after dropAllTables on a destructive rebuild. IF
        // NOT EXISTS makes a repeat run leave existing tables and their rows alone.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userid` TEXT, `username` TEXT, `password` TEXT, `mpin` TEXT, `name` TEXT, `usertype` TEXT, `balance` TEXT, `dmrbalance` TEXT, `notification` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `operator_table` (`id` INTEGER NOT NULL, `name` TEXT, `operatortype` TEXT, `rechargetype` TEXT, `rctype` INTEGER NOT NULL, `imageurl` TEXT, `inputsetup` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `circle_table` (`id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `paymentuserlist_table` (`id` INTEGER NOT NULL, `name` TEXT, `userid` TEXT, `username` TEXT, `usertype` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `paymentrequestuserlist_table` (`id` INTEGER NOT NULL, `name` TEXT, `userid` TEXT, `username` TEXT, `usertype` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `menulist_table` (`id` INTEGER NOT NULL, `name` TEXT, `title` TEXT, `imageurl` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `imagegallerylist_table` (`id` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `imageurl` TEXT, `action` TEXT, `target` TEXT, PRIMARY KEY(`id`))");
        // The master table holds a single row keyed 42 with the schema's identity hash. On later
        // opens RoomOpenHelper reads that row back and compares it with the first hash passed to
        // it below; a different value stops the open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '54f9a64baa5b38873ec298856d7b8fb1')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `user_table`");
        _db.execSQL("DROP TABLE IF EXISTS `operator_table`");
        _db.execSQL("DROP TABLE IF EXISTS `circle_table`");
        _db.execSQL("DROP TABLE IF EXISTS `paymentuserlist_table`");
        _db.execSQL("DROP TABLE IF EXISTS `paymentrequestuserlist_table`");
        _db.execSQL("DROP TABLE IF EXISTS `menulist_table`");
        _db.execSQL("DROP TABLE IF EXISTS `imagegallerylist_table`");
      }

      // The builder registers no callbacks, so there is nothing to tell on create.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Storing the handle first gives the base class's query and transaction methods a database
        // to work on. The tracker setup then prepares the bookkeeping it needs to record writes to
        // the seven tables listed in createInvalidationTracker.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each column records its SQL type, whether it is NOT NULL, and its place in the primary
        // key (1 for the first key column, 0 when it is not part of the key), with no default
        // value. The map size matches the column count, ten here.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(10);
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUser.put("userid", new TableInfo.Column("userid", "TEXT", false, 0, null, 1));
        _columnsUser.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, 1));
        _columnsUser.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, 1));
        _columnsUser.put("mpin", new TableInfo.Column("mpin", "TEXT", false, 0, null, 1));
        _columnsUser.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsUser.put("usertype", new TableInfo.Column("usertype", "TEXT", false, 0, null, 1));
        _columnsUser.put("balance", new TableInfo.Column("balance", "TEXT", false, 0, null, 1));
        _columnsUser.put("dmrbalance", new TableInfo.Column("dmrbalance", "TEXT", false, 0, null, 1));
        _columnsUser.put("notification", new TableInfo.Column("notification", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user_table", _columnsUser, _foreignKeysUser, _indicesUser);
        // Reads the live table's columns, foreign keys and indices. A table that does not exist
        // yields an empty description, which never equals the expected one, so a missing table
        // fails here too.
        final TableInfo _existingUser = TableInfo.read(_db, "user_table");
        // Any difference in name, type, nullability or key position fails the check. For example,
        // a user_table whose id were not the primary key would give position 0 instead of 1 and
        // stop the open, with both descriptions in the message.
        if (!_infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "user_table(com.cloud.sirimultirecharge.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, TableInfo.Column> _columnsOperator = new HashMap<String, TableInfo.Column>(7);
        _columnsOperator.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsOperator.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsOperator.put("operatortype", new TableInfo.Column("operatortype", "TEXT", false, 0, null, 1));
        _columnsOperator.put("rechargetype", new TableInfo.Column("rechargetype", "TEXT", false, 0, null, 1));
        // rctype is the only column outside a primary key that is declared NOT NULL, matching the
        // schema in createAllTables; a stored table that lets it be null fails the comparison.
        _columnsOperator.put("rctype", new TableInfo.Column("rctype", "INTEGER", true, 0, null, 1));
        _columnsOperator.put("imageurl", new TableInfo.Column("imageurl", "TEXT", false, 0, null, 1));
        _columnsOperator.put("inputsetup", new TableInfo.Column("inputsetup", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOperator = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOperator = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOperator = new TableInfo("operator_table", _columnsOperator, _foreignKeysOperator, _indicesOperator);
        final TableInfo _existingOperator = TableInfo.read(_db, "operator_table");
        if (!_infoOperator.equals(_existingOperator)) {
          return new RoomOpenHelper.ValidationResult(false, "operator_table(com.cloud.sirimultirecharge.Operator).\n"
                  + " Expected:\n" + _infoOperator + "\n"
                  + " Found:\n" + _existingOperator);
        }
        // Same check for the two-column circle table, keyed by id.
        final HashMap<String, TableInfo.Column> _columnsCircle = new HashMap<String, TableInfo.Column>(2);
        _columnsCircle.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCircle.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCircle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCircle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCircle = new TableInfo("circle_table", _columnsCircle, _foreignKeysCircle, _indicesCircle);
        final TableInfo _existingCircle = TableInfo.read(_db, "circle_table");
        if (!_infoCircle.equals(_existingCircle)) {
          return new RoomOpenHelper.ValidationResult(false, "circle_table(com.cloud.sirimultirecharge.Circle).\n"
                  + " Expected:\n" + _infoCircle + "\n"
                  + " Found:\n" + _existingCircle);
        }
        // The two payment user tables have identical columns but are checked separately, because
        // each table must match on its own.
        final HashMap<String, TableInfo.Column> _columnsPaymentUserList = new HashMap<String, TableInfo.Column>(5);
        _columnsPaymentUserList.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPaymentUserList.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsPaymentUserList.put("userid", new TableInfo.Column("userid", "TEXT", false, 0, null, 1));
        _columnsPaymentUserList.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, 1));
        _columnsPaymentUserList.put("usertype", new TableInfo.Column("usertype", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaymentUserList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPaymentUserList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaymentUserList = new TableInfo("paymentuserlist_table", _columnsPaymentUserList, _foreignKeysPaymentUserList, _indicesPaymentUserList);
        final TableInfo _existingPaymentUserList = TableInfo.read(_db, "paymentuserlist_table");
        if (!_infoPaymentUserList.equals(_existingPaymentUserList)) {
          return new RoomOpenHelper.ValidationResult(false, "paymentuserlist_table(com.cloud.sirimultirecharge.PaymentUserList).\n"
                  + " Expected:\n" + _infoPaymentUserList + "\n"
                  + " Found:\n" + _existingPaymentUserList);
        }
        final HashMap<String, TableInfo.Column> _columnsPaymentRequestUserList = new HashMap<String, TableInfo.Column>(5);
        _columnsPaymentRequestUserList.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPaymentRequestUserList.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsPaymentRequestUserList.put("userid", new TableInfo.Column("userid", "TEXT", false, 0, null, 1));
        _columnsPaymentRequestUserList.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, 1));
        _columnsPaymentRequestUserList.put("usertype", new TableInfo.Column("usertype", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaymentRequestUserList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPaymentRequestUserList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaymentRequestUserList = new TableInfo("paymentrequestuserlist_table", _columnsPaymentRequestUserList, _foreignKeysPaymentRequestUserList, _indicesPaymentRequestUserList);
        final TableInfo _existingPaymentRequestUserList = TableInfo.read(_db, "paymentrequestuserlist_table");
        if (!_infoPaymentRequestUserList.equals(_existingPaymentRequestUserList)) {
          return new RoomOpenHelper.ValidationResult(false, "paymentrequestuserlist_table(com.cloud.sirimultirecharge.PaymentRequestUserList).\n"
                  + " Expected:\n" + _infoPaymentRequestUserList + "\n"
                  + " Found:\n" + _existingPaymentRequestUserList);
        }
        // Same check for the four-column menu table.
        final HashMap<String, TableInfo.Column> _columnsMenuList = new HashMap<String, TableInfo.Column>(4);
        _columnsMenuList.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMenuList.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsMenuList.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsMenuList.put("imageurl", new TableInfo.Column("imageurl", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMenuList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMenuList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMenuList = new TableInfo("menulist_table", _columnsMenuList, _foreignKeysMenuList, _indicesMenuList);
        final TableInfo _existingMenuList = TableInfo.read(_db, "menulist_table");
        if (!_infoMenuList.equals(_existingMenuList)) {
          return new RoomOpenHelper.ValidationResult(false, "menulist_table(com.cloud.sirimultirecharge.MenuList).\n"
                  + " Expected:\n" + _infoMenuList + "\n"
                  + " Found:\n" + _existingMenuList);
        }
        // The last table checked; reaching the success return means all seven matched.
        final HashMap<String, TableInfo.Column> _columnsImageGalleryList = new HashMap<String, TableInfo.Column>(6);
        _columnsImageGalleryList.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsImageGalleryList.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsImageGalleryList.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsImageGalleryList.put("imageurl", new TableInfo.Column("imageurl", "TEXT", false, 0, null, 1));
        _columnsImageGalleryList.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, 1));
        _columnsImageGalleryList.put("target", new TableInfo.Column("target", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImageGalleryList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImageGalleryList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImageGalleryList = new TableInfo("imagegallerylist_table", _columnsImageGalleryList, _foreignKeysImageGalleryList, _indicesImageGalleryList);
        final TableInfo _existingImageGalleryList = TableInfo.read(_db, "imagegallerylist_table");
        if (!_infoImageGalleryList.equals(_existingImageGalleryList)) {
          return new RoomOpenHelper.ValidationResult(false, "imagegallerylist_table(com.cloud.sirimultirecharge.ImageGalleryList).\n"
                  + " Expected:\n" + _infoImageGalleryList + "\n"
                  + " Found:\n" + _existingImageGalleryList);
        }
        // Success carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "54f9a64baa5b38873ec298856d7b8fb1", "ad91d3bcf6c57da96b178038e572c1b8");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // The context is required to build the helper configuration, so a null context fails here,
    // before any database work.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The name comes straight from the configuration. For SQLite open helpers a null name means an
    // in-memory database that is not kept between runs.
    return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build());
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the database was built to allow main-thread
    // queries, because seven deletes can block the UI.
    assertNotMainThread();
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      // All the deletes share one transaction, so a failure partway leaves every table as it was
      // instead of half cleared.
      beginTransaction();
      _db.execSQL("DELETE FROM `user_table`");
      _db.execSQL("DELETE FROM `operator_table`");
      _db.execSQL("DELETE FROM `circle_table`");
      _db.execSQL("DELETE FROM `paymentuserlist_table`");
      _db.execSQL("DELETE FROM `paymentrequestuserlist_table`");
      _db.execSQL("DELETE FROM `menulist_table`");
      _db.execSQL("DELETE FROM `imagegallerylist_table`");
      // Without this mark, endTransaction rolls back all the deletes.
      setTransactionSuccessful();
    } finally {
      // In finally so the transaction is always closed, whether it was committed or not, and the
      // connection is never left inside an open transaction.
      endTransaction();
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RechargeRecordDao.class, Collections.emptyList());
    _typeConvertersMap.put(RechargeDao.class, Collections.emptyList());
    _typeConvertersMap.put(IdNameDao.class, Collections.emptyList());
    _typeConvertersMap.put(PaymentUserDao.class, Collections.emptyList());
    _typeConvertersMap.put(PaymentRequestUserDao.class, Collections.emptyList());
    _typeConvertersMap.put(MenuDao.class, Collections.emptyList());
    _typeConvertersMap.put(ImageGalleryDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_table","operator_table","circle_table","paymentuserlist_table","paymentrequestuserlist_table","menulist_table","imagegallerylist_table");
  }

  @Override
  public IdNameDao circleDao() {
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
  public RechargeDao rechargeDao() {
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
  public RechargeRecordDao rechargeRecordDao() {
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
