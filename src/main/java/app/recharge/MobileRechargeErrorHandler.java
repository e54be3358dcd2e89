/*
 * Volley error callback for a mobile recharge: it shows a fixed EX004 error response, clears the
 * loading state, and then dismisses the given dialog if there is one.
 */
package app.recharge;

import android.app.AlertDialog;

import com.cloud.sirimultirecharge.MobileRechargeActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class MobileRechargeErrorHandler implements Response.ErrorListener {

	public final MobileRechargeActivity activity;
	public final AlertDialog dialog;

	public MobileRechargeErrorHandler(MobileRechargeActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		MobileRechargeActivity.showResponse(activity, "ERROR","Error Occured EX004",true);
		activity.setLoading(false);
		// A null dialog is skipped, and any exception from dismiss is swallowed here.
		try {
			if (dialog != null) {
				dialog.dismiss();
			}
		} catch (Exception e) {
			// Do nothing
		}


	}
}
