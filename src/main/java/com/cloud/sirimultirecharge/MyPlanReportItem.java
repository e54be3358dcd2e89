/*
 * Holds one plan row as read-only values: an int ID and seven strings. All of them are fixed by
 * the constructor, because there are no setters.
 */
package com.cloud.sirimultirecharge;

public class MyPlanReportItem {
    private int ID;
    private String OperatorID;
    private String CircleID;
    private String PlanType;
    private String Price;
    private String TalkTime;
    private String Validity;
    private String Description;

    /**
     * Price, talk time and validity are kept as the given strings without parsing, so numeric
     * comparison needs conversion first. Null arguments are stored as they are.
     */
    public MyPlanReportItem(int iD, String operatorID, String circleID, String planType, String price, String talkTime, String validity, String description) {
        ID = iD;
        OperatorID = operatorID;
        CircleID = circleID;
        PlanType = planType;
        Price = price;
        TalkTime = talkTime;
        Validity = validity;
        Description = description;
    }

    public int getID() {
        return ID;
    }
    public String getOperatorID() {
        return OperatorID;
    }
    public String getCircleID() {
        return CircleID;
    }
    public String getPlanType() {
        return PlanType;
    }
    public String getPrice() {
        return Price;
    }
    public String getTalkTime() {
        return TalkTime;
    }
    public String getValidity() {
        return Validity;
    }
    public String getDescription() {
        return Description;
    }
}
