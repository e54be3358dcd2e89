/*
 * Builds the form fields for a user settings request. It sends only the caller's user name,
 * password and device id as given to the constructor.
 */
package app.recharge;

import com.cloud.sirimultirecharge.UserSettingstActivity;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class UserSettingsRequest extends StringRequest {
    public final String androidId;
    public final String password;
    public final String userName;

    public UserSettingsRequest(UserSettingstActivity listener, int method, String link, Response.Listener responseListener, Response.ErrorListener errorListener, String username, String password2, String androidId2) {
        super(method, link, responseListener, errorListener);
        this.userName = username;
        this.password = password2;
        this.androidId = androidId2;
    }

    @Override
    public Map<String, String> getParams() {
        // The map is rebuilt on each call from the three stored values. Volley uses it for the
        // form body of POST or PUT requests.
        Map<String, String> params = new HashMap<>();
        params.put("username", this.userName);
        params.put("password", this.password);
        params.put("androidid", this.androidId);
        return params;
    }
}
