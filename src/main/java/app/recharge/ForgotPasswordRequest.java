/*
 * Volley string request for the forgot-password screen that keeps the username, device id and
 * request type and returns them as form fields from getParams; method, URL and listeners go
 * straight to StringRequest.
 */
package app.recharge;

import com.cloud.sirimultirecharge.ForgotPasswordActivity;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class ForgotPasswordRequest extends StringRequest {
    public final String username, androidid, requesttype;

    public ForgotPasswordRequest(ForgotPasswordActivity activity, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, String username, String androidid, String requesttype) {
        super(method, url, responseListener, errorListener);
        this.username = username;
        this.androidid = androidid;
        this.requesttype = requesttype;
    }


    /**
     * Unlike the other request classes it sends no password, only these three keys, in a new map
     * on each call.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("androidid", androidid);
        params.put("requesttype", requesttype);
        return params;
    }
}
