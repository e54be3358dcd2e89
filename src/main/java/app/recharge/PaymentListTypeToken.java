/*
 * Gson type token whose getType() yields List<PaymentReportItem>, so a JSON array of payment
 * reports parses into typed items.
 */
package app.recharge;

import com.cloud.sirimultirecharge.PaymentReportItem;
import com.cloud.sirimultirecharge.PaymentResponseListener;

import java.util.List;
import com.google.gson.reflect.TypeToken;

public class PaymentListTypeToken extends TypeToken<List<PaymentReportItem>> {
    /**
     * The subclass records List<PaymentReportItem> as its generic superclass, which is readable at
     * runtime. The constructor argument is unused.
     */
    public PaymentListTypeToken(PaymentResponseListener paymentResponseListener) {
    }
}
