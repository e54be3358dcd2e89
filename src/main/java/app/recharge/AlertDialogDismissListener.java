/*
 * Click listener that closes the one AlertDialog given at construction; it keeps no other state.
 */
package app.recharge;

import android.app.AlertDialog;
import android.view.View;

import com.cloud.sirimultirecharge.PaymentRequestReportActivity;

/**
 * Listener for the {@link PaymentRequestReportActivity}. Dismisses the dialog when clicked.
 *
 */
public class AlertDialogDismissListener implements View.OnClickListener {

    /**
     * Dialog closed on every click, fixed when the listener is built.
     */
    public final AlertDialog dialog;

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

    public AlertDialogDismissListener(PaymentRequestReportActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }
}
