/*
 * Click handler that closes the alert dialog it was given; the transfer response handler passed to
 * the constructor is not kept.
 */
package app.recharge;

import android.app.AlertDialog;
import android.view.View;

import com.cloud.sirimultirecharge.TransferResponseHandler;

public class DismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

    public DismissClickListener(TransferResponseHandler form, AlertDialog dialog) {
        this.dialog = dialog;
    }
}
