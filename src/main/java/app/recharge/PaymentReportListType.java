package app.recharge;

import com.cloud.sirimultirecharge.PaymentReportItem;
import com.cloud.sirimultirecharge.PaymentReportResponseHandler;

import java.util.List;
import com.google.gson.reflect.TypeToken;

// Captures the generic list type for parsing payment reports.
public class PaymentReportListType extends TypeToken<List<PaymentReportItem>> {
    /**
     * Instances hold no state; only the subclass's type argument matters.
     */
    public PaymentReportListType(PaymentReportResponseHandler handler) {
    }
}
