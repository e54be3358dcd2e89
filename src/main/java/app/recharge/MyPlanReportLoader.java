/*
 * Captures the generic type List<MyPlanReportItem> in a subclass so that Gson can read it at
 * runtime and turn a JSON array into that list.
 */
package app.recharge;

import com.cloud.sirimultirecharge.MyPlanReportItem;
import com.cloud.sirimultirecharge.BroadbandRechargeHolder;

import java.util.List;
import com.google.gson.reflect.TypeToken;

public class MyPlanReportLoader extends TypeToken<List<MyPlanReportItem>> {
    public MyPlanReportLoader(BroadbandRechargeHolder fragment) {
        super();
    }
}
