/*
 * Attached to a view so that a click closes the AlertDialog passed in. Nothing else happens on
 * click.
 */
package app.recharge;

import android.app.AlertDialog;
import android.view.View;

import com.cloud.sirimultirecharge.PostpaidResponseHandler;

/**
 * Only the dialog is kept, and the handler argument is ignored. Every click dismisses it.
 */
public class PostpaidDismissListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Each click dismisses the same dialog, even if it is already closed.
        dialog.dismiss();
    }

    public final AlertDialog dialog;
    public PostpaidDismissListener(PostpaidResponseHandler postpaidResponseHandler, AlertDialog dialog) {
        this.dialog = dialog;
    }
}
