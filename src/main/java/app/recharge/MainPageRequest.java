/*
 * Volley string request that asks the server for main page data. It sends credentials, device ID
 * and request type, together with a fixed version of 1.0 and page name MAIN.
 */
package app.recharge;

import com.cloud.sirimultirecharge.MainActivity;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class MainPageRequest extends StringRequest {

    public final MainActivity activity;
    public final String username, password, androidId, requestType;

    public MainPageRequest(MainActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String username, String password, String androidId, String requestType) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.username = username;
        this.password = password;
        this.androidId = androidId;
        this.requestType = requestType;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("version", "1.0");
        hashMap.put("username", username);
        hashMap.put("password", password);
        hashMap.put("androidid", androidId);
        // The FCM token is read from the activity when Volley builds the body, not at
        // construction. A token set after the request was created is therefore still sent.
        hashMap.put("fcmtoken", activity.fcmToken);
        hashMap.put("requesttype", requestType);
        hashMap.put("pagename", "MAIN");
        return hashMap;
    }

}
