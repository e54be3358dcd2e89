package com.cloud.sirimultirecharge;

import java.util.List;
import com.google.gson.reflect.TypeToken;

/**
 * Concrete subclass so List<NotificationReportItem> stays recorded as its generic superclass type.
 */
public class NotificationReportTypeToken extends TypeToken<List<NotificationReportItem>>
{
    // Constructor takes an instance of the owner class
    public NotificationReportTypeToken(NotificationReportActivity.NotificationResponseListener owner)
    {
    }
}
