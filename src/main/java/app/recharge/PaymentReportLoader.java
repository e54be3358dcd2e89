package app.recharge;

import com.cloud.sirimultirecharge.PaymentReportItem;
import com.cloud.sirimultirecharge.PaymentReportResponseHandler;

import java.util.List;

// Captures the generic list type for parsing payment reports.
public class PaymentReportLoader extends d6.a_2<List<PaymentReportItem>> {
    /**
     * Instances hold no state; only the subclass's type argument matters.
     */
    public PaymentReportLoader(PaymentReportResponseHandler handler) {
    }
}
