/*
 * Volley string request that sends credentials, a device id and a number, with operatortype fixed
 * to DTH. The constructor passes method, URL and listeners to StringRequest, and Volley reads the
 * form values through getParams when it encodes the body.
 */
package app.recharge;

import com.cloud.sirimultirecharge.DTHRefreshActivity;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class DthRefreshOperatorRequest extends StringRequest {

    /**
     * Kept as given; getParams copies them into a new map on every call.
     */
    public final String username;
    public final String password;
    public final String androidId;
    public final String mobileNumber;

    /**
     * The activity argument is not stored.
     */
    public DthRefreshOperatorRequest(DTHRefreshActivity activity, int method, String url, Response.Listener rl, Response.ErrorListener el, final String username, final String password, final String androidId, final String mobileNumber) {
        super(method, url, rl, el);
        this.username = username;
        this.password = password;
        this.androidId = androidId;
        this.mobileNumber = mobileNumber;
    }

    @Override
    public Map<String, String> getParams() {

        // Four fields come from the caller; operatortype is always "DTH", so this request only
        // queries DTH operators.
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("androidid", androidId);
        params.put("mobilenumber", mobileNumber);
        // Compare MobileOperatorRequest, which sends the same four values with MOBILE here.
        params.put("operatortype", "DTH");

        return params;
    }

}
