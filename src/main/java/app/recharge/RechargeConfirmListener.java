/*
 * Confirm handler for a money transfer dialog. When the input layout is visible, its text field
 * must not be empty. The transfer is then sent with the handler's account details, the activity's
 * label texts, the entered text and the amount, and the dialog is closed.
 */
package app.recharge;

import android.app.AlertDialog;
import android.view.View;

import com.cloud.sirimultirecharge.MoneyTransferActivity;
import com.cloud.sirimultirecharge.TransferResponseHandler;

public class RechargeConfirmListener implements View.OnClickListener {
    public final TransferResponseHandler form;
    public final AlertDialog dialog;

    @Override
    public void onClick(View v) {
        boolean isError = false;
        // Checked only while the layout is visible; an empty field gets an error and the dialog
        // stays open.
        if (form.activity.inputLayout.getVisibility() == View.VISIBLE) {
            if (form.activity.remarksInput.getText().toString().length() == 0) {
                form.activity.remarksInput.setError("Pin Required");
                isError = true;
            }
        }
        if (!isError) {
            TransferResponseHandler response = form;
            MoneyTransferActivity activity = response.activity;
            // The dialog itself is passed as the last argument, and it is then also dismissed
            // here.
            MoneyTransferActivity.sendTransferRequest(activity, response.mobileNumber, response.accountNumber, response.bankName, response.ifscCode,
                    activity.subHeaderLabel.getText().toString(),
                    form.activity.headerLabel.getText().toString(),
                    form.activity.footerLabel.getText().toString(),
                    form.activity.hintLabel.getText().toString(),
                    form.activity.noteLabel.getText().toString(),
                    form.activity.statusLabel.getText().toString(),
                    form.activity.remarksInput.getText().toString(), form.amount, "RECHARGE", "", "", MoneyTransferActivity.rechargeUrl, dialog);
            dialog.dismiss();
        }
    }

    public RechargeConfirmListener(TransferResponseHandler form, AlertDialog dialog) {
        this.form = form;
        this.dialog = dialog;
    }
}
