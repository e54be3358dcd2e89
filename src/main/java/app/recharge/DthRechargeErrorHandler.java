/*
 * Error callback for the DTH recharge request: it shows the Volley error message as a long toast,
 * then takes the activity out of its loading state.
 */
package app.recharge;

import android.widget.Toast;

import com.cloud.sirimultirecharge.DTHRechargeActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DthRechargeErrorHandler implements Response.ErrorListener {
    public final DTHRechargeActivity activity;

    public DthRechargeErrorHandler(DTHRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // String.valueOf turns a null message into the text "null" instead of throwing.
        Toast.makeText(activity.context, String.valueOf(error.getMessage()), Toast.LENGTH_LONG).show();
        // Runs after the toast, so the loading state is cleared on every error.
        activity.setLoading(false);
    }
}
