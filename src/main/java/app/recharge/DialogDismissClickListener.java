/*
 * Click listener that only dismisses the AlertDialog it is given; the LoginResponseHandler
 * argument is not stored.
 */
package app.recharge;

import android.app.AlertDialog;
import android.view.View;

public class DialogDismissClickListener implements View.OnClickListener {
	public final AlertDialog dialog;
	public DialogDismissClickListener(LoginResponseHandler owner, AlertDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
