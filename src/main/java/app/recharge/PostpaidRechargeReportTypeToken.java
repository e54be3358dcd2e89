/*
 * Supplies Gson with the List<RechargeReportItem> type for postpaid report replies. Because this
 * subclass fixes the generic argument, TypeToken can read that type at runtime.
 */
package app.recharge;

import com.cloud.sirimultirecharge.PostpaidResponseHandler;
import com.cloud.sirimultirecharge.RechargeReportItem;

import java.util.List;
import com.google.gson.reflect.TypeToken;

/**
 * The handler argument is not stored; only the no-argument super constructor runs.
 */
public class PostpaidRechargeReportTypeToken extends TypeToken<List<RechargeReportItem>> {
    public PostpaidRechargeReportTypeToken(PostpaidResponseHandler rechargeReportFragment) {
        super();
    }
}
