/*
 * Carries the full List<TransactionReportItem> type through its generic superclass, which
 * TypeToken reads, so Gson can build a typed list from the TransactionsList array.
 */
package com.cloud.sirimultirecharge;

import java.util.List;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type for a list of transaction report items
 */
public class TransactionReportListType extends TypeToken<List<TransactionReportItem>> {
    /**
     * The listener argument is not stored.
     */
    public TransactionReportListType(TransactionReportActivity.ReportResponseListener listener) {
        super();
    }
}
