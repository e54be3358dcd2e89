/*
 * Wraps the logged-in user table of the shared CloudDatabase, reached through rechargeRecordDao.
 * It exposes a LiveData list of UserDetails, plus AsyncTask classes that clear the table, insert
 * or delete one user, or fetch a single user off the main thread.
 */
package app.recharge;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.cloud.sirimultirecharge.CloudDatabase;

import java.util.List;

public class LoggedUserRepository {
    public RechargeRecordDao userDao;
    public LiveData<List<UserDetails>> users;

    public LoggedUserRepository(Application application)
    {
        CloudDatabase db = CloudDatabase.getInstance(application);
        userDao = db.rechargeRecordDao();
        // Created once per repository, so all observers of users share this LiveData.
        users = userDao.getAllLive();
    }

    public static class DeleteAllUsersTask extends AsyncTask<Void, Void, Void> {
        public RechargeRecordDao userDao;
        public DeleteAllUsersTask(RechargeRecordDao recordDao)
        {
            userDao=recordDao;
        }
        @Override
        public Void doInBackground(Void... voids) {
            userDao.deleteAll();
            return null;
        }
    }

    public static class InsertUserTask extends AsyncTask<UserDetails, Void, Void>{
        public RechargeRecordDao userDao;
        public InsertUserTask(RechargeRecordDao recordDao)
        {
            userDao=recordDao;
        }
        @Override
        public Void doInBackground(UserDetails... users) {
            // As with delete below, only the first argument is used, so each execute call handles
            // exactly one user and a call with no users throws.
            userDao.insert(users[0]);
            return null;
        }
    }

    public static class DeleteUserTask extends AsyncTask<UserDetails, Void, Void>{
        public RechargeRecordDao userDao;
        public DeleteUserTask(RechargeRecordDao recordDao)
        {
            userDao=recordDao;
        }
        @Override
        public Void doInBackground(UserDetails... users) {
            userDao.delete(users[0]);
            return null;
        }
    }

    /**
     * Despite the plural name, this returns the single row from getOne. Being a non-static inner
     * class, it needs repository.new to create.
     */
    public class GetAllUsersTask extends AsyncTask<Void, Void, UserDetails>{
        public RechargeRecordDao userDao;
        public GetAllUsersTask(RechargeRecordDao recordDao)
        {
            userDao=recordDao;
        }
        @Override
        public UserDetails doInBackground(Void... voids) {
            return userDao.getOne();
        }
    }
}
