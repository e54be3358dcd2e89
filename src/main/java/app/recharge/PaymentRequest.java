/*
 * Volley string request that posts a payment call. It sends credentials, the target user, the
 * amount, the dp, dmr and received values, the payment type and the remarks, plus fixed report
 * fields.
 */
package app.recharge;

import com.cloud.sirimultirecharge.PaymentActivity;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class PaymentRequest extends StringRequest {

    /**
     * Every value is kept as a string and sent unchanged; the amount is not parsed or checked
     * here.
     */
    public final String username, password, androidId, userId, amount, dp, dmr, received, paymentType, remarks;

    public PaymentRequest(PaymentActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String username, String password, String androidId, String userId, String amount, String dp, String dmr, String received, String paymentType, String remarks) {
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

    /**
     * Volley builds the POST body from this map each time it needs one, using the final fields.
     */
    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("username", username);
        hashMap.put("password", password);
        hashMap.put("androidid", androidId);
        hashMap.put("userid", userId);
        hashMap.put("amount", amount);
        hashMap.put("dp", dp);
        hashMap.put("dmr", dmr);
        hashMap.put("received", received);
        hashMap.put("paymenttype", paymentType);
        hashMap.put("remarks", remarks);
        // The date range and lastrecordid are always empty and reporttype is always SHORT, so this
        // request never carries paging or date filters.
        hashMap.put("fromdate", "");
        hashMap.put("todate", "");
        hashMap.put("reporttype", "SHORT");
        hashMap.put("lastrecordid", "");

        return hashMap;
    }

}
