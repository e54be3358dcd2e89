/*
 * Closes the activity's beneficiaryDialog on click; the field is read at click time, so whichever
 * dialog is current then gets dismissed.
 */
package app.recharge;

import android.view.View;

import com.cloud.sirimultirecharge.MoneyTransferActivity;

public class MoneyTransferActivityClickListener implements View.OnClickListener {
	public final MoneyTransferActivity activity;

	public MoneyTransferActivityClickListener(MoneyTransferActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.beneficiaryDialog.dismiss();
	}
}
