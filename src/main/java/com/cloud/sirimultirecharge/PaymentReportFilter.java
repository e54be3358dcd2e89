/*
 * Narrows a payment report adapter's list to items whose transaction details contain the query,
 * ignoring case. performFiltering builds the result from owner.items, and publishResults stores it
 * in owner.filteredItems and redraws, so the full list stays as it was.
 */
package com.cloud.sirimultirecharge;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

public class PaymentReportFilter extends Filter {

	/** Declaring Fields **/

	public final PaymentReportActivity.PaymentReportAdapter owner;

	/** Constructor **/

	public PaymentReportFilter(PaymentReportActivity.PaymentReportAdapter owner) {
		this.owner = owner;
	}

	/** Overridden Methods **/

	@Override
	public FilterResults performFiltering (CharSequence constraint) {
		String filterString = constraint.toString();
		List<PaymentReportItem> tempItems;
		// An empty query returns the owner's own items list, so all rows show again.
		if (filterString.isEmpty()) {
			tempItems = owner.items;
		} else {
			tempItems = new ArrayList<>();
			for (PaymentReportItem item : owner.items) {
				String transactionDetails = item.getTransactionDetails().toLowerCase();
				// Both sides are lowercased, so the query "ref" matches details reading "REF 42".
				if(transactionDetails.contains(filterString.toLowerCase()))
					tempItems.add(item);
			}
		}
		FilterResults results = new FilterResults();
		results.values = tempItems;
		return results;
	}

	@Override
	public void publishResults (CharSequence constraint, FilterResults results) {
		owner.filteredItems = (List<PaymentReportItem>)results.values;
		owner.notifyDataSetChanged();
	}
}
