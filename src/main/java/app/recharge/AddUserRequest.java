package app.recharge;

import com.cloud.sirimultirecharge.AddUserActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Form request that adds a user. The caller's own credentials identify the sender, and the
 * t-prefixed fields describe the user being created.
 */
public class AddUserRequest extends k1.j_2 {
    public final String androidId;
    public final String password;
    public final String targetEmailId;
    public final String targetName;
    public final String targetUserName;
    public final String targetUserType;
    public final String userName;

    public AddUserRequest(AddUserActivity listener, int method, String link, j1.p_2.b_2 responseListener, j1.p_2.a_2 errorListener, String username, String password2, String androidId2, String itemno, String name, String emailId, String type) {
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
    public Map<String, String> g() {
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
