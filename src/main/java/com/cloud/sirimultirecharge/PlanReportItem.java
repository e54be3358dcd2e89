/*
 * Gson fills these three fields from one plan entry. All of them stay strings, including the price
 * in rs.
 */
package com.cloud.sirimultirecharge;

/**
 * One plan of a plan list (rs, desc and validity keys).
 */
public class PlanReportItem {
    private String rs;
    private String desc;
    private String validity;

    public String getRs() {
        return rs;
    }

    public String getDesc() {
        return desc;
    }

    public String getValidity() {
        return validity;
    }
}
