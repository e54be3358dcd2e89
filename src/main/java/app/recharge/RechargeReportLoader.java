package app.recharge;

import com.cloud.sirimultirecharge.RechargeReportHandler;
import com.cloud.sirimultirecharge.RechargeReportItem;

import java.util.List;

public class RechargeReportLoader extends types.TypeCapture<List<RechargeReportItem>> {
    /**
     * The argument is unused. The subclass only carries its generic List type.
     */
    public RechargeReportLoader(RechargeReportHandler rechargeReportLoader) {
    }
}
