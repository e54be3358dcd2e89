/*
 * Holds one recharge exactly as Gson builds it. Gson writes the private fields by reflection,
 * matching each JSON key to the field of the same name with case included, so the class needs no
 * setters and no constructor beyond the default. A key the server leaves out keeps its field at
 * Java's default: null for strings, 0 for numbers, false for DMR. Nothing in the class changes a
 * field after parsing, so each object is read-only once built.
 */
package com.cloud.sirimultirecharge;

/**
 * One recharge record of the server's RechargesList; field names are the JSON keys.
 */
public class RechargeReportItem {
    private int ID;
    private String SDate;
    private String STime;
    private String RDate;
    private String RTime;
    /**
     * Rows show DMR when this is true and NORMAL when it is false, including when the key is
     * absent.
     */
    private boolean DMR;
    private String UserID;
    private String OperatorName;
    private String CircleName;
    private String RechargeType;
    private String MobileNumber;
    private String CustomerMobileNumber;
    /**
     * The report row prints this with String.valueOf, as it does UserBalance, so whole amounts
     * gain a .0.
     */
    private double Amount;
    /**
     * The adapter upper-cases this before matching SUCCESS, FAILURE, SUSPENSE or REFUND to a
     * colour; any other value gets the pending colour.
     */
    private String Status;
    private String OperatorTransactionID;
    private double DP;
    private double DA;
    private double EDA;
    private double TDA;
    private double ExtraAmount;
    private double TotalAmount;
    private double DebitedAmount;
    private double UserBalance;
    private String RequestFrom;
    private String IP;
    /**
     * Passed unchanged to Glide as the source of the operator icon.
     */
    private String OperatorImageURL;
    private String Field1;
    private String Field2;
    private String Field3;
    private String Field4;
    private String Field5;
    private String Field6;
    private String Field7;

    public int getID() {
        return ID;
    }

    public String getSDate() {
        return SDate;
    }

    public String getSTime() {
        return STime;
    }

    public String getRDate() {
        return RDate;
    }

    public String getRTime() {
        return RTime;
    }

    public boolean isDMR() {
        return DMR;
    }

    public String getUserID() {
        return UserID;
    }

    public String getOperatorName() {
        return OperatorName;
    }

    public String getCircleName() {
        return CircleName;
    }

    public String getRechargeType() {
        return RechargeType;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public String getCustomerMobileNumber() {
        return CustomerMobileNumber;
    }

    public double getAmount() {
        return Amount;
    }

    public String getStatus() {
        return Status;
    }

    public String getOperatorTransactionID() {
        return OperatorTransactionID;
    }

    public double getDP() {
        return DP;
    }

    public double getDA() {
        return DA;
    }

    public double getEDA() {
        return EDA;
    }

    public double getTDA() {
        return TDA;
    }

    public double getExtraAmount() {
        return ExtraAmount;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public double getDebitedAmount() {
        return DebitedAmount;
    }

    public double getUserBalance() {
        return UserBalance;
    }

    public String getRequestFrom() {
        return RequestFrom;
    }

    public String getIP() {
        return IP;
    }

    public String getOperatorImageURL() {
        return OperatorImageURL;
    }

    public String getField1() {
        return Field1;
    }

    public String getField2() {
        return Field2;
    }

    public String getField3() {
        return Field3;
    }

    public String getField4() {
        return Field4;
    }

    public String getField5() {
        return Field5;
    }

    public String getField6() {
        return Field6;
    }

    public String getField7() {
        return Field7;
    }
}
