/*
 * Confirm-button handler for the DTH recharge dialog: it checks the PIN field, then submits the
 * recharge and closes the dialog. submitRecharge receives the handler's three response values and
 * the activity's customer ID, amount, PIN and confirmed operator name. It also receives the API
 * URL and this dialog.
 */
package app.recharge;

import android.app.AlertDialog;
import android.view.View;

import com.cloud.sirimultirecharge.DTHRechargeActivity;
import com.cloud.sirimultirecharge.DthRechargeResponseHandler;

public class DthPinConfirmListener implements View.OnClickListener {

    public final DthRechargeResponseHandler dthHolder;
    public final AlertDialog dialog;

    public DthPinConfirmListener(DthRechargeResponseHandler dthHolder, AlertDialog dialog) {
        this.dthHolder = dthHolder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        boolean canStop = false;

        // A PIN is required only while the PIN layout is visible; if the layout is hidden, an
        // empty PIN passes through.
        if (dthHolder.activity.pinLayout.getVisibility() == View.VISIBLE && dthHolder.activity.pinInput.getText().toString().length() == 0) {
            dthHolder.activity.pinInput.setError("Pin Required");
            canStop = true;
        }

        if (!canStop) {
            // Arguments are positional strings. Number comes before amount, then PIN, the confirmed
            // operator name, and both type strings "RECHARGE".
            DTHRechargeActivity.submitRecharge(dthHolder.activity, dthHolder.responseValue1, dthHolder.responseValue2, dthHolder.responseValue3, dthHolder.activity.customerIdInput.getText().toString(), dthHolder.activity.amountInput.getText().toString(), dthHolder.activity.pinInput.getText().toString(), dthHolder.activity.operatorNameView.getText().toString(), "", "RECHARGE", "RECHARGE",
                    "", "", DTHRechargeActivity.apiUrl, dialog);
            // The dialog is dismissed here after submitRecharge returns, even though the same
            // dialog was also handed to submitRecharge.
            dialog.dismiss();
        }

    }
}
