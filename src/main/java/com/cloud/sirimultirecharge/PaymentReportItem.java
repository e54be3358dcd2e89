/*
 * Gson fills TransactionDetails from one PaymentsList entry, and the list reads it back through
 * the getter.
 */
package com.cloud.sirimultirecharge;

/**
 * One balance transfer of the server's PaymentsList; field names are the JSON keys.
 */
public class PaymentReportItem {
    private String TransactionDetails;

    public String getTransactionDetails() {
        return TransactionDetails;
    }
}
