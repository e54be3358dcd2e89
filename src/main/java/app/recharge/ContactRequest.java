/*
 * Volley string request for the contact screen; the caller supplies the HTTP method and URL, and
 * no form parameters are sent.
 */
package app.recharge;

import com.cloud.sirimultirecharge.ContactActivity;

import java.util.HashMap;
import java.util.Map;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class ContactRequest extends StringRequest {
    public ContactRequest(ContactActivity activity, int i, String str, Response.Listener listener, Response.ErrorListener errorListener) {
        super(i, str, listener, errorListener);
    }

    @Override
    public Map<String, String> getParams() {
        // Returns a new empty map on each call, so no form fields are encoded into the request.
        return new HashMap();
    }
}
