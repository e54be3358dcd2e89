/*
 * Volley error callback for the DTH refresh request: it shows the error message in a long toast
 * and turns off the activity's loading state.
 */
package app.recharge;

import android.widget.Toast;

import com.cloud.sirimultirecharge.DTHRefreshActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DthRefreshErrorHandler implements Response.ErrorListener {

	public final DTHRefreshActivity activity;

	public DthRefreshErrorHandler(DTHRefreshActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {

		// String.valueOf turns a null error message into the text "null" instead of throwing.
		Toast.makeText(activity.context, String.valueOf(error.getMessage()), Toast.LENGTH_LONG).show();
		activity.setLoading(false);
		
	}
}
