/*
 * Closes a countdown dialog: a click cancels the timer held on the activity reached through the
 * payment-request listener, which stops further ticks, and then dismisses the dialog handed in
 * with it.
 */
package com.cloud.sirimultirecharge;

import android.app.AlertDialog;
import android.view.View;

public class CancelTimerClickListener implements View.OnClickListener
{
    public final AddBalanceRequestActivity.PaymentRequestResponseListener owner; // Declare the owner instance as a final variable
    public final AlertDialog dialog;

    public CancelTimerClickListener(AddBalanceRequestActivity.PaymentRequestResponseListener owner,AlertDialog dialog)
    {
       this.owner = owner;
       this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {

        owner.activity.countDownTimer.cancel();
        dialog.dismiss();

    }
}
