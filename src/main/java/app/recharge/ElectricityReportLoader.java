package app.recharge;

import com.cloud.sirimultirecharge.ElectricityRechargeHolder;
import com.cloud.sirimultirecharge.RechargeReportItem;

import java.util.List;

// Type token for parsing a list of recharge report items.
public class ElectricityReportLoader extends d6.a_2<List<RechargeReportItem>> {

    /**
     * The argument is not kept. Only the superclass's generic type matters.
     */
    public ElectricityReportLoader(ElectricityRechargeHolder context) {
    }
}
