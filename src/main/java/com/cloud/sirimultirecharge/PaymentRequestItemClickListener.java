/*
 * Marks a payment request row as selected when tapped. It stores the row index in the adapter and
 * redraws the list; tapping the same row again keeps it selected.
 */
package com.cloud.sirimultirecharge;

import android.view.View;

public class PaymentRequestItemClickListener implements View.OnClickListener{

	/** Declaring Fields **/

	public final PaymentRequestActivity.PaymentRequestAdapter adapter;
	public final Integer position;

	/** Constructor **/

	public PaymentRequestItemClickListener(PaymentRequestActivity.PaymentRequestAdapter a, Integer p) {
		adapter = a;
		position = p;
	}

	/** Interface Methods **/

	@Override public void onClick (View view) {
		adapter.selectedPosition = position;
		adapter.notifyDataSetChanged();
	}
}
