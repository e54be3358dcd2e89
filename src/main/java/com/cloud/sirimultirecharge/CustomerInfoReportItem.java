/*
 * Carries one customer information record as eight strings: operator, mobile number, customer
 * name, balance, status, recharge date, monthly recharge and plan name. They are passed to the
 * constructor in that order and read back through getters.
 */
package com.cloud.sirimultirecharge;

public class CustomerInfoReportItem {
    private String OperatorName;
    private String MobileNumber;
    private String CustomerName;
    /**
     * Kept as text rather than a number, so the value passes through unchanged and no parsing can
     * fail here.
     */
    private String Balance;
    private String Status;
    private String RechargeDate;
    private String MonthlyRecharge;
    private String PlanName;

    public String getBalance() {
        return this.Balance;
    }

    public String getCustomerName() {
        return this.CustomerName;
    }

    public String getMobileNumber() {
        return this.MobileNumber;
    }

    public String getMonthlyRecharge() {
        return this.MonthlyRecharge;
    }

    public String getOperatorName() {
        return this.OperatorName;
    }

    public String getPlanName() {
        return this.PlanName;
    }

    public String getRechargeDate() {
        return this.RechargeDate;
    }

    public String getStatus() {
        return this.Status;
    }

    /**
     * All arguments are positional strings, so swapping two of them, such as balance and status,
     * still compiles; callers must keep this order.
     */
    public CustomerInfoReportItem(String operatorName, String mobileNumber, String customerName,
                                  String balance, String status, String rechargeDate,
                                  String monthlyRecharge, String planName) {
        this.OperatorName = operatorName;

        this.MobileNumber = mobileNumber;

        this.CustomerName = customerName;

        this.Balance = balance;

        this.Status = status;

        this.RechargeDate = rechargeDate;

        this.MonthlyRecharge = monthlyRecharge;

        this.PlanName = planName;
    }
}
