/*
 * Gives callers the operator table through the DAO taken from the CloudDatabase singleton. The
 * constructor fetches the DAO and keeps the observed list of all operators. The nested AsyncTask
 * classes move each blocking DAO call onto a background thread, because the DAO refuses the main
 * thread. The three lookup tasks are inner classes and need a repository instance to be created,
 * while the insert and delete-all tasks are static.
 */
package app.recharge;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.cloud.sirimultirecharge.CloudDatabase;

import java.util.List;

public class OperatorRepository {
    public RechargeDao dao;
    public LiveData<List<OperatorItem>> operators;
    public OperatorRepository(Application app)
    {
        CloudDatabase database = CloudDatabase.getInstance(app);
        dao = database.rechargeDao();
        // Kept for the repository's lifetime; its query runs once it has observers and again after
        // each table change.
        operators = dao.observeAll();
    }

    public class GetOperatorsByTypeTask extends AsyncTask<String, Void, List<OperatorItem>> {
        public RechargeDao dao;
        public GetOperatorsByTypeTask(RechargeDao dao) {
            this.dao = dao;
        }

        @Override
        public List<OperatorItem> doInBackground(String... strings) {
            // Only strings[0] is read; calling execute with no argument throws
            // ArrayIndexOutOfBoundsException on the worker thread.
            return dao.findAllByKey(strings[0]);
        }
    }

    public class GetOperatorByNameTask extends AsyncTask<String, Void, OperatorItem> {
        public RechargeDao dao;
        public GetOperatorByNameTask(RechargeDao dao) {
            this.dao = dao;
        }

        @Override
        public OperatorItem doInBackground(String... strings) {
            return dao.findByKey(strings[0]);
        }
    }

    public class GetAllOperatorsTask extends AsyncTask<String, Void, List<OperatorItem>> {
        public RechargeDao dao;
        public GetAllOperatorsTask(RechargeDao dao) {
            this.dao = dao;
        }

        @Override
        public List<OperatorItem> doInBackground(String... strings) {
            return dao.getAll();
        }
    }

    public static class InsertOperatorTask extends AsyncTask<OperatorItem, Void, Void> {
        public RechargeDao dao;
        public InsertOperatorTask(RechargeDao dao) {
            this.dao = dao;
        }

        @Override
        public Void doInBackground(OperatorItem... operators) {
            // Only the first item is inserted; any further items passed to execute are ignored.
            dao.insert(operators[0]);
            return null;
        }
    }

    public static class DeleteAllOperatorsTask extends AsyncTask<Void, Void, Void> {
        public RechargeDao dao;
        public DeleteAllOperatorsTask(RechargeDao dao) {
            this.dao = dao;
        }

        @Override
        public Void doInBackground(Void... voids) {
            dao.deleteAll();
            return null;
        }
    }
}
