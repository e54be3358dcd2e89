/*
 * Volley string request that submits a profile update. The constructor passes method, URL and both
 * listeners to StringRequest and keeps the three identity values and ten profile values; getParams
 * turns all thirteen into form fields when Volley builds the request body.
 */
package app.recharge;

import com.cloud.sirimultirecharge.ProfileActivity;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class ProfileUpdateRequest extends StringRequest {
    /**
     * Every field is final and set once in the constructor, so the values sent are the ones
     * captured when the request was built.
     */
    public final String username, password, androidid, name, emailid, businessname, aadhaarnumber, pannumber, gstnumber, gsttype, address, state, pincode;

    public ProfileUpdateRequest(ProfileActivity activity, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, String username, String password, String androidid, String name, String emailid, String businessname, String aadhaarnumber, String pannumber, String gstnumber, String gsttype, String address, String state, String pincode) {
        super(method, url, responseListener, errorListener);
        this.username = username;
        this.password = password;
        this.androidid = androidid;
        this.name = name;
        this.emailid = emailid;
        this.businessname = businessname;
        this.aadhaarnumber = aadhaarnumber;
        this.pannumber = pannumber;
        this.gstnumber = gstnumber;
        this.gsttype = gsttype;
        this.address = address;
        this.state = state;
        this.pincode = pincode;
    }

    /**
     * Each call builds a new map whose keys match the field names, though renaming a field leaves
     * what is sent unchanged while editing a key string changes it.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        {
            params.put("username", username);
            params.put("password", password);
            params.put("androidid", androidid);
            // Identity values come first, then the profile values in the constructor's order;
            // HashMap keeps no order, so this order has no effect on the body.
            params.put("name", name);
            params.put("emailid", emailid);
            params.put("businessname", businessname);
            params.put("aadhaarnumber", aadhaarnumber);
            params.put("pannumber", pannumber);
            params.put("gstnumber", gstnumber);
            params.put("gsttype", gsttype);
            params.put("address", address);
            params.put("state", state);
            params.put("pincode", pincode);
        }
        return params;
    }
}
