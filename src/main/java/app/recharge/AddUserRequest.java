/*
 * Carries the form fields for a request that adds a user. The constructor stores the caller's own
 * credentials and device id together with the new user's details. Volley then reads them back
 * through getParams when it builds the request.
 */
package app.recharge;

import com.cloud.sirimultirecharge.AddUserActivity;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class AddUserRequest extends StringRequest {
    public final String androidId;
    public final String password;
    public final String targetEmailId;
    public final String targetName;
    public final String targetUserName;
    public final String targetUserType;
    public final String userName;

    /**
     * The itemno argument is stored as the new user's user name. The listener argument is not
     * kept.
     */
    public AddUserRequest(AddUserActivity listener, int method, String link, Response.Listener responseListener, Response.ErrorListener errorListener, String username, String password2, String androidId2, String itemno, String name, String emailId, String type) {
        super(method, link, responseListener, errorListener);
        this.userName = username;
        this.password = password2;
        this.androidId = androidId2;
        this.targetUserName = itemno;
        this.targetName = name;
        this.targetEmailId = emailId;
        this.targetUserType = type;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("username", this.userName);
        params.put("password", this.password);
        params.put("androidid", this.androidId);
        params.put("tusername", this.targetUserName);
        params.put("tname", this.targetName);
        params.put("temailid", this.targetEmailId);
        params.put("tusertype", this.targetUserType);
        return params;
    }
}
