/*
 * Narrows the beneficiary picker to entries matching the search text in any of four fields,
 * ignoring case. The matching list is built in performFiltering. publishResults, called by Android
 * on the main thread, stores it in the adapter's filteredBeneficiaries and notifies the adapter.
 */
package com.cloud.sirimultirecharge;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter for beneficiary search
 */
public class BeneficiaryFilter extends Filter {
    public final MoneyTransferActivity.BeneficiaryAdapter adapter;

    public BeneficiaryFilter(MoneyTransferActivity.BeneficiaryAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence query) {
        String filterText = query.toString();
        List<BeneficiaryReportItem> filteredResults;

        // With an empty query the full beneficiaries list object itself becomes the result, not a
        // copy, so both adapter fields then point at one list.
        if (filterText.isEmpty()) {
            filteredResults = adapter.beneficiaries;
        } else {
            filteredResults = new ArrayList<>();
            for (BeneficiaryReportItem item : adapter.beneficiaries) {
                // An entry is kept when its name, account number, bank or IFSC contains the query;
                // for example "123" keeps every beneficiary whose account number includes 123,
                // whatever the other fields hold.
                if (item.getName().toLowerCase().contains(filterText.toLowerCase()) ||
                        item.getAccount().toLowerCase().contains(filterText.toLowerCase()) ||
                        item.getBank().toLowerCase().contains(filterText.toLowerCase()) ||
                        item.getIfsc().toLowerCase().contains(filterText.toLowerCase())) {
                    filteredResults.add(item);
                }
            }
        }

        FilterResults filterResult = new FilterResults();
        filterResult.values = filteredResults;
        return filterResult;
    }

    @Override
    public void publishResults(CharSequence query, FilterResults filterResults) {
        adapter.filteredBeneficiaries = (List) filterResults.values;
        adapter.notifyDataSetChanged();
    }
}
