/*
 * Builds the form fields for a dashboard request. It pairs the caller's credentials and device id
 * with a request type supplied by the caller.
 */
package app.recharge;

import com.cloud.sirimultirecharge.DashboardActivity;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class DashboardRequest extends StringRequest {
    public final String androidId;
    public final String password;
    public final String requestType;
    public final String userName;

    public DashboardRequest(DashboardActivity listener, int method, String link, Response.Listener responseListener, Response.ErrorListener errorListener, String username, String password2, String androidId2, String requestType2) {
        super(method, link, responseListener, errorListener);
        this.userName = username;
        this.password = password2;
        this.androidId = androidId2;
        this.requestType = requestType2;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The version is always sent as the fixed value "1.0", whatever the caller passes. The
        // other four entries come straight from the constructor arguments.
        params.put("version", "1.0");
        params.put("username", this.userName);
        params.put("password", this.password);
        params.put("androidid", this.androidId);
        params.put("requesttype", this.requestType);
        return params;
    }
}
