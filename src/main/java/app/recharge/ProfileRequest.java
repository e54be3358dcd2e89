/*
 * A Volley string request that sends the username, password and Android id as the form body of a
 * profile call. Volley asks getParams for these when it builds a POST or PUT body, and the
 * response and error listeners passed in receive the result.
 */
package app.recharge;

import com.cloud.sirimultirecharge.ProfileActivity;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class ProfileRequest extends StringRequest {
    public final String androidId;
    public final String password;
    public final String username;

    public ProfileRequest(ProfileActivity profileActivity, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, String username, String password, String androidId) {
        super(method, url, responseListener, errorListener);
        this.username = username;
        this.password = password;
        this.androidId = androidId;
    }

    @Override
    public Map<String, String> getParams() {
        // Builds a new map with exactly three keys on each call; the activity argument to the
        // constructor is not stored.
        HashMap hashMap = new HashMap();
        hashMap.put("username", this.username);
        hashMap.put("password", this.password);
        hashMap.put("androidid", this.androidId);
        return hashMap;
    }
}
