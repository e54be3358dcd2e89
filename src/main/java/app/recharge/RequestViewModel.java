/*
 * Holds one RequestRepository for as long as this AndroidViewModel lives and starts each write as
 * a new AsyncTask on the repository's DAO. As a result, insert and deleteAll return at once, and
 * the change happens later off the main thread.
 */
package app.recharge;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class RequestViewModel extends AndroidViewModel {

    public RequestRepository repository;

    public RequestViewModel(Application application) {
        super(application);

        this.repository = new RequestRepository(application);

    }

    public void insert(ImageGalleryItem item) {
        new RequestRepository.InsertTask(repository.dao).execute(item);
    }

    public void deleteAll() {
        new RequestRepository.DeleteAllTask(repository.dao).execute();
    }

}
