/*
 * Confirm button of a recharge dialog. When the PIN row is visible, an empty PIN marks the field
 * with an error and leaves the dialog open. Otherwise the handler reads the mobile number, amount,
 * PIN, operator, circle and recharge type from the activity's views and passes them, with the
 * stored credentials, to submitCompliant, then closes the dialog.
 */
package app.recharge;

import android.app.AlertDialog;
import android.view.View;

import com.cloud.sirimultirecharge.MobileRechargeActivity;
import com.cloud.sirimultirecharge.MobileRechargeResponseHandler;

public class RechargeConfirmClickListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final MobileRechargeResponseHandler rechargeParams;

    @Override
    public void onClick(View view) {

        int errorCount = 0;

        if (rechargeParams.activity.pinLayout.getVisibility() == View.VISIBLE) {

            String pin = rechargeParams.activity.pinInput.getText().toString();

            if (pin.length() == 0) {

                errorCount = 1;
                rechargeParams.activity.pinInput.setError("Pin Required");
            }

        }

        // When the PIN row is hidden the check is skipped, so whatever pinInput holds, possibly
        // empty, is sent as is.
        if (errorCount == 0) {

            MobileRechargeResponseHandler rp = rechargeParams;

            // Arguments are positional, so their order must match submitCompliant's parameter
            // list.
            MobileRechargeActivity.submitCompliant(rp.activity, rp.username, rp.password, rp.androidId, rp.activity.mobileNumberView.getText().toString(), rp.activity.amountView.getText().toString(), rp.activity.pinInput.getText().toString(), rp.activity.operatorNameView.getText().toString(), rp.activity.circleNameView.getText().toString(), rp.activity.rechargeTypeView.getText().toString(), "RECHARGE", "", "", MobileRechargeActivity.rechargeUrl, dialog);


            dialog.dismiss();
        }
    }

    public RechargeConfirmClickListener(MobileRechargeResponseHandler params, AlertDialog dialog) {

        this.rechargeParams = params;
        this.dialog = dialog;
    }

}
