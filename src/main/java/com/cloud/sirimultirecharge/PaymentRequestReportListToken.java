package com.cloud.sirimultirecharge;

import java.util.List;

/**
 * The handler argument is accepted but never stored; only the type argument distinguishes this
 * class.
 */
public class PaymentRequestReportListToken extends d6.a_2<List<PaymentRequestReportItem>> {

	public PaymentRequestReportListToken(PaymentRequestReportActivity.ReportResponseHandler handler) {

	}
}
