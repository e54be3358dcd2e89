/*
 * Gson type token for List<RechargeReportItem>. Passing an instance's getType() to Gson lets it
 * build a typed list of report items from a JSON array.
 */
package app.recharge;

import com.cloud.sirimultirecharge.DthRechargeResponseHandler;
import com.cloud.sirimultirecharge.RechargeReportItem;

import java.util.List;
import com.google.gson.reflect.TypeToken;

/**
 * The subclass records List<RechargeReportItem> as its generic superclass, which is readable at
 * runtime. The constructor argument is unused.
 */
public class DthRechargeListTypeToken extends TypeToken<List<RechargeReportItem>> {
    public DthRechargeListTypeToken(DthRechargeResponseHandler dthRechargeResponseHandler) {
    }
}
