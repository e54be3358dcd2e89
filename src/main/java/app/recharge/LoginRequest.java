/*
 * Builds the form fields for login and OTP requests. It stores the caller's credentials, device
 * id, request type and OTP, and keeps a reference to the activity so the push token can be read
 * from it when the body is built.
 */
package app.recharge;

import com.cloud.sirimultirecharge.LoginActivity;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class LoginRequest extends StringRequest {
    public final LoginActivity activity;
    public final String androidId;
    public final String otp;
    public final String password;
    public final String requestType;
    public final String userName;

    public LoginRequest(LoginActivity listener, int method, String link, Response.Listener responseListener, Response.ErrorListener errorListener, String username, String password2, String androidId2, String requestType2, String otp2) {
        super(method, link, responseListener, errorListener);
        this.activity = listener;
        this.userName = username;
        this.password = password2;
        this.androidId = androidId2;
        this.requestType = requestType2;
        this.otp = otp2;
    }

    @Override
    public Map<String, String> getParams() {
        // Volley calls getParams when it assembles the body, not when the request is constructed.
        Map<String, String> params = new HashMap<>();
        params.put("version", "1.0");
        params.put("username", this.userName);
        params.put("password", this.password);
        params.put("androidid", this.androidId);
        // fcmToken is read from the activity here, so it carries whatever the activity holds when
        // the body is built rather than its value at construction.
        params.put("fcmtoken", this.activity.fcmToken);
        params.put("requesttype", this.requestType);
        params.put("otp", this.otp);
        // The version "1.0" and the page name "LOGIN" are constants.
        params.put("pagename", "LOGIN");
        return params;
    }
}
