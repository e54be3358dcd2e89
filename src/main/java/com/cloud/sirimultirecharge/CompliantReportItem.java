/*
 * Gson fills these fields by reflection from the reply, and they are read only through the getters
 * the adapter joins into each row's text. ID is an int, so a complaint without an ID reads as 0,
 * while missing text fields stay null.
 */
package com.cloud.sirimultirecharge;

/**
 * One complaint of the server's CompliantsList; field names are the JSON keys.
 */
public class CompliantReportItem {
    private int ID;
    private String RechargeID;
    private String Message;
    private String Status;
    private String CDate;
    private String CTime;

    public int getID() {
        return ID;
    }

    public String getRechargeID() {
        return RechargeID;
    }

    public String getMessage() {
        return Message;
    }

    public String getStatus() {
        return Status;
    }

    public String getCDate() {
        return CDate;
    }

    public String getCTime() {
        return CTime;
    }
}
