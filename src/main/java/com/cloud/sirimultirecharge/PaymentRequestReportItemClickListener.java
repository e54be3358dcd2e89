/*
 * Marks a payment request report row as selected on tap. It stores the row index in the adapter
 * and redraws the list; tapping the same row again does not clear the selection.
 */
package com.cloud.sirimultirecharge;

import android.view.View;

public class PaymentRequestReportItemClickListener implements View.OnClickListener{

	/** Declaring Fields **/

	public final PaymentRequestReportActivity.PaymentRequestReportAdapter adapter;
	public final Integer position;

	/** Constructor **/

	public PaymentRequestReportItemClickListener(PaymentRequestReportActivity.PaymentRequestReportAdapter a, Integer p) {
		adapter = a;
		position = p;
	}

	/** Interface Methods **/

	@Override public void onClick (View view) {
		adapter.selectedPosition = position;
		adapter.notifyDataSetChanged();
	}
}
