/*
 * Gson type token for List<RechargeReportItem>. An instance's getType() tells Gson to parse a JSON
 * array into a typed list of report items.
 */
package app.recharge;

import com.cloud.sirimultirecharge.ElectricityRechargeHolder;
import com.cloud.sirimultirecharge.RechargeReportItem;

import java.util.List;
import com.google.gson.reflect.TypeToken;

/**
 * The subclass records List<RechargeReportItem> as its generic superclass, which is readable at
 * runtime. The constructor argument is unused.
 */
public class ElectricityRechargeListTypeToken extends TypeToken<List<RechargeReportItem>> {
    public ElectricityRechargeListTypeToken(ElectricityRechargeHolder electricityRechargeHolder) {
    }
}
