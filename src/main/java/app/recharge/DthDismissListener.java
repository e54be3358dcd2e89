/*
 * Click handler that only closes the given alert dialog; the DTH response handler passed to the
 * constructor is neither stored nor read.
 */
package app.recharge;

import android.app.AlertDialog;
import android.view.View;

import com.cloud.sirimultirecharge.DthRechargeResponseHandler;

public class DthDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DthDismissListener(DthRechargeResponseHandler dthHolder, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
