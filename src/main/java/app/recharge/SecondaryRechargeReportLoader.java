package app.recharge;

import com.cloud.sirimultirecharge.RechargeReportItem;
import com.cloud.sirimultirecharge.TransferResponseHandler;

import java.util.List;

/**
 * The handler argument is not stored; only the no-argument super constructor runs.
 */
public class SecondaryRechargeReportLoader extends d6.a_2<List<RechargeReportItem>> {

    public SecondaryRechargeReportLoader(TransferResponseHandler rechargeReportFragment) {
        super();
    }
}
