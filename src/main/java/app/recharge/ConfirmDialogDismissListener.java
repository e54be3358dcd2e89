/*
 * Closes the AlertDialog passed to it when the attached view is clicked and does nothing else.
 */
package app.recharge;

import android.app.AlertDialog;
import android.view.View;

import com.cloud.sirimultirecharge.BroadbandRechargeHolder;

public class ConfirmDialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public ConfirmDialogDismissListener(BroadbandRechargeHolder holder, AlertDialog dialog2) {
        this.dialog = dialog2;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
