/*
 * Handles a failed mobile recharge request. It shows the error message in a long toast and clears
 * the activity's loading state through setLoading(false).
 */
package app.recharge;

import android.widget.Toast;

import com.cloud.sirimultirecharge.MobileRechargeActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class MobileRechargeErrorListener2 implements Response.ErrorListener {
    public final MobileRechargeActivity activity;

    public MobileRechargeErrorListener2(MobileRechargeActivity listener) {
        this.activity = listener;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // If the error has no message, String.valueOf makes the toast read "null" rather than
        // throwing.
        Toast.makeText(this.activity.context, String.valueOf(volleyError.getMessage()), Toast.LENGTH_LONG).show();
        this.activity.setLoading(false);
    }
}
