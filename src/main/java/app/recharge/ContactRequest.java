package app.recharge;

import com.cloud.sirimultirecharge.ContactActivity;

import java.util.HashMap;
import java.util.Map;

public class ContactRequest extends requests.ApiRequest {
    /**
     * The activity argument is unused.
     */
    public ContactRequest(ContactActivity activity, int i, String str, network.Result.ResponseListener listener, network.Result.ErrorListener errorListener) {
        super(i, str, listener, errorListener);
    }

    @Override
    public Map<String, String> getParams() {
        // Returns a new empty map on every call.
        return new HashMap();
    }
}
