package app.recharge;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class CacheViewModel extends AndroidViewModel {

    public CacheRepository repository;

    // Constructor initializing the repository
    public CacheViewModel(Application application) {
        super(application);
        repository = new CacheRepository(application);
    }

    // Insert a new item
    public void insert(CacheItem item) {
        // AsyncTask.execute runs tasks one at a time on a shared serial executor, so an insert
        // followed by deleteAll runs in that order.
        new CacheRepository.InsertAsyncTask(repository.dao).execute(item);
    }

    // Delete all items
    public void deleteAll() {

        new CacheRepository.DeleteAsyncTask(repository.dao).execute();
    }
}
