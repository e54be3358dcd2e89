/*
 * Carries six form values for one request from the mobile recharge screen. They are fixed when the
 * request is built, and Volley pulls them through getParams when it encodes the body. Later
 * changes on the screen therefore do not alter a request already queued.
 */
package app.recharge;

import com.cloud.sirimultirecharge.MobileRechargeActivity;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Request sending credentials, device id, mobile number, operator and circle. The activity
 * argument is not stored.
 */
public class MobileOfferRequest extends StringRequest {
    /**
     * Lowercase names match the form keys one to one, so getParams is a direct copy.
     */
    public final String username, password, androidid, mobilenumber, operatorname, circlename;

    public MobileOfferRequest(MobileRechargeActivity activity, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, String username, String password, String androidid, String mobilenumber, String operatorname, String circlename) {
        super(method, url, responseListener, errorListener);
        this.username = username;
        this.password = password;
        this.androidid = androidid;
        this.mobilenumber = mobilenumber;
        this.operatorname = operatorname;
        this.circlename = circlename;
    }


    /**
     * The map is rebuilt on every call from the final fields, so repeated calls give equal maps.
     * Keys must match the names the server reads.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        {
            params.put("username", username);
            params.put("password", password);
            params.put("androidid", androidid);
            params.put("mobilenumber", mobilenumber);
            params.put("operatorname", operatorname);
            params.put("circlename", circlename);
        }
        return params;
    }
}
