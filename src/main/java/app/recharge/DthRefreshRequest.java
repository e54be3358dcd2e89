package app.recharge;

import com.cloud.sirimultirecharge.DTHRefreshActivity;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * An API request for the {@link DTHRefreshActivity}.
 * <p>
 * Simple container class to hold all the required data, in order to send it off in a
 * request to the REST endpoint that is handled.
 */
public class DthRefreshRequest extends StringRequest {

    public final String androidId;
    public final String username;
    public final String password;
    public final String operatorName;
    public final String mobileNumber;

    /**
     * The activity argument is not stored; only the five request values are kept, alongside what
     * the superclass receives.
     */
    public DthRefreshRequest(DTHRefreshActivity activity, int method, String url, Response.Listener listener,
                             Response.ErrorListener errorListener, String username, String password, String androidId,
                             String mobileNumber, String operatorName) {
        super(method, url, listener, errorListener);
        this.androidId = androidId;
        this.username = username;
        this.password = password;
        this.mobileNumber = mobileNumber;
        this.operatorName = operatorName;
    }

    /**
     * Each call builds a new map keyed by the lowercase names below; a null field is put as a null
     * value.
     */
    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();

        hashMap.put("username", this.username);
        hashMap.put("password", this.password);
        hashMap.put("androidid", this.androidId);
        hashMap.put("mobilenumber", this.mobileNumber);
        hashMap.put("operatorname", this.operatorName);

        return hashMap;
    }
}
