package app.recharge;

import com.cloud.sirimultirecharge.UserSettingstActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Form request for user settings. It sends only the user name, password and Android id.
 */
public class UserSettingsRequest extends k1.j_2 {
    public final String androidId;
    public final String password;
    public final String userName;

    public UserSettingsRequest(UserSettingstActivity listener, int method, String link, j1.p_2.b_2 responseListener, j1.p_2.a_2 errorListener, String username, String password2, String androidId2) {
        super(method, link, responseListener, errorListener);
        this.userName = username;
        this.password = password2;
        this.androidId = androidId2;
    }

    @Override
    public Map<String, String> g() {
        Map<String, String> params = new HashMap<>();
        params.put("username", this.userName);
        params.put("password", this.password);
        params.put("androidid", this.androidId);
        return params;
    }
}
