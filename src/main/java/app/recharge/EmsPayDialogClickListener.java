/*
 * Closes a dialog on the EMS pay screen and can optionally empty the activity's amount and number
 * inputs first.
 */
package app.recharge;

import android.app.AlertDialog;
import android.view.View;

import com.cloud.sirimultirecharge.EMSPayActivity;

public class EmsPayDialogClickListener implements View.OnClickListener {
    public final EMSPayActivity activity;
    public final boolean clearFields;
    public final AlertDialog dialog;

    public EmsPayDialogClickListener(EMSPayActivity listener, boolean z, AlertDialog alertDialog) {
        this.activity = listener;
        this.clearFields = z;
        this.dialog = alertDialog;
    }

    public void onClick(View view) {
        // The inputs are emptied only when the flag is false. With true, the typed amount and
        // number stay in place after the dialog closes.
        if (!this.clearFields) {
            this.activity.amountInput.setText("");
            this.activity.numberInput.setText("");
        }
        this.dialog.dismiss();
    }
}
