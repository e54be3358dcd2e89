/*
 * Dialog button handler for the transaction report screen that only dismisses the AlertDialog it
 * was built with.
 */
package app.recharge;

import android.app.AlertDialog;
import android.view.View;

import com.cloud.sirimultirecharge.TransactionReportActivity;

public class TransactionReportDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;

    @Override
    public void onClick(View v) {

        dialog.dismiss();
    }

    public TransactionReportDismissListener(TransactionReportActivity activity, AlertDialog dialog) {

        this.dialog = dialog;
    }
}
