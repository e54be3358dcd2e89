/*
 * Subclassing TypeToken captures List<NotificationsItem> at runtime, which lets Gson deserialize a
 * JSON array into that generic list type.
 */
package app.recharge;

import com.cloud.sirimultirecharge.NoticeBoardResponseListener;
import com.cloud.sirimultirecharge.NotificationsItem;

import java.util.List;
import com.google.gson.reflect.TypeToken;

public class NotificationsRequest extends TypeToken<List<NotificationsItem>> {

    public NotificationsRequest(NoticeBoardResponseListener usrListener)
    {
    }
}
