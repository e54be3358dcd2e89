/*
 * Volley error callback for the broadband screen: on any request failure it shows the activity's
 * response dialog titled ERROR with a fixed message, then clears the loading state.
 */
package app.recharge;

import com.cloud.sirimultirecharge.BroadbandRechargeActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class BroadbandErrorListener implements Response.ErrorListener {
    public final BroadbandRechargeActivity activity;

    public BroadbandErrorListener(BroadbandRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        BroadbandRechargeActivity.showResponseDialog(activity, "ERROR", "Error Occured EX004", true);
        activity.setLoading(false);
    }
}
