/*
 * Cancel handler for the beneficiary-removal OTP dialog. Each click dismisses the same dialog it
 * was built with and closes it without sending the OTP.
 */
package app.recharge;

import android.app.Dialog;
import android.view.View;

/**
 * Listener that dismisses the dialog when clicked.
 *
 */
public class BeneficiaryOtpCancelListener implements View.OnClickListener {

    public final Dialog dialog;

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

    /**
     * The response listener argument is ignored; only the dialog is kept.
     */
    public BeneficiaryOtpCancelListener(BeneficiaryRemoveResponseListener parent, Dialog dialog) {
        this.dialog = dialog;
    }
}
