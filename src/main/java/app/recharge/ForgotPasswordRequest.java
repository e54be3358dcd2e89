package app.recharge;

import com.cloud.sirimultirecharge.ForgotPasswordActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Request carrying the username, device id and request type. The activity argument is not stored.
 */
public class ForgotPasswordRequest extends k1.j_2 {
    public final String username, androidid, requesttype;

    public ForgotPasswordRequest(ForgotPasswordActivity activity, int method, String url, j1.p_2.b_2 responseListener, j1.p_2.a_2 errorListener, String username, String androidid, String requesttype) {
        super(method, url, responseListener, errorListener);
        this.username = username;
        this.androidid = androidid;
        this.requesttype = requesttype;
    }


    /**
     * Builds a fresh map from the constructor values on each call; a null value stays null.
     */
    @Override
    public Map<String, String> g() {
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("androidid", androidid);
        params.put("requesttype", requesttype);
        return params;
    }
}
