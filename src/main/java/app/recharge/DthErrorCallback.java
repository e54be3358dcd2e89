/*
 * Handles a failed Volley request on the DTH screen. It shows a fixed error message through the
 * activity, ends the loading state, and closes the dialog given at construction if there is one.
 */
package app.recharge;

import android.app.AlertDialog;

import com.cloud.sirimultirecharge.DTHRechargeActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DthErrorCallback implements Response.ErrorListener {
    public final DTHRechargeActivity activity;
    public final AlertDialog dialog;

    public DthErrorCallback(DTHRechargeActivity activity, AlertDialog alertDialog) {
        this.activity = activity;
        this.dialog = alertDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The message is fixed, so the VolleyError's own details never reach the user.
        DTHRechargeActivity.showMessage(activity, "ERROR", "Error Occured EX004", true);
        activity.setLoading(false);
        // A null dialog is allowed and skipped, and any exception from dismiss is swallowed, so
        // the loading state is already off whatever happens here.
        try {
            AlertDialog alertDialog = dialog;
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        } catch (Exception exception) {
        }
    }
}
