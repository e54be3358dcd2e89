package com.cloud.sirimultirecharge;

import java.util.List;

/**
 * Concrete subclass so List<NotificationReportItem> stays recorded as its generic superclass type.
 */
public class NotificationReportTypeToken extends d6.a_2<List<NotificationReportItem>>
{
    // Constructor takes an instance of the owner class
    public NotificationReportTypeToken(NotificationReportActivity.NotificationResponseListener owner)
    {
    }
}
