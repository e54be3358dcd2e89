/*
 * Gives Gson a TypeToken for List<PaymentReportItem>; because the type argument is fixed in this
 * subclass, Gson can read it at runtime to build a typed list.
 */
package app.recharge;

import com.cloud.sirimultirecharge.PaymentReportItem;
import com.cloud.sirimultirecharge.PaymentResponseListener;

import java.util.List;
import com.google.gson.reflect.TypeToken;

public class PaymentReportTypeToken extends TypeToken<List<PaymentReportItem>> {
    public PaymentReportTypeToken(PaymentResponseListener paymentResponseListener) {
    }
}
