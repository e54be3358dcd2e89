/*
 * Volley error callback for the payment request screen that ignores the error's details, shows a
 * fixed ERROR message through the activity's static showMessage helper, then turns loading off.
 */
package app.recharge;

import com.cloud.sirimultirecharge.PaymentRequestActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PaymentRequestErrorListener implements Response.ErrorListener {
    public final PaymentRequestActivity activity;

    public PaymentRequestErrorListener(PaymentRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        PaymentRequestActivity.showMessage(activity, "ERROR", "Error Occured EX004", true);
        activity.setLoading(false);
    }
}
