/*
 * Gives screens circle operations backed by one CircleRepository. Each call launches a new
 * repository task, because an AsyncTask can run only once.
 */
package app.recharge;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class CircleViewModel extends AndroidViewModel {
    public CircleRepository repository;


    public CircleViewModel(Application application) {
        super(application);
        repository = new CircleRepository(application);
    }

    public void insert(IdAndName idAndName)
    {
        new CircleRepository.InsertCircleTask(repository.circleDao).execute(idAndName);
    }

    public void deleteAll()
    {
        new CircleRepository.DeleteAllCirclesTask(repository.circleDao).execute();
    }

    public List<IdAndName> getAll() throws InterruptedException, ExecutionException{
        // get() blocks the calling thread until the background query returns, and rethrows the
        // query's failure as ExecutionException.
        return repository.new GetAllCirclesTask(repository.circleDao).execute().get();
    }
}
