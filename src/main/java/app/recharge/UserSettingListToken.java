package app.recharge;

import com.cloud.sirimultirecharge.UserSettingItem;
import com.cloud.sirimultirecharge.UserSettingsResponseListener;

import java.util.List;
import com.google.gson.reflect.TypeToken;

// Captures the generic list type for parsing user settings.
public class UserSettingListToken extends TypeToken<List<UserSettingItem>> {
    /**
     * Instances hold no state; only the subclass's type argument matters.
     */
    public UserSettingListToken(UserSettingsResponseListener listener) {
    }
}
