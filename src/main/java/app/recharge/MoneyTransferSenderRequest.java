/*
 * Volley string request that sends sender details for a money transfer: credentials, mobile
 * number, name, pincode and OTP fixed at construction, plus one value read from the activity.
 * Method, URL and listeners go to StringRequest, and getParams builds the form fields when Volley
 * asks for them.
 */
package app.recharge;

import com.cloud.sirimultirecharge.MoneyTransferActivity;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class MoneyTransferSenderRequest extends StringRequest {
    /**
     * Unlike the other requests, this one keeps the activity, because getParams reads its state at
     * send time.
     */
    public final MoneyTransferActivity activity;
    public final String username, password, androidid, mobilenumber, sendername, pincode, otp;

    public MoneyTransferSenderRequest(MoneyTransferActivity activity, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, String username, String password, String androidid, String mobilenumber, String sendername, String pincode, String otp) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
        this.username = username;
        this.password = password;
        this.androidid = androidid;
        this.mobilenumber = mobilenumber;
        this.sendername = sendername;
        this.pincode = pincode;
        this.otp = otp;
    }


    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        {
            params.put("username", username);
            params.put("password", password);
            params.put("androidid", androidid);
            // senderapisid is read from the activity's bankSearchText when getParams runs, not
            // when the request is built, so a change made after construction but before sending is
            // what gets sent.
            params.put("senderapisid", activity.bankSearchText);
            // The form keys carry a sender prefix here although the matching constructor
            // parameters do not.
            params.put("sendermobilenumber", mobilenumber);
            params.put("sendername", sendername);
            params.put("senderpincode", pincode);
            params.put("senderotp", otp);
        }
        return params;
    }
}
