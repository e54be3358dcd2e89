/*
 * Volley string request that sends credentials, a device id and a mobile number, with operatortype
 * fixed to MOBILE. The constructor passes method, URL and listeners to StringRequest, and Volley
 * reads the form values through getParams.
 */
package app.recharge;

import com.cloud.sirimultirecharge.MobileRechargeActivity;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class MobileOperatorRequest extends StringRequest {
    /**
     * Kept as given; getParams copies them into a fresh map on each call, so repeated encoding
     * gives the same values.
     */
    public final String androidId;
    public final String mobileNumber;
    public final String password;
    public final String username;

    /**
     * Only four String values are kept, and the activity argument is unused.
     */
    public MobileOperatorRequest(MobileRechargeActivity mobileRechargeActivity, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, String username, String password, String androidId, String mobileNumber) {
        super(method, url, responseListener, errorListener);
        this.username = username;
        this.password = password;
        this.androidId = androidId;
        this.mobileNumber = mobileNumber;
    }

    /**
     * A short map: operatortype is fixed to "MOBILE", and there is no amount, operator or pin key.
     */
    @Override
    public Map<String, String> getParams() {
        HashMap hashMap = new HashMap();
        hashMap.put("username",this.username);
        hashMap.put("password",this.password);
        hashMap.put("androidid",this.androidId);
        hashMap.put("mobilenumber",this.mobileNumber);
        // Compare DthRefreshOperatorRequest, which sends the same four values with DTH here.
        hashMap.put("operatortype","MOBILE");
        return hashMap;
    }
}
