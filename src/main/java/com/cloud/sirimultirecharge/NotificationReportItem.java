/*
 * Gson fills these private fields by reflection, so renaming a field changes the JSON key it
 * reads, and a missing key leaves its getter returning null.
 */
package com.cloud.sirimultirecharge;

/**
 * One message of the server's NotificationsList; field names are the JSON keys.
 */
public class NotificationReportItem {
    private String NDate;
    private String NTime;
    private String Message;

    public String getNDate() {
        return NDate;
    }

    public String getNTime() {
        return NTime;
    }

    public String getMessage() {
        return Message;
    }
}
