/*
 * Click handler for the add-sender dialog in the money-transfer flow. It checks the mobile, name
 * and pincode fields and marks each one that fails. Only when all three pass does it send them,
 * with the parent listener's login values, to MoneyTransferActivity.fetchSenderDetails and close
 * the dialog.
 */
package app.recharge;

import android.app.Dialog;
import android.view.View;

import com.cloud.sirimultirecharge.MoneyTransferActivity;
import com.google.android.material.textfield.TextInputEditText;

public class MoneyTransferAddListener implements View.OnClickListener {
    public final Dialog dialog;
    public final TextInputEditText mobileField;
    public final TextInputEditText nameField;
    public final MoneyTransferSenderResponseListener parent;
    public final TextInputEditText pincodeField;

    public MoneyTransferAddListener(MoneyTransferSenderResponseListener parent, TextInputEditText mobileField, TextInputEditText nameField, TextInputEditText pincodeField, Dialog dialog) {
        this.parent = parent;
        this.mobileField = mobileField;
        this.nameField = nameField;
        this.pincodeField = pincodeField;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        boolean hasError = false;
        // The check is on length only: "12345" fails, while any ten characters pass.
        if (mobileField.getText().toString().length() != 10) {
            hasError = true;
            mobileField.setError("Mobile Number Required");
        }
        // All three checks run even after one fails, so every bad field shows its error on the
        // same tap.
        if (nameField.getText().toString().length() == 0) {
            hasError = true;
            nameField.setError("Name Required");
        }
        // Exactly 6 characters are needed; "5600" fails with "Pincode Required" even though text
        // was entered.
        if (pincodeField.getText().toString().length() != 6) {
            hasError = true;
            pincodeField.setError("Pincode Required");
        }
        if (!hasError) {
            // Registers with an empty reference id and an empty OTP at addSenderUrl. The
            // dialog closes only when all checks pass.
            MoneyTransferActivity.fetchSenderDetails(parent.activity, parent.username, parent.password, parent.androidid, "", mobileField.getText().toString(), nameField.getText().toString(), pincodeField.getText().toString(), "", MoneyTransferActivity.addSenderUrl);
            dialog.dismiss();
        }
    }
}
