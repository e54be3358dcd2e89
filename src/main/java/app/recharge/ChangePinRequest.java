package app.recharge;

import com.cloud.sirimultirecharge.ChangePasswordActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the current credentials with the old and new PIN. The activity argument is not stored.
 */
public class ChangePinRequest extends k1.j_2 {
    public final String username, password, androidid, oldpin, newpin;

    public ChangePinRequest(ChangePasswordActivity activity, int method, String url, j1.p_2.b_2 responseListener, j1.p_2.a_2 errorListener, String username, String password, String androidid, String oldpin, String newpin) {
        super(method, url, responseListener, errorListener);
        this.username = username;
        this.password = password;
        this.androidid = androidid;
        this.oldpin = oldpin;
        this.newpin = newpin;
    }


    /**
     * Returns a new map on each call holding the five values captured at construction.
     */
    @Override
    public Map<String, String> g() {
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
