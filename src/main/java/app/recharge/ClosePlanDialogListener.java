/*
 * Click handler that closes the plan dialog held by the holder's activity field whenever the view
 * it is attached to is clicked.
 */
package app.recharge;

import android.view.View;

import com.cloud.sirimultirecharge.BroadbandRechargeHolder;

public class ClosePlanDialogListener implements View.OnClickListener {
    public final BroadbandRechargeHolder activity;
    public ClosePlanDialogListener(BroadbandRechargeHolder activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.activity.planDialog.dismiss();
    }
}
