/*
 * Volley error handler for the EMS pay screen: any request error shows a fixed error message
 * through the activity and then hides its progress indicator.
 */
package app.recharge;

import com.cloud.sirimultirecharge.EMSPayActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class EmsPayErrorListener implements Response.ErrorListener {
    public final EMSPayActivity activity;

    @Override
    public void onErrorResponse(VolleyError error) {
        EMSPayActivity.showMessage(activity, "ERROR", "Error Occured EX004", true);
        activity.showProgress(false);
    }

    public EmsPayErrorListener(EMSPayActivity activity) {
        this.activity = activity;
    }
}
