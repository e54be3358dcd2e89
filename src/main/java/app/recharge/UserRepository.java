/*
 * Wraps the PaymentRequestUserDao from the CloudDatabase singleton. A LiveData of all users is
 * taken once in the constructor. The nested AsyncTasks run insert, fetch-all and delete-all on a
 * background thread, and each is handed the DAO explicitly.
 */
package app.recharge;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.cloud.sirimultirecharge.CloudDatabase;

import java.util.List;

public class UserRepository {

    public PaymentRequestUserDao dao;
    public LiveData<List<PaymentRequestUser>> allUsers;


    public UserRepository(Application application) {
        CloudDatabase db = CloudDatabase.getInstance(application);
        dao = db.paymentRequestUserDao();
        // Created once here and shared by everything that reads this repository's allUsers field.
        allUsers = dao.getAllLive();
    }

    public static class InsertTask extends AsyncTask<PaymentRequestUser, Void, Void> {

        public PaymentRequestUserDao asyncTaskDao;

        public InsertTask(PaymentRequestUserDao dao) {
            asyncTaskDao = dao;
        }

        @Override
        public Void doInBackground(final PaymentRequestUser... params) {
            // Only the first argument is inserted; extra arguments are ignored, and calling
            // execute with none throws ArrayIndexOutOfBoundsException in the background.
            asyncTaskDao.insert(params[0]);
            return null;
        }

    }

    /**
     * Unlike the other tasks, this class is not static, so it needs an enclosing repository and is
     * built as repository.new FetchAllTask(dao).
     */
    public class FetchAllTask extends AsyncTask<Void, Void, List<PaymentRequestUser>> {

        public PaymentRequestUserDao asyncTaskDao;

        public FetchAllTask(PaymentRequestUserDao dao) {
            asyncTaskDao = dao;
        }

        @Override
        public List<PaymentRequestUser> doInBackground(Void... voids) {
            return asyncTaskDao.getAll();
        }
    }

    public static class ClearTask extends AsyncTask<Void, Void, Void> {
        public PaymentRequestUserDao dao;
        public ClearTask(PaymentRequestUserDao dao) {
            this.dao = dao;
        }

        @Override
        public Void doInBackground(Void... voids) {
            dao.deleteAll();
            return null;
        }
    }
}
