/*
 * Closes a money-transfer dialog and, when clearFields is false, first resets the transfer form.
 * All six inputs are emptied and their error markers removed, and the stored beneficiary search
 * text is set to empty.
 */
package app.recharge;

import android.app.AlertDialog;
import android.view.View;

import com.cloud.sirimultirecharge.MoneyTransferActivity;

public class MoneyTransferResetClickListener implements View.OnClickListener {
	public final boolean clearFields;
	public final AlertDialog dialog;
	public final MoneyTransferActivity activity;
	public MoneyTransferResetClickListener(MoneyTransferActivity activity, boolean clearFields, AlertDialog dialog) {
		this.activity = activity;
		this.clearFields = clearFields;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		// A true clearFields only dismisses the dialog and leaves the form as the user typed it.
		if (!clearFields) {
			activity.accountNumberInput.setText("");
			activity.confirmAccountInput.setText("");
			activity.bankNameInput.setText("");
			activity.ifscInput.setText("");
			activity.beneficiaryNameInput.setText("");
			activity.amountInput.setText("");

			activity.accountNumberInput.setError(null);
			activity.confirmAccountInput.setError(null);
			activity.bankNameInput.setError(null);
			activity.ifscInput.setError(null);
			activity.beneficiaryNameInput.setError(null);
			activity.amountInput.setError(null);
			activity.beneficiarySearchText = "";
		}
		dialog.dismiss();
	}
}
