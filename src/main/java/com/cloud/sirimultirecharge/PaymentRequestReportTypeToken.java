package com.cloud.sirimultirecharge;

import java.util.List;
import com.google.gson.reflect.TypeToken;

/**
 * Concrete subclass so List<PaymentRequestReportItem> stays recorded as its generic superclass
 * type.
 */
public class PaymentRequestReportTypeToken extends TypeToken<List<PaymentRequestReportItem>>
{

    // Constructor takes an instance of the owner class
    public PaymentRequestReportTypeToken(AddBalanceRequestActivity.PaymentRequestResponseListener owner)
    {
    }
}
