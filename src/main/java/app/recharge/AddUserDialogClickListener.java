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
		if (!clearFields) {
			activity.userNameInput.setText("");
			activity.nameInput.setText("");
			activity.emailInput.setText("");
			activity.userTypeSpinner.setSelection(0, true);
			activity.userNameInput.setError(null);
			activity.nameInput.setError(null);
			activity.emailInput.setError(null);
		}
		dialog.dismiss();
	}
}
