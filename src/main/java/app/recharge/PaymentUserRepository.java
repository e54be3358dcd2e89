/*
 * Wraps the payment user DAO from the CloudDatabase singleton. At construction it also obtains the
 * LiveData of all rows. Its nested AsyncTask classes run the blocking DAO calls off the main
 * thread, which the DAO's main-thread assertions require.
 */
package app.recharge;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.cloud.sirimultirecharge.CloudDatabase;
import com.cloud.sirimultirecharge.PaymentUserList;

import java.util.List;

public class PaymentUserRepository {
    public PaymentUserDao dao;
    public LiveData<List<PaymentUserList>> mAllWords;

    public PaymentUserRepository(Application application) {
        CloudDatabase db = CloudDatabase.getInstance(application);
        this.dao = db.paymentUserDao();
        // The LiveData is created once per repository. It reflects later inserts and deletes as
        // the table changes.
        this.mAllWords = this.dao.getAllLiveData();
    }

    /**
     * This is an inner class, so it must be created through a repository instance, as in
     * repository.new QueryAllTask(...).
     */
    public class QueryAllTask extends AsyncTask<Void, Void, List<PaymentUserList>> {
        public PaymentUserDao dao;

        public QueryAllTask(PaymentUserDao adao) {
            this.dao = adao;
        }

        public List<PaymentUserList> doInBackground(Void... voids) {
            return this.dao.getAll();
        }
    }

    public static class InsertUserTask extends AsyncTask<PaymentUserList, Void, Void> {
        public PaymentUserDao dao;

        public InsertUserTask(PaymentUserDao dao2) {
            this.dao = dao2;
        }

        public Void doInBackground(PaymentUserList... users) {
            // Only the first element is inserted and any others are ignored. Executing the task
            // with no arguments throws ArrayIndexOutOfBoundsException.
            this.dao.insert(users[0]);
            return null;
        }
    }

    public static class DeleteAllTask extends AsyncTask<Void, Void, Void> {
        public PaymentUserDao dao;

        public DeleteAllTask(PaymentUserDao dao2) {
            this.dao = dao2;
        }

        public Void doInBackground(Void... voids) {
            this.dao.deleteAll();
            return null;
        }
    }
}
