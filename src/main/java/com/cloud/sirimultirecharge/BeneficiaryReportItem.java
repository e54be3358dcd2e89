/*
 * Immutable value holder for one beneficiary's record: eleven String fields are set by the
 * constructor and read through getters, with no setters and no other logic.
 */
package com.cloud.sirimultirecharge;

public class BeneficiaryReportItem {
    private String id, name, mobile, account, bank, status, last_success_date, last_success_name, last_success_impst, ifsc, imps;

    /**
     * All parameters are Strings assigned by position, without checks, so a caller that swaps two
     * of them, such as ifsc and imps, still compiles and stores each value under the other name.
     */
    public BeneficiaryReportItem(String id, String name, String mobile, String account, String bank, String status, String last_success_date, String last_success_name, String last_success_impst, String ifsc, String imps) {
        this.id = id;
        this.name = name;
        this.mobile = mobile;
        this.account = account;
        this.bank = bank;
        this.status = status;
        this.last_success_date = last_success_date;
        this.last_success_name = last_success_name;
        this.last_success_impst = last_success_impst;
        this.ifsc = ifsc;
        this.imps = imps;
    }

    public String getAccount() {
        return account;
    }

    public String getBank() {
        return bank;
    }

    public String getId() {
        return id;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getImps() {
        return imps;
    }

    public String getLast_success_date() {
        return last_success_date;
    }

    public String getLast_success_impst() {
        return last_success_impst;
    }

    public String getLast_success_name() {
        return last_success_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }
}
