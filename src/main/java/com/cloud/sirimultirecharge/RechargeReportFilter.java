/*
 * Narrows the report adapter's allItems by a case-insensitive substring match on mobile number or
 * operator name, then swaps the result into the adapter's filteredItems and redraws.
 */
package com.cloud.sirimultirecharge;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

public class RechargeReportFilter extends Filter {

    public final RechargeReportActivity.ReportAdapter adapter;

    public RechargeReportFilter(RechargeReportActivity.ReportAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {

        String filterString = constraint.toString();
        List<RechargeReportItem> filteredItems;

        if (filterString.isEmpty()) {

            // An empty constraint returns allItems itself, not a copy, so filteredItems then
            // refers to the same list.
            filteredItems = adapter.allItems;

        } else {

            filteredItems = new ArrayList<>();

            for (RechargeReportItem it : adapter.allItems) {

                // Matches either field, so "ab" keeps an item whose operator name is "xAB1" even
                // when its number does not contain it.
                if (it.getMobileNumber().toLowerCase().contains(filterString.toLowerCase()) || it.getOperatorName().toLowerCase().contains(filterString.toLowerCase())) {

                    filteredItems.add(it);

                }

            }

        }

        FilterResults results = new FilterResults();
        results.values = filteredItems;

        return results;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {

        // Assigns the list built in performFiltering, then redraws with it.
        adapter.filteredItems = (List) results.values;
        adapter.notifyDataSetChanged();

    }

}
