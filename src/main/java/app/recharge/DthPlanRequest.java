/*
 * Volley string request that sends a user's credentials, device id, number and operator name as
 * form values. The constructor hands method, URL and both listeners to StringRequest, and Volley
 * gets the values through getParams when it builds the body.
 */
package app.recharge;

import com.cloud.sirimultirecharge.DTHRechargeActivity;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * The activity argument is not stored. All five fields are sent as form parameters under lowercase
 * keys.
 */
public class DthPlanRequest extends StringRequest {
    public final String username;
    public final String password;
    public final String androidId;
    public final String mobileNumber;
    public final String operatorName;
    /**
     * The five trailing arguments are all Strings, so a swapped pair still compiles; callers must
     * keep this exact order, with mobileNumber before operatorName.
     */
    public DthPlanRequest(DTHRechargeActivity dthRechargeActivity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener,
                              String username, String password, String androidId, String mobileNumber,
                              String  operatorName) {
        super(method, url, listener, errorListener);
        this.username = username;
        this.password = password;
        this.androidId = androidId;
        this.mobileNumber = mobileNumber;
        this.operatorName = operatorName;
    }

    /**
     * A new map is built on every call, and the key for mobileNumber is "mobilenumber".
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // No operatortype key is sent, unlike DthRefreshOperatorRequest, which fixes it to DTH.
        params.put("username", username);
        params.put("password", password);
        params.put("androidid", androidId);
        params.put("mobilenumber", mobileNumber);
        params.put("operatorname", operatorName);
        return params;
    }
}
