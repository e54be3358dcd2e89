package app.recharge;

import com.cloud.sirimultirecharge.PostpaidResponseHandler;
import com.cloud.sirimultirecharge.RechargeReportItem;

import java.util.List;
import com.google.gson.reflect.TypeToken;

// Type token for parsing a list of recharge report items.
public class PostpaidRechargeListTypeToken extends TypeToken<List<RechargeReportItem>> {

    /**
     * The argument is not kept. Only the superclass's generic type matters.
     */
    public PostpaidRechargeListTypeToken(PostpaidResponseHandler context) {
    }
}
