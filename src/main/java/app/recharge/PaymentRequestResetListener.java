/*
 * Click handler for a payment request dialog button that can reset the form and dismisses the
 * dialog on each click.
 */
package app.recharge;

import android.app.AlertDialog;
import android.view.View;

import com.cloud.sirimultirecharge.PaymentRequestActivity;

public class PaymentRequestResetListener implements View.OnClickListener {
    public final PaymentRequestActivity activity;
    public final boolean clearFields;
    public final AlertDialog dialog;

    public PaymentRequestResetListener(PaymentRequestActivity activity, boolean clearFields, AlertDialog dialog) {
        this.activity = activity;
        this.clearFields = clearFields;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The form is reset only when clearFields is false: the bank, payment mode and transfer
        // type spinners go back to position 0, and the amount, reference and remarks inputs are
        // emptied and lose their error markers.
        if (!clearFields) {
            activity.bankSpinner.setSelection(0, true);
            activity.paymentModeSpinner.setSelection(0, true);
            activity.transferTypeSpinner.setSelection(0, true);
            activity.amountInput.setText("");
            activity.referenceInput.setText("");
            activity.remarksInput.setText("");
            activity.amountInput.setError(null);
            activity.referenceInput.setError(null);
            activity.remarksInput.setError(null);
        }
        // Dismissal happens on every click regardless of the flag.
        dialog.dismiss();
    }
}
