package app.recharge;

import com.cloud.sirimultirecharge.EMSPayResponseHandler;
import com.cloud.sirimultirecharge.PaymentReportItem;

import java.util.List;
import com.google.gson.reflect.TypeToken;

public class PaymentReportLoader2 extends TypeToken<List<PaymentReportItem>> {
    /**
     * The argument is unused. The subclass only carries its generic List type.
     */
    public PaymentReportLoader2(EMSPayResponseHandler emsPayResponseHandler) {
    }
}
