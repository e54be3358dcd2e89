/*
 * Click handler for the OTP dialog in the money-transfer sender flow. It checks that an OTP was
 * typed. If so, it calls MoneyTransferActivity.fetchSenderDetails with the login values held by
 * the parent MoneyTransferSenderResponseListener and the OTP, then closes the dialog. An empty
 * field only gets an error mark, and the dialog stays open.
 */
package app.recharge;

import android.app.Dialog;
import android.view.View;

import com.cloud.sirimultirecharge.MoneyTransferActivity;
import com.google.android.material.textfield.TextInputEditText;

public class MoneyOtpSubmitListener implements View.OnClickListener {
    public final Dialog dialog;
    public final MoneyTransferSenderResponseListener parent;
    public final TextInputEditText otpField;

    public MoneyOtpSubmitListener(MoneyTransferSenderResponseListener parent, TextInputEditText otpField, Dialog dialog) {
        this.parent = parent;
        this.otpField = otpField;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        boolean hasError = false;
        // Only emptiness is checked; any non-empty text, of any length, is sent as the OTP.
        if (otpField.getText().toString().length() == 0) {
            hasError = true;
            otpField.setError("OTP Required");
        }
        if (!hasError) {
            // Sends the activity's current bankSearchText with the OTP to senderOtpUrl. The
            // dialog closes only after the call is made.
            MoneyTransferActivity.fetchSenderDetails(parent.activity, parent.username, parent.password, parent.androidid, parent.activity.bankSearchText, parent.mobilenumber, "", "", otpField.getText().toString(), MoneyTransferActivity.senderOtpUrl);
            dialog.dismiss();
        }
    }
}
