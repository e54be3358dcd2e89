/*
 * Wraps the circle table of the shared CloudDatabase. It offers a LiveData list for observers,
 * plus AsyncTask classes that delete, insert or read circles off the main thread through one
 * IdNameDao.
 */
package app.recharge;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.cloud.sirimultirecharge.CloudDatabase;

import java.util.List;

public class CircleRepository {
    public IdNameDao circleDao;
    public LiveData<List<IdAndName>> circles;

    public CircleRepository(Application application) {
        CloudDatabase db = CloudDatabase.getInstance(application);
        circleDao = db.circleDao();
        // Obtained once in the constructor, so every observer of circles shares this single
        // LiveData.
        circles = circleDao.getAllLive();
    }

    public static class DeleteAllCirclesTask extends AsyncTask<Void, Void, Void> {
        public IdNameDao circleDao;

        public DeleteAllCirclesTask(IdNameDao idNameDao) {
            circleDao = idNameDao;
        }

        @Override
        public Void doInBackground(Void... voids) {
            circleDao.deleteAll();
            return null;
        }
    }

    public static class InsertCircleTask extends AsyncTask<IdAndName, Void, Void> {
        public IdNameDao circleDao;

        public InsertCircleTask(IdNameDao idNameDao) {
            circleDao = idNameDao;
        }

        @Override
        public Void doInBackground(IdAndName... circles) {
            // Only the first argument is stored: extra items passed to execute are ignored, and a
            // call with no items throws ArrayIndexOutOfBoundsException.
            circleDao.insert(circles[0]);
            return null;
        }
    }

    /**
     * This is a non-static inner class, so callers need a repository instance to create it, as in
     * repository.new GetAllCirclesTask(...).
     */
    public class GetAllCirclesTask extends AsyncTask<Void, Void, List<IdAndName>> {
        public IdNameDao circleDao;

        public GetAllCirclesTask(IdNameDao idNameDao) {
            circleDao = idNameDao;
        }

        @Override
        public List<IdAndName> doInBackground(Void... voids) {
            return circleDao.getAll();
        }
    }

}
