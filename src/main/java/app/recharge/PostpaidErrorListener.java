/*
 * Volley error callback for the postpaid screen: on any request failure it shows a message titled
 * ERROR with a fixed text, then clears the loading state.
 */
package app.recharge;

import com.cloud.sirimultirecharge.PostpaidRechargeActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PostpaidErrorListener implements Response.ErrorListener {
    public final PostpaidRechargeActivity activity;

    public PostpaidErrorListener(PostpaidRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        PostpaidRechargeActivity.showMessage(activity, "ERROR", "Error Occured EX004", true);
        activity.setLoading(false);
    }
}
