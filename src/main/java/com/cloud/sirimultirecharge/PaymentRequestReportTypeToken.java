package com.cloud.sirimultirecharge;

import java.util.List;

/**
 * Concrete subclass so List<PaymentRequestReportItem> stays recorded as its generic superclass
 * type.
 */
public class PaymentRequestReportTypeToken extends d6.a_2<List<PaymentRequestReportItem>>
{

    // Constructor takes an instance of the owner class
    public PaymentRequestReportTypeToken(AddBalanceRequestActivity.PaymentRequestResponseListener owner)
    {
    }
}
