/*
 * Click handler for a recharge report dialog whose only action, on every click, is to dismiss the
 * dialog passed to its constructor.
 */
package app.recharge;

import android.app.AlertDialog;
import android.view.View;

import com.cloud.sirimultirecharge.RechargeReportActivity;

public class RechargeReportDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public RechargeReportDismissListener(RechargeReportActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
