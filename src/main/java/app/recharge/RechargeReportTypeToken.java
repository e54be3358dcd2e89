/*
 * Gson type token for List<RechargeReportItem>; subclassing TypeToken keeps the element type at
 * runtime, so Gson builds RechargeReportItem objects instead of generic maps.
 */
package app.recharge;

import com.cloud.sirimultirecharge.MobileRechargeResponseHandler;
import com.cloud.sirimultirecharge.RechargeReportItem;

import java.util.List;
import com.google.gson.reflect.TypeToken;

public class RechargeReportTypeToken extends TypeToken<List<RechargeReportItem>> {

    public RechargeReportTypeToken(MobileRechargeResponseHandler mobileRechargeResponseHandler) {
        super();
    }

}
