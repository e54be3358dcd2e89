package app.recharge;

import com.cloud.sirimultirecharge.RechargeReportItem;
import com.cloud.sirimultirecharge.TransferResponseHandler;

import java.util.List;
import com.google.gson.reflect.TypeToken;

/**
 * The handler argument is not stored; only the no-argument super constructor runs.
 */
public class MainRechargeReportLoader extends TypeToken<List<RechargeReportItem>> {
    public MainRechargeReportLoader(TransferResponseHandler rechargeReportFragment) {
        super();
    }
}
