/*
 * View model that forwards user-detail storage calls to a repository built from the application;
 * each call creates a new repository task bound to the repository's DAO.
 */
package app.recharge;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import java.util.concurrent.ExecutionException;

public class ReportViewModel extends AndroidViewModel {
    public LoggedUserRepository repository;

    public void deleteAll() {
        new LoggedUserRepository.DeleteAllUsersTask(repository.userDao).execute(new Void[0]);
    }

    public UserDetails fetchReport() throws InterruptedException, ExecutionException {
        // GetAllUsersTask is an inner class, so it is created on this repository instance; get()
        // makes the caller wait for the result and passes on interruption or task failure.
        return repository.new GetAllUsersTask(repository.userDao).execute(new Void[0]).get();
    }

    public void insert(UserDetails report) {
        new LoggedUserRepository.InsertUserTask(repository.userDao).execute(report);
    }

    public void deleteReport(UserDetails report) {
        new LoggedUserRepository.DeleteUserTask(repository.userDao).execute(report);
    }

    public ReportViewModel(Application application) {
        super(application);
        this.repository = new LoggedUserRepository(application);
    }
}
