/*
 * Supplies the generic List-of-PaymentRequestReportItem type that Gson needs to turn a JSON array
 * into report items.
 */
package com.cloud.sirimultirecharge;

import java.util.List;
import com.google.gson.reflect.TypeToken;

public class PaymentRequestReportListToken extends TypeToken<List<PaymentRequestReportItem>> {

	public PaymentRequestReportListToken(PaymentRequestReportActivity.ReportResponseHandler handler) {

	}
}
