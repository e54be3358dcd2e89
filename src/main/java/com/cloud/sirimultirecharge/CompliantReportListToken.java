package com.cloud.sirimultirecharge;

import java.util.List;

/**
 * The handler argument is accepted but never stored; only the type argument distinguishes this
 * class.
 */
public class CompliantReportListToken extends d6.a_2<List<CompliantReportItem>> {

	public CompliantReportListToken(CompliantReportActivity.ReportResponseHandler handler) {

	}
}
