/*
 * Volley error callback for the mobile recharge screen. It reports the failure as a long toast and
 * clears the activity's loading flag, the same steps MobileOperatorErrorListener takes.
 */
package app.recharge;

import android.widget.Toast;

import com.cloud.sirimultirecharge.MobileRechargeActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class MobileOfferErrorListener implements Response.ErrorListener {
    public final MobileRechargeActivity activity;

    public MobileOfferErrorListener(MobileRechargeActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the error's own message, then ends the loading state begun for the recharge request.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // A failure with no message shows the text null rather than crashing.
        Toast.makeText(activity.context, String.valueOf(error.getMessage()), Toast.LENGTH_LONG).show();
        activity.setLoading(false);
    }
}
