/*
 * Data-access contract for IdAndName records: insert one, read all either once or as observable
 * LiveData, and delete all.
 */
package app.recharge;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface IdNameDao {

    public void insert(IdAndName idAndName);

    public LiveData<List<IdAndName>> getAllLive();

    public List<IdAndName> getAll();

    public void deleteAll();
}
