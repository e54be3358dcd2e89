package app.recharge;

import com.cloud.sirimultirecharge.PaymentRequestReportItem;
import com.cloud.sirimultirecharge.PaymentRequestResponseHandler;

import java.util.List;
import com.google.gson.reflect.TypeToken;

// Type token describing a list of payment request report items.
public class PaymentRequestReportListType extends TypeToken<List<PaymentRequestReportItem>> {
    /**
     * The argument is not stored; only the type in the extends clause carries information.
     */
    public PaymentRequestReportListType(PaymentRequestResponseHandler requestText) {

    }
}
