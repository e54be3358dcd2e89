/*
 * Click handler for a DTH dialog button. When clearFlag is false, it empties the customer id and
 * amount fields, resets the operator spinner to its first entry and removes field errors; in both
 * cases it then closes the dialog.
 */
package app.recharge;

import android.app.AlertDialog;
import android.view.View;

import com.cloud.sirimultirecharge.DTHRechargeActivity;

public class DthResetListener implements View.OnClickListener {
    public final DTHRechargeActivity activity;
    public final boolean clearFlag;
    public final AlertDialog dialog;

    public DthResetListener(DTHRechargeActivity activity, boolean clearFlag, AlertDialog dialog) {
        this.activity = activity;
        this.clearFlag = clearFlag;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // With clearFlag true, the form keeps its input and only the dialog closes.
        if (!clearFlag) {
            activity.customerIdInput.setText("");
            activity.amountInput.setText("");
            activity.operatorSpinner.setSelection(0, true);
            activity.customerIdInput.setError(null);
            activity.amountInput.setError(null);
        }
        dialog.dismiss();
    }
}
