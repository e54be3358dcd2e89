/*
 * Gives access to image-gallery records in the shared CloudDatabase. The constructor takes the DAO
 * from the singleton database and keeps its LiveData of all images. The nested AsyncTasks run
 * insert, delete-all and read-all on a background thread so that DAO calls stay off the UI thread.
 */
package app.recharge;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.cloud.sirimultirecharge.CloudDatabase;

import java.util.List;

public class RequestRepository {

    public ImageGalleryDao dao;
    public LiveData<List<ImageGalleryItem>> allRecords;

    public RequestRepository(Application application) {

        CloudDatabase clouddb = CloudDatabase.getInstance(application);

        dao = clouddb.imageGalleryDao();
        allRecords = dao.getImagesLiveData();

    }

    public static class InsertTask extends AsyncTask<ImageGalleryItem, Void, Void> {

        public ImageGalleryDao dao;

        public InsertTask(ImageGalleryDao dao) {
            this.dao = dao;
        }

        @Override
        public Void doInBackground(ImageGalleryItem... items) {

            // Only items[0] is written, so extra arguments are ignored and a call with no items
            // fails with an index error.
            dao.insert(items[0]);
            return null;
        }
    }

    public static class DeleteAllTask extends AsyncTask<Void, Void, Void> {

        public ImageGalleryDao dao;

        public DeleteAllTask(ImageGalleryDao dao) {
            this.dao = dao;
        }

        @Override
        public Void doInBackground(Void... voids) {
            dao.deleteAll();
            return null;
        }
    }

    public class GetAllTask extends AsyncTask<Void, Void, List<ImageGalleryItem>> {

        public ImageGalleryDao dao;

        public GetAllTask(ImageGalleryDao dao) {
            this.dao = dao;
        }

        @Override
        public List<ImageGalleryItem> doInBackground(Void... items) {
            return dao.getAllImages();
        }

    }

}
