/*
 * Read-only holder for one notice. NoticeBoardAdapter shows the title and date, joined by a line
 * break, above the message.
 */
package com.cloud.sirimultirecharge;

/**
 * One notice of the server's NoticeBoardList; field names are the JSON keys.
 */
public class NotificationsItem {
    private String Title;
    private String Message;
    private String Date;

    public String getTitle() {
        return Title;
    }

    public String getMessage() {
        return Message;
    }

    public String getDate() {
        return Date;
    }
}
