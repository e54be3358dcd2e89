/*
 * Click listener that only dismisses the AlertDialog it was built with; the UserListActivity
 * argument is not stored.
 */
package app.recharge;

import android.app.AlertDialog;
import android.view.View;

import com.cloud.sirimultirecharge.UserListActivity;

public class UserListDialogClickListener implements View.OnClickListener {

	public final AlertDialog dialog;

	public UserListDialogClickListener(UserListActivity activity, AlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
