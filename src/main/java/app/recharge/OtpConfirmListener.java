package app.recharge;

import android.app.Dialog;
import android.view.View;

import com.cloud.sirimultirecharge.MoneyTransferActivity;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Listener for the {@link MoneyTransferActivity}.  Used when the OTP received by the
 * user is confirmed.
 *
 */
public class OtpConfirmListener implements View.OnClickListener {

    public final BeneficiaryRemoveResponseListener parent;
    public final Dialog dialog;
    public final TextInputEditText otpInput;

    @Override
    public void onClick(View view) {

        // Only an empty field counts as missing; the text is not trimmed first.
        boolean otpError = otpInput.getText().toString().length() == 0;

        // If the OTP is left empty, show an error.
        if (otpError) {

            otpInput.setError("OTP Required");
        }

        // If no errors, submit the OTP.
        if (!otpError) {

            // Credentials, beneficiary and sender come from the parent response listener; the OTP
            // text is read again at submit time.
            MoneyTransferActivity.removeBeneficiary(parent.activity, parent.userName,
                            parent.passWord, parent.androidId, parent.position, parent.senderId,
                            parent.beneficiaryId, otpInput.getText().toString(),
                            MoneyTransferActivity.deleteBeneficiaryOtpUrl);

            // Reached only with a non-empty OTP, so the dialog stays open for correction.
            dialog.dismiss();
        }

    }

    public OtpConfirmListener(BeneficiaryRemoveResponseListener parent, TextInputEditText otpInput,
                              Dialog dialog) {
        this.parent = parent;
        this.otpInput = otpInput;
        this.dialog = dialog;
    }
}
