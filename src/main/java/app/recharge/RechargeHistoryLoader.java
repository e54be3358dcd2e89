/*
 * Gson type token subclass that keeps the generic type List<RechargeReportItem> at runtime, so a
 * JSON report list can be parsed into that type.
 */
package app.recharge;

import com.cloud.sirimultirecharge.RechargeReportHandler;
import com.cloud.sirimultirecharge.RechargeReportItem;

import java.util.List;
import com.google.gson.reflect.TypeToken;

public class RechargeHistoryLoader extends TypeToken<List<RechargeReportItem>> {
    public RechargeHistoryLoader(RechargeReportHandler rechargeHistoryLoader) {
    }
}
