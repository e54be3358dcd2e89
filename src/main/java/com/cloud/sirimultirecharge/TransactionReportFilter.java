/*
 * Narrows the transaction report list by searching only each item's transaction details text,
 * ignoring case. performFiltering collects the matches. publishResults, run on the main thread,
 * stores them in the adapter's filteredItems and notifies the adapter.
 */
package com.cloud.sirimultirecharge;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter for transaction report list
 */
public class TransactionReportFilter extends Filter {
    public final TransactionReportActivity.TransactionReportAdapter adapter;

    public TransactionReportFilter(TransactionReportActivity.TransactionReportAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence charSequence) {
        String query = charSequence.toString();
        List<TransactionReportItem> filteredList;

        // An empty query returns the adapter's items list object, not a copy, so filteredItems
        // then shares it.
        if (query.isEmpty()) {
            filteredList = this.adapter.items;
        } else {
            filteredList = new ArrayList<>();
            for (TransactionReportItem item : this.adapter.items) {
                // A single field is searched: the query "fail" keeps any item whose details
                // contain "FAIL", "Failed" and so on.
                if (item.getTransactionDetails().toLowerCase().contains(query.toLowerCase())) {
                    filteredList.add(item);
                }
            }
        }

        FilterResults filterResults = new FilterResults();
        filterResults.values = filteredList;
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
        this.adapter.filteredItems = (List) filterResults.values;
        this.adapter.notifyDataSetChanged();
    }
}
