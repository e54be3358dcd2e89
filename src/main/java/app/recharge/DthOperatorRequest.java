/*
 * Volley string request that sends a mobile number with the user's credentials, tagged with a
 * fixed DTH operator type. The constructor passes method, URL and listeners to StringRequest and
 * keeps the four values that getParams later turns into form fields.
 */
package app.recharge;

import com.cloud.sirimultirecharge.DTHRechargeActivity;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class DthOperatorRequest extends StringRequest {
    public final String username, password, androidid, mobilenumber;

    public DthOperatorRequest(DTHRechargeActivity activity, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, String username, String password, String androidid, String mobilenumber) {
        super(method, url, responseListener, errorListener);
        this.username = username;
        this.password = password;
        this.androidid = androidid;
        this.mobilenumber = mobilenumber;
    }


    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        {
            params.put("username", username);
            params.put("password", password);
            params.put("androidid", androidid);
            params.put("mobilenumber", mobilenumber);
            // operatortype is a constant rather than a constructor argument, so every request of
            // this class carries the value DTH.
            params.put("operatortype", "DTH");
        }
        return params;
    }
}
