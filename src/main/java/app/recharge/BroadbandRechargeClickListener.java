/*
 * Handles the confirm button of a broadband recharge dialog. When the activity's remarks row is
 * visible, the remarks (PIN) field must be filled in first. Otherwise the click reads the current
 * text of the activity's bill labels and the holder's session values, sends them with the stored
 * subscriber, plan and provider to the activity's submitRequest, and closes the dialog.
 */
package app.recharge;

import android.app.AlertDialog;
import android.view.View;

import com.cloud.sirimultirecharge.BroadbandRechargeActivity;
import com.cloud.sirimultirecharge.BroadbandRechargeHolder;

public class BroadbandRechargeClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final BroadbandRechargeHolder holder;
    public final String planCode;
    public final String providerName;
    public final String subscriberId;

    public BroadbandRechargeClickListener(BroadbandRechargeHolder listener, String subid, String plancode, String provider, AlertDialog dialog2) {
        this.holder = listener;
        this.subscriberId = subid;
        this.planCode = plancode;
        this.providerName = provider;
        this.dialog = dialog2;
    }

    /**
     * The flag starts false and becomes true only when a PIN is required but absent. A blocked
     * click leaves the dialog open so the user can type the PIN and tap again.
     */
    public void onClick(View view) {
        boolean pinEnable = false;
        // The PIN is checked only while the remarks layout is VISIBLE. If the layout is hidden or
        // gone, an empty remarks field passes and is sent as an empty string.
        if (this.holder.activity.remarksLayout.getVisibility() == View.VISIBLE && this.holder.activity.remarksInput.getText().toString().length() == 0) {
            this.holder.activity.remarksInput.setError("Pin Required");
            pinEnable = true;
        }
        if (!pinEnable) {
            BroadbandRechargeActivity broadbandRechargeActivity = this.holder.activity;
            String str = this.holder.userId;
            String str2 = this.holder.userToken;
            String str3 = this.holder.androidId;
            // Each value is read from the on-screen labels at click time, so it is whatever those
            // views show at that moment.
            String charSequence = this.holder.activity.accountNumberLabel.getText().toString();
            String charSequence2 = this.holder.activity.numberLabel.getText().toString();
            String charSequence3 = this.holder.activity.customerNameLabel.getText().toString();
            String charSequence4 = this.holder.activity.billDateLabel.getText().toString();
            String obj = this.holder.activity.remarksInput.getText().toString();
            String charSequence5 = this.holder.activity.customerMobileLabel.getText().toString();
            String charSequence6 = this.holder.activity.amountLabel.getText().toString();
            String charSequence7 = this.holder.activity.dueDateLabel.getText().toString();
            String charSequence8 = this.holder.activity.statusLabel.getText().toString();
            String charSequence9 = this.holder.activity.operatorLabel.getText().toString();
            String charSequence10 = this.holder.activity.balanceLabel.getText().toString();
            String str4 = this.subscriberId;
            String str5 = this.planCode;
            String str6 = this.providerName;
            String str7 = BroadbandRechargeActivity.rechargeUrl;
            // The request type is fixed to "RECHARGE" and two empty strings fill the slots after
            // the provider. The target is the activity's static rechargeUrl. Argument order must
            // match submitRequest's parameter list exactly, as every value is a plain String.
            BroadbandRechargeActivity.submitRequest(broadbandRechargeActivity, str, str2, str3, charSequence, "RECHARGE", charSequence2, charSequence3, charSequence4, obj, charSequence5, charSequence6, charSequence7, charSequence8, charSequence9, charSequence10, str4, str5, str6, "", "", str7);
            // The dialog is dismissed only after submitRequest returns.
            this.dialog.dismiss();
        }
    }
}
