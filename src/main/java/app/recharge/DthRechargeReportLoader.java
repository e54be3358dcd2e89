package app.recharge;

import com.cloud.sirimultirecharge.PostpaidResponseHandler;
import com.cloud.sirimultirecharge.RechargeReportItem;

import java.util.List;

/**
 * The handler argument is not stored; only the no-argument super constructor runs.
 */
public class DthRechargeReportLoader extends d6.a_2<List<RechargeReportItem>> {
    public DthRechargeReportLoader(PostpaidResponseHandler rechargeReportFragment) {
        super();
    }
}
