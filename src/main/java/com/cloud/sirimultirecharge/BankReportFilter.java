/*
 * Narrows the bank picker to banks whose name or IFSC contains the search text, ignoring case.
 * performFiltering builds the matching list. publishResults, which Android runs on the main thread
 * afterwards, swaps that list into the adapter's filteredBanks and refreshes the view.
 */
package com.cloud.sirimultirecharge;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter for bank list search
 */
public class BankReportFilter extends Filter {
    public final MoneyTransferActivity.BankAdapter adapter;

    public BankReportFilter(MoneyTransferActivity.BankAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence query) {
        String filterText = query.toString();
        List<BankReportItem> filteredResults;

        // An empty query returns the adapter's own banks list object rather than a copy, so
        // filteredBanks then refers to that same list.
        if (filterText.isEmpty()) {
            filteredResults = adapter.banks;
        } else {
            filteredResults = new ArrayList<>();
            for (BankReportItem bank : adapter.banks) {
                // This is a case-insensitive substring match: the query "hdfc" keeps a bank named
                // "HDFC Bank" and any branch whose IFSC contains those letters.
                if (bank.getBank_name().toLowerCase().contains(filterText.toLowerCase()) ||
                        bank.getBranch_ifsc().toLowerCase().contains(filterText.toLowerCase())) {
                    filteredResults.add(bank);
                }
            }
        }

        FilterResults filterResult = new FilterResults();
        filterResult.values = filteredResults;
        return filterResult;
    }

    @Override
    public void publishResults(CharSequence query, FilterResults filterResults) {
        adapter.filteredBanks = (List) filterResults.values;
        adapter.notifyDataSetChanged();
    }
}
