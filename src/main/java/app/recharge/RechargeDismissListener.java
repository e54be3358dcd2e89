/*
 * Dialog button handler that only dismisses the AlertDialog it was built with, leaving all
 * recharge state unchanged.
 */
package app.recharge;

import android.app.AlertDialog;
import android.view.View;

import com.cloud.sirimultirecharge.MobileRechargeResponseHandler;

public class RechargeDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;

    @Override
    public void onClick(View v) {

        dialog.dismiss();
    }

    public RechargeDismissListener(MobileRechargeResponseHandler rechargeParams, AlertDialog dialog) {

        this.dialog = dialog;
    }
}
