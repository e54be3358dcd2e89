/*
 * Volley error callback for the payment screen: on any failure it shows a bottom sheet titled
 * ERROR with a fixed message, then switches the loading state off.
 */
package app.recharge;

import com.cloud.sirimultirecharge.PaymentActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PaymentErrorListener implements Response.ErrorListener {
    public final PaymentActivity activity;

    public PaymentErrorListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        PaymentActivity.displayBottomSheet(activity, "ERROR", "Error Occured EX004", true);
        activity.setLoading(false);
    }
}
