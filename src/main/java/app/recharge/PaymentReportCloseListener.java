/*
 * Click handler that dismisses the payment report AlertDialog given to its constructor; the
 * activity argument is accepted but not stored, so the click affects nothing else.
 */
package app.recharge;

import android.app.AlertDialog;
import android.view.View;

import com.cloud.sirimultirecharge.PaymentReportActivity;

public class PaymentReportCloseListener implements View.OnClickListener {
    public final  AlertDialog dialog;

    public PaymentReportCloseListener(PaymentReportActivity paymentReportActivity, AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
