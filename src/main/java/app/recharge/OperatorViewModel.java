/*
 * Gives screens access to the operator table through an OperatorRepository built from the
 * Application, not from an activity. Writes start a task and return. Reads start a task and then
 * wait on its result.
 */
package app.recharge;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Exposes the operator cache through OperatorRepository's tasks, all run on repository.dao.
 */
public class OperatorViewModel extends AndroidViewModel {

    /**
     * Created once per view model. Every task below is given its dao.
     */
    public OperatorRepository repository;

    public OperatorViewModel(Application application) {
        super(application);
        repository = new OperatorRepository(application);
    }

    /**
     * Several insert calls in a row each start their own task.
     */
    public void insert(OperatorItem cacheItem) {
        // Insert and delete start their task and return at once without waiting.
        new OperatorRepository.InsertOperatorTask(repository.dao).execute(cacheItem);
    }

    public void deleteAll() {
        new OperatorRepository.DeleteAllOperatorsTask(repository.dao).execute();
    }

    public OperatorItem getMenu(String operatorName) throws InterruptedException, ExecutionException {
        // get() waits for the task's result, so this and the two lookups below block the caller.
        // Interruption and task failure reach the caller as checked exceptions.
        return repository.new GetOperatorByNameTask(repository.dao).execute(operatorName).get();
    }

    public List<OperatorItem> searchMenus(String operatorType) throws InterruptedException, ExecutionException {
        // Blocks like getMenu. Interruption or task failure reaches the caller as a checked
        // exception.
        return repository.new GetOperatorsByTypeTask(repository.dao).execute(operatorType).get();
    }

    public List<OperatorItem> getAllMenus() throws InterruptedException, ExecutionException {
        // Takes no argument and waits for the full operator list.
        return repository.new GetAllOperatorsTask(repository.dao).execute().get();
    }

}
