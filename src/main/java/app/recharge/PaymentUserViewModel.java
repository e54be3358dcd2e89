/*
 * Exposes payment user storage to the UI through a repository created with the application. Each
 * call starts a fresh AsyncTask. With execute, these tasks share AsyncTask's serial executor, so
 * they run in the order they were submitted.
 */
package app.recharge;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.cloud.sirimultirecharge.PaymentUserList;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class PaymentUserViewModel extends AndroidViewModel {
    public PaymentUserRepository repository;

    public PaymentUserViewModel(Application application) {
        super(application);
        this.repository = new PaymentUserRepository(application);
    }

    // Runs the query on a background task and waits for its result.
    public List<PaymentUserList> getAll() throws InterruptedException, ExecutionException {
        // Any exception from the query reaches the caller as an ExecutionException thrown by get.
        return this.repository.new QueryAllTask(this.repository.dao).execute(new Void[0]).get();
    }

    public void insert(PaymentUserList model) {
        // Returns at once, before the row is written. A getAll submitted afterwards on the same
        // executor runs after this insert.
        new PaymentUserRepository.InsertUserTask(this.repository.dao).execute(new PaymentUserList[]{model});
    }

    public void deleteAll() {
        // Also returns at once. The delete finishes later on the background task.
        new PaymentUserRepository.DeleteAllTask(this.repository.dao).execute(new Void[0]);
    }
}
