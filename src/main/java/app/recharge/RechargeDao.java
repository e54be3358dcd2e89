/*
 * Data access contract for operator items: lookups by key, the full list, an observable list,
 * single inserts and clearing everything.
 */
package app.recharge;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface RechargeDao {

    List<OperatorItem> findAllByKey(String key);

    List<OperatorItem> getAll();

    OperatorItem findByKey(String key);

    void insert(OperatorItem category);

    LiveData<List<OperatorItem>> observeAll();

    void deleteAll();

}
