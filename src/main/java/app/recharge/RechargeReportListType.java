/*
 * Supplies Gson with the parameterized List<RechargeReportItem> type, read from this subclass's
 * generic argument, for parsing recharge report replies.
 */
package app.recharge;

import com.cloud.sirimultirecharge.RechargeReportHandler;
import com.cloud.sirimultirecharge.RechargeReportItem;

import java.util.List;
import com.google.gson.reflect.TypeToken;

public class RechargeReportListType extends TypeToken<List<RechargeReportItem>> {
    /**
     * The argument is unused. The subclass only carries its generic List type.
     */
    public RechargeReportListType(RechargeReportHandler handler) {
    }
}
