package app.recharge;

import android.app.Application;

public class CacheViewModel extends v0.a_2 {

    public CacheRepository repository;

    // Constructor initializing the repository
    public CacheViewModel(Application application) {
        super(application);
        repository = new CacheRepository(application);
    }

    // Insert a new item
    public void insert(CacheItem item) {
        // AsyncTask.execute runs tasks one at a time on a shared serial executor, so an insert
        // followed by clearAll runs in that order.
        new CacheRepository.InsertAsyncTask(repository.dao).execute(item);
    }

    // Delete all items
    public void clearAll() {

        new CacheRepository.DeleteAsyncTask(repository.dao).execute();
    }
}
