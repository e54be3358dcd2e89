package app.recharge;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.cloud.sirimultirecharge.CloudDatabase;

import java.util.List;

public class CacheRepository {
    public ItemDao dao;
    public LiveData<List<CacheItem>> allItems;

    /**
     * allItems is fetched once here and then shared, so callers observe it instead of querying
     * again.
     */
    public CacheRepository(Application application) {
        CloudDatabase database = CloudDatabase.getInstance(application);
        dao = database.thirdDao();
        allItems = dao.observeAll();
    }

    /**
     * doInBackground runs on a background thread, which keeps deleteAll off the main thread.
     */
    public static class DeleteAsyncTask extends AsyncTask<Void, Void, Void> {
        public ItemDao dao;
        public DeleteAsyncTask(ItemDao dao) {
            this.dao = dao;
        }

        @Override
        public Void doInBackground(Void... voids) {
            dao.deleteAll();
            return null;
        }
    }

    public static class InsertAsyncTask extends AsyncTask<CacheItem, Void, Void> {
        public ItemDao dao;

        public InsertAsyncTask(ItemDao dao) {
            this.dao = dao;
        }
        @Override
        public Void doInBackground(CacheItem... cacheItems) {
            // Only the first item is inserted and any extra arguments are ignored. Calling with
            // none throws ArrayIndexOutOfBoundsException.
            dao.insert(cacheItems[0]);
            return null;
        }
    }

    /**
     * Unlike the two tasks above, this class is not static, so each instance holds its
     * CacheRepository.
     */
    public class LoadAllAsyncTask extends AsyncTask<Void, Void, Object> {
        public ItemDao dao;

        public LoadAllAsyncTask(ItemDao dao) {
            this.dao = dao;
        }
        @Override
        public Object doInBackground(Void... voids) {
            return dao.getAll();
        }
    }
}
