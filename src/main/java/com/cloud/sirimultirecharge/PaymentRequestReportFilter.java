/*
 * Narrows a payment request report adapter's list to items whose reference number contains the
 * query, ignoring case. performFiltering reads owner.items, and publishResults stores the matches
 * in owner.filteredItems and redraws, so the full list stays as it was.
 */
package com.cloud.sirimultirecharge;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

public class PaymentRequestReportFilter extends Filter {

	/** Declaring Fields **/

	public final PaymentRequestReportActivity.PaymentRequestReportAdapter owner;

	/** Constructor **/

	public PaymentRequestReportFilter(PaymentRequestReportActivity.PaymentRequestReportAdapter owner) {
		this.owner = owner;
	}

	/** Overridden Methods **/

	@Override
	public FilterResults performFiltering (CharSequence constraint) {
		String filterString = constraint.toString();
		List<PaymentRequestReportItem> tempItems;
		// An empty query returns the owner's own items list, so all rows show again.
		if (filterString.isEmpty())
			tempItems = owner.items;
		else {
			tempItems = new ArrayList<>();
			for (PaymentRequestReportItem item_ : owner.items) {
				// Despite the variable's name, the text compared is the reference number,
				// lowercased like the query.
				String transactionDetails = item_.getReferenceNumber().toLowerCase();
				if (transactionDetails.contains(filterString.toLowerCase()))
					tempItems.add(item_);
			}
		}
		FilterResults results = new FilterResults();
		results.values = tempItems;
		return results;
	}

	@Override
	public void publishResults (CharSequence constraint, FilterResults results) {
		owner.filteredItems = (List<PaymentRequestReportItem>)results.values;
		owner.notifyDataSetChanged();
	}
}
