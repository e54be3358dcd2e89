/*
 * Volley error callback for the DTH recharge screen that shows the error's message in a long toast
 * and then turns the activity's loading state off.
 */
package app.recharge;

import android.widget.Toast;

import com.cloud.sirimultirecharge.DTHRechargeActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DthRechargeErrorListener implements Response.ErrorListener {
    public final DTHRechargeActivity activity;

    public DthRechargeErrorListener(DTHRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // String.valueOf turns a null message into the text null instead of failing.
        Toast.makeText(activity.context, String.valueOf(error.getMessage()), Toast.LENGTH_LONG).show();
        activity.setLoading(false);
    }
}
