/*
 * Gson TypeToken subclass that captures the generic type List<RechargeReportItem>, so Gson can
 * deserialize a JSON array into that list type.
 */
package app.recharge;

import com.cloud.sirimultirecharge.MobileRechargeResponseHandler;
import com.cloud.sirimultirecharge.RechargeReportItem;

import java.util.List;
import com.google.gson.reflect.TypeToken;

public class RechargeReportTask extends TypeToken<List<RechargeReportItem>> {


    public RechargeReportTask(MobileRechargeResponseHandler mobileRechargeResponseHandler) {
    }


}
