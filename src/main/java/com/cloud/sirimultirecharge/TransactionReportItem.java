/*
 * Gson fills the three private fields by name from each TransactionsList entry; a key that is
 * absent leaves its field null, and the row then shows the word null.
 */
package com.cloud.sirimultirecharge;

/**
 * One balance movement of the server's TransactionsList; field names are the JSON keys.
 */
public class TransactionReportItem {
    private String TDate;
    private String TTime;
    private String TransactionDetails;

    public String getTDate() {
        return TDate;
    }

    public String getTTime() {
        return TTime;
    }

    public String getTransactionDetails() {
        return TransactionDetails;
    }
}
