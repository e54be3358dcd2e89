package app.recharge;

import com.cloud.sirimultirecharge.RechargeReportHandler;
import com.cloud.sirimultirecharge.RechargeReportItem;

import java.util.List;
import com.google.gson.reflect.TypeToken;

public class RechargeReportLoader extends TypeToken<List<RechargeReportItem>> {
    /**
     * The argument is unused. The subclass only carries its generic List type.
     */
    public RechargeReportLoader(RechargeReportHandler rechargeReportLoader) {
    }
}
