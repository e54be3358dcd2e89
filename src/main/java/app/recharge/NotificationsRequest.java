package app.recharge;

import com.cloud.sirimultirecharge.NoticeBoardResponseListener;
import com.cloud.sirimultirecharge.NotificationsItem;

import java.util.List;

public class NotificationsRequest extends d6.a_2<List<NotificationsItem>> {

    public NotificationsRequest(NoticeBoardResponseListener usrListener)
    {
    }
}
