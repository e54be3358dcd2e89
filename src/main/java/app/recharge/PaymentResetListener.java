/*
 * Click handler for a payment dialog button. When clearFlag is false, it empties every text field
 * of the payment form and unticks the confirm box; in both cases it then closes the dialog.
 */
package app.recharge;

import android.app.AlertDialog;
import android.view.View;

import com.cloud.sirimultirecharge.PaymentActivity;

public class PaymentResetListener implements View.OnClickListener {
    public final PaymentActivity activity;
    public final boolean clearFlag;
    public final AlertDialog dialog;

    public PaymentResetListener(PaymentActivity activity, boolean clearFlag, AlertDialog dialog) {
        this.activity = activity;
        this.clearFlag = clearFlag;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // With clearFlag true, the form keeps what was entered and only the dialog closes.
        if (!clearFlag) {
            activity.amountInput.setText("");
            activity.accountNumberInput.setText("");
            // The checkbox is reset along with the text fields, so an earlier confirmation does
            // not carry over to the emptied form.
            activity.confirmCheckBox.setChecked(false);
            activity.bankNameInput.setText("");
            activity.branchInput.setText("");
            activity.ifscInput.setText("");
            activity.transactionIdInput.setText("");
            activity.depositDateInput.setText("");
            activity.remarksInput.setText("");
        }
        dialog.dismiss();
    }
}
