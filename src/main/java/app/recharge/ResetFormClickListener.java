/*
 * Dialog button handler for the recharge form. It always dismisses the dialog, and resets the form
 * only when clearFields is false.
 */
package app.recharge;

import android.app.AlertDialog;
import android.view.View;

import com.cloud.sirimultirecharge.MobileRechargeActivity;

public class ResetFormClickListener implements View.OnClickListener {

    public final MobileRechargeActivity activity;
    public final boolean clearFields;
    public final AlertDialog dialog;

    @Override
    public void onClick(View view) {
        // A false flag empties both inputs, selects the first operator and circle entries, checks
        // prepaid and removes any error marks. A true flag only dismisses.
        if(!clearFields) {
            activity.mobileNumberInput.setText("");
            activity.amountInput.setText("");
            // The true argument asks for an animated selection change.
            activity.operatorSpinner.setSelection(0, true);
            activity.circleSpinner.setSelection(0, true);
            activity.prepaidRadio.setChecked(true);
            activity.mobileNumberInput.setError(null);
            activity.amountInput.setError(null);
        }
        dialog.dismiss();
    }

    public ResetFormClickListener(MobileRechargeActivity rechargeActivity, boolean resetFormFields, AlertDialog builderDialog) {
        activity = rechargeActivity;
        clearFields = resetFormFields;
        dialog = builderDialog;
    }
}
