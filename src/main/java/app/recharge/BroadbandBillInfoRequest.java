/*
 * A Volley string request that sends credentials, a device id, a mobile number and an operator
 * name. The constructor hands method, URL and listeners to StringRequest and keeps the five
 * values, and Volley reads them through getParams when it encodes the body.
 */
package app.recharge;

import com.cloud.sirimultirecharge.BroadbandRechargeActivity;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class BroadbandBillInfoRequest extends StringRequest {
    /**
     * Stored as given, with no check or trimming.
     */
    public final String androidId;
    public final String mobileNumber;
    public final String operatorName;
    public final String password;
    public final String username;

    /**
     * The activity argument is not kept; the five strings are stored as given.
     */
    public BroadbandBillInfoRequest(BroadbandRechargeActivity broadbandRechargeActivity, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, String username, String password, String androidId, String mobileNumber, String operatorName) {
        super(method, url, responseListener, errorListener);
        this.username = username;
        this.password = password;
        this.androidId = androidId;
        this.mobileNumber = mobileNumber;
        this.operatorName = operatorName;
    }

    @Override
    public Map<String, String> getParams() {
        // Five keys only. Unlike MobileOperatorRequest there is no operatortype key, but
        // operatorname is included.
        HashMap hashMap = new HashMap();
        // A new HashMap is built on each call, so changes to a returned map do not affect later
        // calls.
        hashMap.put("username",this.username);
        hashMap.put("password",this.password);
        hashMap.put("androidid",this.androidId);
        hashMap.put("mobilenumber",this.mobileNumber);
        hashMap.put("operatorname",this.operatorName);
        return hashMap;
    }
}
