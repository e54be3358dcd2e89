/*
 * ViewModel over a UserRepository built from the Application. insert and deleteAll start
 * background tasks and return immediately, while getAll waits for its result.
 */
package app.recharge;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class UserViewModel extends AndroidViewModel {

    public UserRepository repository;


    public UserViewModel(Application application) {
        super(application);
        repository = new UserRepository(application);
    }

    public void insert(PaymentRequestUser user) {
        new UserRepository.InsertTask(repository.dao).execute(user);
    }

    public void deleteAll() {
        new UserRepository.ClearTask(repository.dao).execute();
    }

    public List<PaymentRequestUser> getAll() throws InterruptedException, ExecutionException {
        // get() blocks the calling thread until the background fetch finishes, and it wraps any
        // failure there in ExecutionException.
        return repository.new FetchAllTask(repository.dao).execute().get();
    }


}
