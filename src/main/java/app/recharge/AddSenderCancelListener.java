/*
 * Click handler for a cancel button. It holds one dialog, set at construction, and each click
 * dismisses that dialog with no other side effect.
 */
package app.recharge;

import android.app.Dialog;
import android.view.View;

public class AddSenderCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    /**
     * parent is accepted but not kept; a click only dismisses the dialog.
     */
    public AddSenderCancelListener(MoneyTransferSenderResponseListener parent, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
