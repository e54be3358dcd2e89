/*
 * Data-access contract for PaymentRequestUser rows: insert one, read all once or as LiveData, and
 * delete all.
 */
package app.recharge;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface PaymentRequestUserDao {

    public void insert(PaymentRequestUser pru);

    public LiveData<List<PaymentRequestUser>> getAllLive();

    public List<PaymentRequestUser> getAll();

    public void deleteAll();

}
