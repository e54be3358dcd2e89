/*
 * Builds a Volley string request that sends the caller's login, device id, mobile number, operator
 * and circle as form parameters. The six final fields are set once in the constructor. Volley
 * reads them through getParams when it encodes the body of a POST or PUT request. The reply string
 * and any error go to the two listeners handed to the super constructor.
 */
package app.recharge;

import com.cloud.sirimultirecharge.MobileRechargeActivity;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * An API request for the {@link MobileRechargeActivity}.
 * <p>
 * Simple container class to hold all the required data, in order to send it off in a
 * request to the REST endpoint that is handled.
 */
public class MobilePlanRequest extends StringRequest {

    /**
     * Public and final, so the values sent cannot change after the request is built.
     */
    public final String username;
    public final String password;
    public final String androidId;
    public final String mobileNumber;
    public final String operatorName;
    public final String circleName;

    /**
     * The activity argument is not stored; the six request values are kept as given.
     */
    public MobilePlanRequest(MobileRechargeActivity activity, int method, String url, Response.Listener listener,
                                 Response.ErrorListener errorListener, String username, String password,
                                 String androidId, String mobileNumber, String operatorName, String circleName) {
        // The method, URL and both listeners belong to Volley's StringRequest, which passes the
        // reply body as a String to listener.
        super(method, url, listener, errorListener);
        this.username = username;
        this.password = password;
        this.androidId = androidId;
        this.mobileNumber = mobileNumber;
        this.operatorName = operatorName;
        this.circleName = circleName;
    }

    /**
     * Each call returns a new six-entry map keyed username, password, androidid, mobilenumber,
     * operatorname and circlename. A null field becomes a null value.
     */
    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();

        // Key spelling differs from the field names; for example, androidId is sent under
        // androidid and mobileNumber under mobilenumber.
        hashMap.put("username", this.username);
        hashMap.put("password", this.password);
        hashMap.put("androidid", this.androidId);
        hashMap.put("mobilenumber", this.mobileNumber);
        hashMap.put("operatorname", this.operatorName);
        hashMap.put("circlename", this.circleName);

        return hashMap;
    }
}
