/*
 * Reports a failed DTH refresh as a long toast showing the error's message and clears the
 * activity's loading state; String.valueOf turns a null message into the text "null" instead of
 * throwing.
 */
package app.recharge;

import android.widget.Toast;

import com.cloud.sirimultirecharge.DTHRefreshActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DthRefreshErrorListener implements Response.ErrorListener {

    public final DTHRefreshActivity activity;

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity.context, String.valueOf(error.getMessage()), Toast.LENGTH_LONG).show();
        activity.setLoading(false);
    }

    public DthRefreshErrorListener(DTHRefreshActivity activity) {
        this.activity = activity;
    }

}
