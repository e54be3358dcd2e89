/*
 * Volley error callback for a MoneyTransferActivity request: it shows a long toast with the
 * error's message and hides the loading state. String.valueOf turns a null message into the text
 * "null" instead of throwing.
 */
package app.recharge;

import android.widget.Toast;

import com.cloud.sirimultirecharge.MoneyTransferActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SenderErrorListener implements Response.ErrorListener {
    public final MoneyTransferActivity activity;

    public SenderErrorListener(MoneyTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Shows the error's own message, then ends the loading state begun for the transfer
        // request.
        Toast.makeText(activity.context, String.valueOf(error.getMessage()), Toast.LENGTH_LONG).show();
        activity.setLoading(false);
    }
}
