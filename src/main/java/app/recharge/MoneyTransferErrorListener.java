/*
 * Reports a failed money-transfer request as a long toast showing the error's message and clears
 * the activity's loading state; String.valueOf turns a null message into the text "null" instead
 * of throwing.
 */
package app.recharge;

import android.widget.Toast;

import com.cloud.sirimultirecharge.MoneyTransferActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class MoneyTransferErrorListener implements Response.ErrorListener {

    public final MoneyTransferActivity activity;

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity.context, String.valueOf(error.getMessage()), Toast.LENGTH_LONG).show();
        activity.setLoading(false);
    }

    public MoneyTransferErrorListener(MoneyTransferActivity activity) {
        this.activity = activity;
    }
}
