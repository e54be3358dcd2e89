package app.recharge;

import com.cloud.sirimultirecharge.MobileRechargeResponseHandler;
import com.cloud.sirimultirecharge.RechargeReportItem;

import java.util.List;

public class RechargeReportTypeToken extends d6.a_2<List<RechargeReportItem>> {

    /**
     * The type argument List<RechargeReportItem> is the point of this subclass; the constructor
     * argument is unused.
     */
    public RechargeReportTypeToken(MobileRechargeResponseHandler mobileRechargeResponseHandler) {
        super();
    }

}
