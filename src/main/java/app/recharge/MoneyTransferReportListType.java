/*
 * Gson type token: getType() on an instance yields List<RechargeReportItem>, so a JSON array can
 * be parsed into typed report items.
 */
package app.recharge;

import com.cloud.sirimultirecharge.RechargeReportItem;
import com.cloud.sirimultirecharge.TransferResponseHandler;

import java.util.List;
import com.google.gson.reflect.TypeToken;

/**
 * The handler argument is not stored; only the no-argument super constructor runs.
 */
public class MoneyTransferReportListType extends TypeToken<List<RechargeReportItem>> {

    public MoneyTransferReportListType(TransferResponseHandler handler) {
        super();
    }
}
