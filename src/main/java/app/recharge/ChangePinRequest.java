/*
 * Volley string request that posts a PIN change. The constructor hands method, URL and both
 * listeners to StringRequest and keeps the credentials and both PINs, which Volley later reads
 * through getParams to build the form body.
 */
package app.recharge;

import com.cloud.sirimultirecharge.ChangePasswordActivity;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class ChangePinRequest extends StringRequest {
    public final String username, password, androidid, oldpin, newpin;

    public ChangePinRequest(ChangePasswordActivity activity, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, String username, String password, String androidid, String oldpin, String newpin) {
        super(method, url, responseListener, errorListener);
        this.username = username;
        this.password = password;
        this.androidid = androidid;
        this.oldpin = oldpin;
        this.newpin = newpin;
    }


    /**
     * Builds a new map on each call with exactly five keys, each mapped to the value captured at
     * construction, so repeated calls give equal maps.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        {
            params.put("username", username);
            params.put("password", password);
            params.put("androidid", androidid);
            params.put("oldpin", oldpin);
            params.put("newpin", newpin);
        }
        return params;
    }
}
