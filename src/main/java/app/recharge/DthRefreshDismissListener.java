/*
 * Click handler that closes one AlertDialog. The dialog is fixed at construction, and each click
 * calls dismiss on it with no other effect.
 */
package app.recharge;

import android.app.AlertDialog;
import android.view.View;

public class DthRefreshDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;

    @Override
    public void onClick(View v) {

        dialog.dismiss();
    }

    /**
     * The result argument is not stored; only the dialog is dismissed.
     */
    public DthRefreshDismissListener(DthRefreshResponseHandler result, AlertDialog dialog) {

        this.dialog = dialog;
    }
}
