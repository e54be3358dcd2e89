/*
 * Gson fills one fund request from a PaymentRequestsList entry, and both request lists read it
 * through the getters. A field missing from the JSON keeps its Java default: null for the strings,
 * false for DMR and 0.0 for Amount. A missing amount therefore prints as ₹0.00 in one list and 0.0
 * in the other.
 */
package com.cloud.sirimultirecharge;

/**
 * One fund request of the server's PaymentRequestsList; field names are the JSON keys.
 */
public class PaymentRequestReportItem {
    private String PDate;
    private String PTime;
    private String FUserID;
    private String TUserID;
    /**
     * A boolean, so the JSON value must be true or false. It picks the DMR or NORMAL label.
     */
    private boolean DMR;
    private String FBankDetails;
    /**
     * A double, so Gson accepts JSON numbers, and numeric strings, here.
     */
    private double Amount;
    private String TBankDetails;
    private String ModesOfPayment;
    private String ReferenceNumber;
    private String Status;
    private String Remarks;

    public String getPDate() {
        return PDate;
    }

    public String getPTime() {
        return PTime;
    }

    public String getFUserID() {
        return FUserID;
    }

    public String getTUserID() {
        return TUserID;
    }

    public boolean isDMR() {
        return DMR;
    }

    public String getFBankDetails() {
        return FBankDetails;
    }

    public double getAmount() {
        return Amount;
    }

    public String getTBankDetails() {
        return TBankDetails;
    }

    public String getModesOfPayment() {
        return ModesOfPayment;
    }

    public String getReferenceNumber() {
        return ReferenceNumber;
    }

    public String getStatus() {
        return Status;
    }

    public String getRemarks() {
        return Remarks;
    }
}
