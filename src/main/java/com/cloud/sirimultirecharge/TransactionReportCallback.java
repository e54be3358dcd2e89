package com.cloud.sirimultirecharge;

import java.util.List;

/**
 * Gson type for a list of transaction report items
 */
public class TransactionReportCallback extends d6.a_2<List<TransactionReportItem>> {
    /**
     * The listener argument is not stored.
     */
    public TransactionReportCallback(TransactionReportActivity.ReportResponseListener listener) {
        super();
    }
}
