package app.recharge;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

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
     * Every operation goes through this database object, and both adapters are built on it.
     */
    public final y0.q_2 database;

    public final y0.j_2<ImageGalleryItem> insertionAdapter;

    public final y0.w_2 deletionAdapter;

    public ImageGalleryDaoImpl(y0.q_2 database) {
        this.database = database;
        // INSERT OR ABORT: a constraint conflict aborts the statement instead of replacing a row.
        this.insertionAdapter = new y0.j_2<ImageGalleryItem>(database) {
            @Override
            public String c() {
                return "INSERT OR ABORT INTO `imagegallerylist_table` (`id`,`name`,`description`,`imageurl`,`action`,`target`) VALUES (?,?,?,?,?,?)";
            }

            // Binds placeholders 1 to 6 in column order: id, name, description, imageurl, action,
            // target. id is bound directly; each string field takes u when null, else m with its
            // value.
            @Override
            public void e(c1.e_2 statement, ImageGalleryItem imagegalleryitem) {
                statement.n(1, imagegalleryitem.id);
                if (imagegalleryitem.name == null) {
                    statement.u(2);
                } else {
                    statement.m(2, imagegalleryitem.name);
                }
                if (imagegalleryitem.description == null) {
                    statement.u(3);
                } else {
                    statement.m(3, imagegalleryitem.description);
                }
                if (imagegalleryitem.imageUrl == null) {
                    statement.u(4);
                } else {
                    statement.m(4, imagegalleryitem.imageUrl);
                }
                if (imagegalleryitem.action == null) {
                    statement.u(5);
                } else {
                    statement.m(5, imagegalleryitem.action);
                }
                if (imagegalleryitem.target == null) {
                    statement.u(6);
                } else {
                    statement.m(6, imagegalleryitem.target);
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // Deletes every row; the statement has no WHERE clause.
        this.deletionAdapter = new y0.w_2(database) {
            @Override
            public String c() {
                final String query = "DELETE FROM imagegallerylist_table";
                return query;
            }
        };
    }

    /**
     * Call order as shown: b, a, then g, the insert, k only if the insert returned, and h in
     * finally whether or not it threw.
     */
    @Override
    public void insert(final ImageGalleryItem item) {
        this.database.b();
        this.database.a();
        this.database.g();
        try {
            this.insertionAdapter.f(item);
            this.database.k();
        } finally {
            this.database.h();
        }
    }

    @Override
    public void deleteAll() {
        this.database.b();
        // The statement is taken before g and handed back with d in finally, after h, even when
        // execution throws.
        final c1.e_2 stmt = this.deletionAdapter.a();
        this.database.a();
        this.database.g();
        try {
            stmt.p();
            this.database.k();
        } finally {
            this.database.h();
            this.deletionAdapter.d(stmt);
        }
    }

    @Override
    public List<ImageGalleryItem> getAllImages() {
        // Rows come back ordered by id.
        final String query = "SELECT * FROM imagegallerylist_table ORDER BY id";
        final y0.s_2 statement = y0.s_2.e(query, 0);
        this.database.b();
        final Cursor queryCursor = a1.c_2.a(database, statement, false, null);
        try {
            // Column indexes are looked up by name once, before the loop, so rows need no name
            // lookups.
            final int cursorIndexOfId = a1.b_2.a(queryCursor, "id");
            final int cursorIndexOfName = a1.b_2.a(queryCursor, "name");
            final int cursorIndexOfDescription = a1.b_2.a(queryCursor, "description");
            final int cursorIndexOfImageUrl = a1.b_2.a(queryCursor, "imageurl");
            final int cursorIndexOfAction = a1.b_2.a(queryCursor, "action");
            final int cursorIndexOfTarget = a1.b_2.a(queryCursor, "target");

            // Sized to the row count; an empty table gives an empty list, never null.
            final List<ImageGalleryItem> result = new ArrayList<>(queryCursor.getCount());

            while (queryCursor.moveToNext()) {
                final ImageGalleryItem item;
                // id is read as a plain int and is never null-checked, unlike the text columns.
                final int rowId = queryCursor.getInt(cursorIndexOfId);
                final String rowName;
                // Each text column is checked with isNull first, so a NULL column becomes a null
                // field.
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
                item = new ImageGalleryItem(rowId, rowName, rowDescription, rowImageUrl, rowAction,
                        rowTarget);
                result.add(item);
            }
            return result;
        } finally {
            // The cursor is closed and G is called on the statement on every exit, including
            // exceptions.
            queryCursor.close();
            statement.G();
        }
    }

    /**
     * The same query and row mapping as getAllImages. Here call only closes its cursor; G runs in
     * finalize, so the statement outlives each call.
     */
    @Override
    public LiveData<List<ImageGalleryItem>> getImagesLiveData() {
        final String query = "SELECT * FROM imagegallerylist_table ORDER BY id";
        final y0.s_2 statement = y0.s_2.e(query, 0);
        return this.database.e.b(new String[]{"imagegallerylist_table"}, false, new Callable() {
            @Override
            protected void finalize() {
                statement.G();
            }

            @Override
            public List<ImageGalleryItem> call() {
                final Cursor queryCursor = a1.c_2.a(database, statement, false, null);
                try {
                    final int cursorIndexOfId = a1.b_2.a(queryCursor, "id");
                    final int cursorIndexOfName = a1.b_2.a(queryCursor, "name");
                    final int cursorIndexOfDescription = a1.b_2.a(queryCursor, "description");
                    final int cursorIndexOfImageUrl = a1.b_2.a(queryCursor, "imageurl");
                    final int cursorIndexOfAction = a1.b_2.a(queryCursor, "action");
                    final int cursorIndexOfTarget = a1.b_2.a(queryCursor, "target");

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
                    queryCursor.close();
                }
            }
        });
    }
}
