/*
 * Narrows a compliant report adapter's list to items whose message contains the query, ignoring
 * case. performFiltering reads owner.items, and publishResults stores the result in
 * owner.filteredItems and redraws the adapter, so the full list is never changed.
 */
package com.cloud.sirimultirecharge;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

public class CompliantReportFilter extends Filter {

	/** Declaring Fields **/

	public final CompliantReportActivity.CompliantReportAdapter owner;

	/** Constructor **/

	public CompliantReportFilter(CompliantReportActivity.CompliantReportAdapter o) {
		owner = o;
	}

	/** Overridden Methods **/

	@Override
	public FilterResults performFiltering (CharSequence constraint) {
		String filterString = constraint.toString();
		List<CompliantReportItem> tempItems;
		// An empty query hands back the owner's own items list rather than a copy, so every item
		// shows again.
		if (filterString.isEmpty()) {
			tempItems = owner.items;
		} else {
			tempItems = new ArrayList<>();
			for (CompliantReportItem item: owner.items) {
				if(item.getMessage().toLowerCase().contains(filterString.toLowerCase()))
					tempItems.add(item);
			}
		}
		FilterResults results = new FilterResults();
		results.values = tempItems;
		return results;
	}

	@Override
	public void publishResults (CharSequence constraint, FilterResults results) {
		owner.filteredItems = (List<CompliantReportItem>)results.values;
		owner.notifyDataSetChanged();
	}
}
