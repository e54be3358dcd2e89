/*
 * On a failed recharge-related request, toasts the Volley error's message and hides the progress
 * bar that was passed in.
 */
package app.recharge;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.cloud.sirimultirecharge.DashboardActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class RechargeErrorHandler implements Response.ErrorListener {

    public final DashboardActivity activity;
    public final ProgressBar progressBar;

    @Override
    public void onErrorResponse(VolleyError error) {
        // String.valueOf turns a null message into the text "null", so the toast never gets a null
        // string.
        Toast toast = Toast.makeText(activity.activityContext, String.valueOf(error.getMessage()), Toast.LENGTH_LONG);
        toast.show();
        progressBar.setVisibility(View.GONE);
    }

    public RechargeErrorHandler(DashboardActivity usrActivity, ProgressBar usrProgressBar) {
        activity = usrActivity;
        progressBar = usrProgressBar;
    }
}
