/*
 * Click handler for a dialog on the electricity recharge screen: depending on a flag, it either
 * wipes the activity's form fields, errors and fetched bill state or leaves them as they are, and
 * it closes the dialog in both cases.
 */
package app.recharge;

import android.app.AlertDialog;
import android.view.View;

import com.cloud.sirimultirecharge.ElectricityRechargeActivity;

public class ElectricityResetClickListener implements View.OnClickListener {
    public final ElectricityRechargeActivity activity;
    public final boolean clearForm;
    public final AlertDialog dialog;
    public ElectricityResetClickListener(ElectricityRechargeActivity electricityRechargeActivity, boolean clearForm, AlertDialog alertDialog) {
        this.activity = electricityRechargeActivity;
        this.clearForm = clearForm;
        this.dialog = alertDialog;
    }
    @Override
    public void onClick(View v) {
        // The reset runs only when clearForm is false; when it is true the click just closes the
        // dialog.
        if (!clearForm) {
            // The second argument asks the spinner to animate back to its first entry.
            activity.operatorSpinner.setSelection(0, true);

            activity.consumerNumberInput.setText("");
            activity.amountInput.setText("");
            activity.customerNameInput.setText("");
            activity.additionalInput.setText("");

            // Setting null removes each field's error indicator, so old validation messages do not
            // stay after the reset.
            activity.customerNameInput.setError(null);
            activity.amountInput.setError(null);
            activity.consumerNumberInput.setError(null);
            activity.additionalInput.setError(null);

            activity.billInfoText.setText("");
            activity.operatorName = "";
            activity.operatorCode = "";
            activity.consumerNumber = "";
            activity.amount = "";
            activity.customerName = "";
            activity.dueDate = "";
            activity.billNumber = "";
            activity.billDate = "";
            // All required flags and billFetched go back to false, so nothing from the previous
            // operator or bill carries over.
            activity.consumerNumberRequired = false;
            activity.amountRequired = false;
            activity.customerNameRequired = false;
            activity.additionalRequired = false;
            activity.dueDateRequired = false;
            activity.billNumberRequired = false;
            activity.billFetched = false;
        }
        // Reached on both branches, so the dialog always closes.
        dialog.dismiss();
    }
}
