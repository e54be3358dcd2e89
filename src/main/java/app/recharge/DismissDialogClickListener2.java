package app.recharge;

import android.app.AlertDialog;
import android.view.View;

import com.cloud.sirimultirecharge.PostpaidResponseHandler;

/**
 * Only the dialog is kept, and the handler argument is ignored. Every click dismisses it.
 */
public class DismissDialogClickListener2 implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

    public final AlertDialog dialog;
    public DismissDialogClickListener2(PostpaidResponseHandler postpaidResponseHandler, AlertDialog dialog) {
        this.dialog = dialog;
    }
}
