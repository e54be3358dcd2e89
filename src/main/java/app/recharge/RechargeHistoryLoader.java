package app.recharge;

import com.cloud.sirimultirecharge.RechargeReportHandler;
import com.cloud.sirimultirecharge.RechargeReportItem;

import java.util.List;

public class RechargeHistoryLoader extends types.TypeCapture<List<RechargeReportItem>> {
    public RechargeHistoryLoader(RechargeReportHandler rechargeHistoryLoader) {
    }
}
