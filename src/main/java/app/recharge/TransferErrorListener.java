/*
 * Volley error callback for money-transfer requests. It keeps the activity and an optional dialog
 * from construction. Unlike SenderErrorListener it shows no message, so after a failure the user
 * sees only the loading state end and the dialog close.
 */
package app.recharge;

import android.app.AlertDialog;

import com.cloud.sirimultirecharge.MoneyTransferActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Clears the money-transfer loading state after a failed request and closes the dialog it was
 * given.
 */
public class TransferErrorListener implements Response.ErrorListener {
    public final MoneyTransferActivity activity;
    public final AlertDialog dialog;

    public TransferErrorListener(MoneyTransferActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The loading state is cleared first, so it is reset even if closing the dialog fails.
        activity.setLoading(false);
        // A null dialog is allowed. Any exception while dismissing is ignored.
        try {
            // The null check lets callers that have no dialog to close still use this listener.
            if (dialog != null)
                dialog.dismiss();
        } catch (Exception e) {

        }
    }
}
