/*
 * Volley string request that sends an EMS payment form. The constructor stores ten field values
 * and hands method, URL and callbacks to StringRequest. getParams then turns the fields into the
 * key/value form that Volley encodes as the request body, adding four report keys with fixed
 * values.
 */
package app.recharge;

import com.cloud.sirimultirecharge.EMSPayActivity;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class EmsPayRequest extends StringRequest {
    public final String username;
    public final String password;
    public final String androidId;
    public final String userId;
    public final String amount;
    public final String dp;
    public final String dmr;
    public final String received;
    public final String paymentType;
    public final String remarks;
    public EmsPayRequest(EMSPayActivity emsPayActivity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener,
                         String username, String password, String androidId, String userId,
                         String amount, String dp, String dmr, String received, String paymentType,
                         String remarks) {
        super(method, url, listener, errorListener);
        this.username = username;
        this.password = password;
        this.androidId = androidId;
        this.userId = userId;
        this.amount = amount;
        this.dp = dp;
        this.dmr = dmr;
        this.received = received;
        this.paymentType = paymentType;
        this.remarks = remarks;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("username", username);
        params.put("password", password);
        params.put("androidid", androidId);
        params.put("userid", userId);
        params.put("amount", amount);
        params.put("dp", dp);
        params.put("dmr", dmr);
        params.put("received", received);
        params.put("paymenttype", paymentType);
        params.put("remarks", remarks);
        // These four keys ignore the constructor: three are empty strings and reporttype is always
        // SHORT.
        params.put("fromdate", "");
        params.put("todate", "");
        params.put("reporttype", "SHORT");
        params.put("lastrecordid", "");
        return params;
    }
}
