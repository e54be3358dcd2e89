package app.recharge;

import com.cloud.sirimultirecharge.DTHRechargeActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Operator request for a DTH number; operatortype is always sent as DTH. The activity argument is
 * not stored.
 */
public class DthOperatorRequest extends k1.j_2 {
    public final String username, password, androidid, mobilenumber;

    public DthOperatorRequest(DTHRechargeActivity activity, int method, String url, j1.p_2.b_2 responseListener, j1.p_2.a_2 errorListener, String username, String password, String androidid, String mobilenumber) {
        super(method, url, responseListener, errorListener);
        this.username = username;
        this.password = password;
        this.androidid = androidid;
        this.mobilenumber = mobilenumber;
    }


    @Override
    public Map<String, String> g() {
        Map<String, String> params = new HashMap<>();
        {
            params.put("username", username);
            params.put("password", password);
            params.put("androidid", androidid);
            params.put("mobilenumber", mobilenumber);
            // This is a fixed value, so this request serves only the DTH operator type.
            params.put("operatortype", "DTH");
        }
        return params;
    }
}
