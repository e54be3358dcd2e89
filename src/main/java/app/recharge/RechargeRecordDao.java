/*
 * Data-access contract for UserDetails records: insert one, delete one or all, fetch a single
 * record, or observe all as LiveData.
 */
package app.recharge;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface RechargeRecordDao {

    public void insert(UserDetails rechargeRecord);

    public void deleteAll();

    public void delete(UserDetails rechargeRecord);

    public UserDetails getOne();

    public LiveData<List<UserDetails>> getAllLive();

}
