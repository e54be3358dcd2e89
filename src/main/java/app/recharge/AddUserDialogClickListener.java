/*
 * Closes an add-user dialog on click and, when its flag is false, first resets the AddUserActivity
 * form: the three text inputs are emptied and lose their error markers, and the user-type spinner
 * returns to its first entry.
 */
package app.recharge;

import android.app.AlertDialog;
import android.view.View;

import com.cloud.sirimultirecharge.AddUserActivity;

public class AddUserDialogClickListener implements View.OnClickListener {

	public final boolean clearFields;
	public final AlertDialog dialog;
	public final AddUserActivity activity;

	public AddUserDialogClickListener(AddUserActivity activity, boolean clearFields, AlertDialog dialog) {
		this.activity = activity;
		this.clearFields = clearFields;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The reset runs only when clearFields is false; a true value just dismisses the dialog
		// and keeps what was typed.
		if (!clearFields) {
			activity.textInputEditText_User_UserName.setText("");
			activity.textInputEditText_User_Name.setText("");
			activity.textInputEditText_User_EmailID.setText("");
			activity.spinner_User_UserType.setSelection(0, true);
			activity.textInputEditText_User_UserName.setError(null);
			activity.textInputEditText_User_Name.setError(null);
			activity.textInputEditText_User_EmailID.setError(null);
		}
		dialog.dismiss();
	}
}
