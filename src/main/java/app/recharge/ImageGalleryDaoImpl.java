/*
 * Data access for the imagegallerylist_table table, built around one RoomDatabase that every
 * method uses. The constructor prepares a reusable insert adapter and a shared delete statement,
 * and insert and deleteAll each run inside their own transaction. Both readers run the same
 * id-ordered SELECT and map each cursor row into an ImageGalleryItem. getAllImages reads once on
 * the calling thread, while getImagesLiveData hands a Callable to Room's invalidation tracker so
 * the query runs again whenever that table is reported changed. The insert, delete and snapshot
 * paths assert they are off the main thread, so callers must use a background thread.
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

/**
 * Dao implementation for the image gallery table.
 * <p>
 * Allows for the management of the database, notably adding and removing entries.
 *
 */
@SuppressWarnings("unchecked")
public final class ImageGalleryDaoImpl implements ImageGalleryDao {
    /**
     * Used by all methods for transactions, thread checks and queries.
     */
    public final RoomDatabase database;

    /**
     * Binds an item's six fields to the INSERT placeholders and is reused for every insert call.
     */
    public final EntityInsertionAdapter<ImageGalleryItem> insertionAdapter;

    /**
     * Holds the single DELETE statement, which is acquired and released around each deleteAll call
     * so the compiled statement can be reused.
     */
    public final SharedSQLiteStatement deletionAdapter;

    public ImageGalleryDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ImageGalleryItem>(database) {
            @Override
            public String createQuery() {
                // With INSERT OR ABORT, a row whose id already exists fails with a constraint
                // error and aborts the statement instead of replacing the existing row.
                return "INSERT OR ABORT INTO `imagegallerylist_table` (`id`,`name`,`description`,`imageurl`,`action`,`target`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ImageGalleryItem imagegalleryitem) {
                // Placeholders are 1-based and follow the column order in createQuery, so index 1
                // is id and index 6 is target; id is bound as a long and never as null.
                statement.bindLong(1, imagegalleryitem.id);
                // Each nullable string column is bound to SQL NULL when its field is null, rather
                // than passing null to bindString.
                if (imagegalleryitem.name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, imagegalleryitem.name);
                }
                if (imagegalleryitem.description == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, imagegalleryitem.description);
                }
                if (imagegalleryitem.imageUrl == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, imagegalleryitem.imageUrl);
                }
                if (imagegalleryitem.action == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, imagegalleryitem.action);
                }
                if (imagegalleryitem.target == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, imagegalleryitem.target);
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // The statement text never changes, so one compiled statement can be shared across
        // deleteAll calls; with no WHERE clause it removes every row.
        this.deletionAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM imagegallerylist_table";
                return query;
            }
        };
    }

    @Override
    public void insert(final ImageGalleryItem item) {
        // Both checks throw rather than let blocking database work run on the main thread or
        // inside a coroutine-based transaction.
        this.database.assertNotMainThread();
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        // setTransactionSuccessful is reached only if the insert did not throw; on a duplicate id
        // or other failure, endTransaction rolls the write back and the exception reaches the
        // caller.
        try {
            this.insertionAdapter.insert(item);
            this.database.setTransactionSuccessful();
        } finally {
            // Always ends the transaction, committing only when it was marked successful.
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotMainThread();
        // The statement is acquired before the transaction begins and is released only after the
        // transaction ends, in the finally block, so it is returned even if the delete throws.
        final SupportSQLiteStatement stmt = this.deletionAdapter.acquire();
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The affected-row count is discarded, so clearing an already empty table is not an
            // error.
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deletionAdapter.release(stmt);
        }
    }

    @Override
    public List<ImageGalleryItem> getAllImages() {
        // Rows come back ordered by id; the query has no bind arguments, which is why 0 is passed
        // to acquire.
        final String query = "SELECT * FROM imagegallerylist_table ORDER BY id";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 0);
        this.database.assertNotMainThread();
        // The read runs outside a transaction; false asks for the cursor without copying it, and
        // the null cancellation signal means the query cannot be cancelled.
        final Cursor queryCursor = DBUtil.query(database, statement, false, null);
        try {
            // Column indexes are looked up once by name before the loop, and a missing column
            // throws instead of reading the wrong field.
            final int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(queryCursor, "id");
            final int cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(queryCursor, "name");
            final int cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(queryCursor, "description");
            final int cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(queryCursor, "imageurl");
            final int cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(queryCursor, "action");
            final int cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(queryCursor, "target");

            // The list is sized from the row count so it need not grow; an empty table returns an
            // empty list, not null.
            final List<ImageGalleryItem> result = new ArrayList<>(queryCursor.getCount());

            while (queryCursor.moveToNext()) {
                final ImageGalleryItem item;
                // id is read as an int, and every other column keeps SQL NULL as a Java null.
                final int rowId = queryCursor.getInt(cursorIndexOfId);
                final String rowName;
                if (queryCursor.isNull(cursorIndexOfName)) {
                    rowName = null;
                } else {
                    rowName = queryCursor.getString(cursorIndexOfName);
                }
                final String rowDescription;
                if (queryCursor.isNull(cursorIndexOfDescription)) {
                    rowDescription = null;
                } else {
                    rowDescription = queryCursor.getString(cursorIndexOfDescription);
                }
                final String rowImageUrl;
                if (queryCursor.isNull(cursorIndexOfImageUrl)) {
                    rowImageUrl = null;
                } else {
                    rowImageUrl = queryCursor.getString(cursorIndexOfImageUrl);
                }
                final String rowAction;
                if (queryCursor.isNull(cursorIndexOfAction)) {
                    rowAction = null;
                } else {
                    rowAction = queryCursor.getString(cursorIndexOfAction);
                }
                final String rowTarget;
                if (queryCursor.isNull(cursorIndexOfTarget)) {
                    rowTarget = null;
                } else {
                    rowTarget = queryCursor.getString(cursorIndexOfTarget);
                }
                // Constructor arguments follow the column order: id, name, description, imageurl,
                // action, target.
                item = new ImageGalleryItem(rowId, rowName, rowDescription, rowImageUrl, rowAction,
                        rowTarget);
                result.add(item);
            }
            return result;
        } finally {
            // The cursor is closed and the pooled query released whether mapping succeeds or
            // throws, so the statement must not be used after this point.
            queryCursor.close();
            statement.release();
        }
    }

    @Override
    public LiveData<List<ImageGalleryItem>> getImagesLiveData() {
        // Runs the same query and mapping as getAllImages, but the statement stays acquired for as
        // long as the Callable lives.
        final String query = "SELECT * FROM imagegallerylist_table ORDER BY id";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 0);
        // Registering the table name means any write to it, such as insert or deleteAll, triggers
        // a new query; false means the computation is not wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"imagegallerylist_table"}, false, new Callable() {
            @Override
            protected void finalize() {
                // Releases the shared query only when the Callable is garbage collected, because
                // every new run of call reuses the same statement.
                statement.release();
            }

            @Override
            public List<ImageGalleryItem> call() {
                // Each invalidation runs this again and produces a fresh list for observers.
                final Cursor queryCursor = DBUtil.query(database, statement, false, null);
                try {
                    final int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(queryCursor, "id");
                    final int cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(queryCursor, "name");
                    final int cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(queryCursor, "description");
                    final int cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(queryCursor, "imageurl");
                    final int cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(queryCursor, "action");
                    final int cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(queryCursor, "target");

                    final List<ImageGalleryItem> result = new ArrayList<>(queryCursor.getCount());

                    while (queryCursor.moveToNext()) {
                        final ImageGalleryItem item;
                        final int rowId = queryCursor.getInt(cursorIndexOfId);
                        final String rowName;
                        if (queryCursor.isNull(cursorIndexOfName)) {
                            rowName = null;
                        } else {
                            rowName = queryCursor.getString(cursorIndexOfName);
                        }

                        final String rowDescription;
                        if (queryCursor.isNull(cursorIndexOfDescription)) {
                            rowDescription = null;
                        } else {
                            rowDescription = queryCursor.getString(cursorIndexOfDescription);
                        }

                        final String rowImageUrl;
                        if (queryCursor.isNull(cursorIndexOfImageUrl)) {
                            rowImageUrl = null;
                        } else {
                            rowImageUrl = queryCursor.getString(cursorIndexOfImageUrl);
                        }

                        final String rowAction;
                        if (queryCursor.isNull(cursorIndexOfAction)) {
                            rowAction = null;
                        } else {
                            rowAction = queryCursor.getString(cursorIndexOfAction);
                        }

                        final String rowTarget;
                        if (queryCursor.isNull(cursorIndexOfTarget)) {
                            rowTarget = null;
                        } else {
                            rowTarget = queryCursor.getString(cursorIndexOfTarget);
                        }

                        item = new ImageGalleryItem(rowId, rowName, rowDescription, rowImageUrl,
                                rowAction, rowTarget);
                        result.add(item);
                    }
                    return result;
                } finally {
                    // Only the cursor is closed here, because later runs still need the statement.
                    queryCursor.close();
                }
            }
        });
    }
}
