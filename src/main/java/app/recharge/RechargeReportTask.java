package app.recharge;

import com.cloud.sirimultirecharge.MobileRechargeResponseHandler;
import com.cloud.sirimultirecharge.RechargeReportItem;

import java.util.List;

public class RechargeReportTask extends d6.a_2<List<RechargeReportItem>> {


    public RechargeReportTask(MobileRechargeResponseHandler mobileRechargeResponseHandler) {
    }


}
