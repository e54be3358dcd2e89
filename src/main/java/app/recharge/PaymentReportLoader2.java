package app.recharge;

import com.cloud.sirimultirecharge.EMSPayResponseHandler;
import com.cloud.sirimultirecharge.PaymentReportItem;

import java.util.List;

public class PaymentReportLoader2 extends types.TypeCapture<List<PaymentReportItem>> {
    /**
     * The argument is unused. The subclass only carries its generic List type.
     */
    public PaymentReportLoader2(EMSPayResponseHandler emsPayResponseHandler) {
    }
}
