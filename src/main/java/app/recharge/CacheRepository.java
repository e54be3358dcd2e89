/*
 * Holds the MenuDao from the shared CloudDatabase and wraps its delete, insert and load-all calls
 * in AsyncTask subclasses, so they run on a background thread rather than the caller's. The
 * constructor must run before any task is built, because the tasks take the dao it fetched.
 * allItems is obtained from the dao once, at construction.
 */
package app.recharge;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.cloud.sirimultirecharge.CloudDatabase;

import java.util.List;

public class CacheRepository {
    public MenuDao dao;
    public LiveData<List<CacheItem>> allItems;

    public CacheRepository(Application application) {
        CloudDatabase database = CloudDatabase.getInstance(application);
        dao = database.menuDao();
        // Fetched once here; holders of allItems see whatever the dao's LiveData delivers from
        // then on.
        allItems = dao.observeAll();
    }

    public static class DeleteAsyncTask extends AsyncTask<Void, Void, Void> {
        public MenuDao dao;
        public DeleteAsyncTask(MenuDao dao) {
            this.dao = dao;
        }

        @Override
        public Void doInBackground(Void... voids) {
            dao.deleteAll();
            return null;
        }
    }

    public static class InsertAsyncTask extends AsyncTask<CacheItem, Void, Void> {
        public MenuDao dao;

        public InsertAsyncTask(MenuDao dao) {
            this.dao = dao;
        }
        @Override
        public Void doInBackground(CacheItem... cacheItems) {
            // Only the first argument is inserted; any further items passed to execute are
            // ignored, and a call with no items throws ArrayIndexOutOfBoundsException.
            dao.insert(cacheItems[0]);
            return null;
        }
    }

    /**
     * Unlike the other two tasks, this is an inner class, so each instance holds a reference to
     * its CacheRepository and must be created through one; it returns the dao's full list as the
     * task result.
     */
    public class LoadAllAsyncTask extends AsyncTask<Void, Void, List<CacheItem>> {
        public MenuDao dao;

        public LoadAllAsyncTask(MenuDao dao) {
            this.dao = dao;
        }
        @Override
        public List<CacheItem> doInBackground(Void... voids) {
            return dao.getAll();
        }
    }
}
