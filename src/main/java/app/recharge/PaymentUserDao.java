/*
 * Data-access contract for cached payment users: insert one, clear all, or read all either at once
 * or as LiveData.
 */
package app.recharge;

import androidx.lifecycle.LiveData;

import com.cloud.sirimultirecharge.PaymentUserList;

import java.util.List;

public interface PaymentUserDao {

    void insert(PaymentUserList users);

    LiveData<List<PaymentUserList>> getAllLiveData();

    void deleteAll();

    List<PaymentUserList> getAll();

}
