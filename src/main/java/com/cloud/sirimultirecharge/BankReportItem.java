/*
 * Immutable value holder for one bank's record: twelve String fields are set once by the
 * constructor and read through getters, with no setters and no other logic.
 */
package com.cloud.sirimultirecharge;

public class BankReportItem {
    /**
     * The *_enabled and is_down values are kept as Strings, exactly as passed, with no parsing to
     * boolean.
     */
    private String bank_name, bank_short_name, bank_nbin, neft_enabled, rtgs_enabled, imps_enabled, aeps_enabled, ifsc_alias, branch_ifsc, credit_card_ifsc, bank_iin, is_down;

    /**
     * Arguments are assigned by position, with no null or format checks, so callers must keep this
     * exact order; swapping two adjacent Strings still compiles and stores them under the wrong
     * names.
     */
    public BankReportItem(String bank_name, String bank_short_name, String bank_nbin, String neft_enabled, String rtgs_enabled, String imps_enabled, String aeps_enabled, String ifsc_alias, String branch_ifsc, String credit_card_ifsc, String bank_iin, String is_down) {
        this.bank_name = bank_name;
        this.bank_short_name = bank_short_name;
        this.bank_nbin = bank_nbin;
        this.neft_enabled = neft_enabled;
        this.rtgs_enabled = rtgs_enabled;
        this.imps_enabled = imps_enabled;
        this.aeps_enabled = aeps_enabled;
        this.ifsc_alias = ifsc_alias;
        this.branch_ifsc = branch_ifsc;
        this.credit_card_ifsc = credit_card_ifsc;
        this.bank_iin = bank_iin;
        this.is_down = is_down;
    }

    public String getAeps_enabled() {
        return aeps_enabled;
    }

    public String getBank_iin() {
        return bank_iin;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_nbin() {
        return bank_nbin;
    }

    public String getBank_short_name() {
        return bank_short_name;
    }

    public String getBranch_ifsc() {
        return branch_ifsc;
    }

    public String getCredit_card_ifsc() {
        return credit_card_ifsc;
    }

    public String getIfsc_alias() {
        return ifsc_alias;
    }

    public String getImps_enabled() {
        return imps_enabled;
    }

    public String getIs_down() {
        return is_down;
    }

    public String getNeft_enabled() {
        return neft_enabled;
    }

    public String getRtgs_enabled() {
        return rtgs_enabled;
    }
}
