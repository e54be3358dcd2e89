package app.recharge;

import com.cloud.sirimultirecharge.UserSettingItem;
import com.cloud.sirimultirecharge.UserSettingsResponseListener;

import java.util.List;

// Captures the generic list type for parsing user settings.
public class UserSettingListParser extends d6.a_2<List<UserSettingItem>> {
    /**
     * Instances hold no state; only the subclass's type argument matters.
     */
    public UserSettingListParser(UserSettingsResponseListener listener) {
    }
}
