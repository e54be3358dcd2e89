/*
 * Confirm-button handler for the electricity bill dialog. It stops and marks the PIN field with an
 * error when the PIN layout is shown and the field is empty. Otherwise it calls submitRecharge and
 * then closes the dialog. The call carries the holder's three response values, the activity's
 * number, customer mobile, amount, PIN, name and bill fields, and the customer ID, operator and
 * circle fixed at construction.
 */
package app.recharge;

import android.app.AlertDialog;
import android.view.View;

import com.cloud.sirimultirecharge.ElectricityRechargeActivity;
import com.cloud.sirimultirecharge.ElectricityRechargeHolder;

public class ElectricityPinConfirmListener implements View.OnClickListener{

    public final ElectricityRechargeHolder electricityHolder;
    /**
     * These three values are captured when the dialog is built, so later edits to the form do not
     * change what is submitted.
     */
    public final String customerId;
    public final String operatorName;
    public final String circleName;
    public final AlertDialog dialog;

    public ElectricityPinConfirmListener(ElectricityRechargeHolder electricityHolder, String customerId, String operatorName, String circleName, AlertDialog dialog) {
        this.electricityHolder = electricityHolder;
        this.customerId = customerId;
        this.operatorName = operatorName;
        this.circleName = circleName;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        boolean canStop = false;

        if (electricityHolder.activity.pinLayout.getVisibility() == View.VISIBLE && electricityHolder.activity.pinInput.getText().toString().length() == 0) {
            electricityHolder.activity.pinInput.setError("Pin Required");
            canStop = true;
        }

        if (!canStop) {
            // The literal RECHARGE sits between the number and the customer mobile, and two empty
            // strings come just before the API URL. Every argument is positional and must match
            // submitRecharge's parameter order.
            ElectricityRechargeActivity.submitRecharge(electricityHolder.activity, electricityHolder.responseValue1, electricityHolder.responseValue2, electricityHolder.responseValue3, electricityHolder.activity.numberInput.getText().toString(), "RECHARGE", electricityHolder.activity.customerMobileInput.getText().toString(), electricityHolder.activity.amountInput.getText().toString(), electricityHolder.activity.pinInput.getText().toString(), electricityHolder.activity.customerNameInput.getText().toString(), electricityHolder.activity.billNumberInput.getText().toString(), electricityHolder.activity.billDateInput.getText().toString(), electricityHolder.activity.billPeriodInput.getText().toString(), electricityHolder.activity.dueDateInput.getText().toString(), electricityHolder.activity.dueAmountInput.getText().toString(), customerId, operatorName, circleName, "", "", ElectricityRechargeActivity.apiUrl);
            dialog.dismiss();
        }
    }
}
