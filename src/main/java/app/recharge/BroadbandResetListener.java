/*
 * Click handler for a dialog button on the broadband screen that can reset the whole form before
 * closing the dialog. When clearFields is false, it puts the operator spinner back on its first
 * entry and empties every input and its error mark. It also wipes the bill details text and the
 * cached bill values, and switches off all required and submit-validation flags. When clearFields
 * is true it only dismisses, and the dialog is dismissed in both cases.
 */
package app.recharge;

import android.app.AlertDialog;
import android.view.View;

import com.cloud.sirimultirecharge.BroadbandRechargeActivity;

public class BroadbandResetListener implements View.OnClickListener{
    public final BroadbandRechargeActivity activity;
    public final boolean clearFields;
    public final AlertDialog dialog;

    public BroadbandResetListener(BroadbandRechargeActivity activity, boolean clearFields, AlertDialog dialog) {
        this.activity = activity;
        this.clearFields = clearFields;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The reset runs when the flag is false, not true, so callers that want the form wiped
        // must pass false.
        if (!clearFields) {
            activity.operatorSpinner.setSelection(0, true);
            activity.accountNumberInput.setText("");
            activity.numberInput.setText("");
            activity.customerNameInput.setText("");
            activity.customerMobileInput.setText("");
            activity.amountInput.setText("");
            activity.accountNumberInput.setError(null);
            activity.numberInput.setError(null);
            activity.customerNameInput.setError(null);
            activity.customerMobileInput.setError(null);
            activity.amountInput.setError(null);
            activity.billDetails.setText("");
            // The cached bill strings are reset to empty strings, not null, so code that reads
            // them later sees an empty bill rather than a null.
            activity.billKey = "";
            activity.billNumber = "";
            activity.billReference = "";
            activity.billCustomerName = "";
            activity.billMobileNumber = "";
            activity.billStatus = "";
            activity.billAmount = "";
            activity.billRemarks = "";
            // All required and submit-validate flags are cleared, so no field is treated as
            // required or checked until something sets the flags again.
            activity.accountNumberRequired = false;
            activity.numberRequired = false;
            activity.customerNameRequired = false;
            activity.customerMobileRequired = false;
            activity.accountNumberSubmitValidate = false;
            activity.numberSubmitValidate = false;
            activity.customerNameSubmitValidate = false;
            activity.customerMobileSubmitValidate = false;
            activity.amountSubmitValidate = false;
        }
        dialog.dismiss();
    }
}
