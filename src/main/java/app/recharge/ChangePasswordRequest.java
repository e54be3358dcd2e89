/*
 * Carries a password change as a Volley string request. The constructor stores the current login
 * credentials, the device id and the old and new passwords, and getParams sends all five as form
 * fields.
 */
package app.recharge;

import com.cloud.sirimultirecharge.ChangePasswordActivity;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class ChangePasswordRequest extends StringRequest {

    public final String username;
    public final String password;
    public final String androidId;
    public final String oldPassword;
    public final String newPassword;

    public ChangePasswordRequest(ChangePasswordActivity activity, int method, String url, Response.Listener rl, Response.ErrorListener el, final String username, final String password, final String androidId, final String oldPassword, final String newPassword) {
        super(method, url, rl, el);
        this.username = username;
        this.password = password;
        this.androidId = androidId;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    @Override
    public Map<String, String> getParams() {

        // A new map is built on every call; the login password and the oldpassword field are sent
        // separately, even when they hold the same text.
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("androidid", androidId);
        params.put("oldpassword", oldPassword);
        params.put("newpassword", newPassword);

        return params;
    }

}
