/*
 * Shows a failed Volley request on the broadband screen as a long toast with the error's message,
 * then turns off the activity's loading state.
 */
package app.recharge;

import android.widget.Toast;

import com.cloud.sirimultirecharge.BroadbandRechargeActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class BroadbandErrorCallback implements Response.ErrorListener {
    public final BroadbandRechargeActivity activity;

    public BroadbandErrorCallback(BroadbandRechargeActivity broadbandRechargeActivity) {
        this.activity = broadbandRechargeActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // String.valueOf turns a null message into the text "null" rather than throwing, so the
        // toast still has text to show.
        String errorMessage = String.valueOf(error.getMessage());
        Toast.makeText(activity.context, errorMessage, Toast.LENGTH_LONG).show();
        activity.setLoading(false);    }
}
