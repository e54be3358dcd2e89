/*
 * Click handler for a button in a postpaid recharge dialog. It can return the
 * PostpaidRechargeActivity form to its starting state, and it always closes the dialog. onClick
 * writes straight into the activity's public views and fields, so after a reset the operator, bill
 * and flag fields stay empty or false until something assigns them again. The boolean fixed at
 * construction decides whether the reset runs at all.
 */
package app.recharge;

import android.app.AlertDialog;
import android.view.View;

import com.cloud.sirimultirecharge.PostpaidRechargeActivity;

public class PostpaidResetListener implements View.OnClickListener {
    /**
     * The activity whose public views and fields onClick overwrites.
     */
    public final PostpaidRechargeActivity activity;
    /**
     * Read on each click; it decides between reset-and-close and close only.
     */
    public final boolean clearFields;
    public final AlertDialog dialog;

    @Override
    public void onClick(View v) {
        // The form is reset only when clearFields is false. In either case the dialog is closed.
        if (!this.clearFields) {
            // Moves the operator spinner back to its first entry; the second argument asks for the
            // change to be animated.
            activity.operatorSpinner.setSelection(0, true);
            activity.accountInput.setText("");
            activity.customerIdInput.setText("");
            activity.customerNameView.setText("");
            activity.dueAmountView.setText("");
            // Errors are cleared along with the text, so stale error markers do not stay on fields
            // that are now empty.
            activity.customerNameView.setError(null);
            activity.customerIdInput.setError(null);
            activity.accountInput.setError(null);
            activity.dueAmountView.setError(null);
            // The summary text is cleared along with the inputs, so no earlier bill summary
            // remains on screen.
            activity.summaryView.setText("");
            PostpaidRechargeActivity rechargeActivity = activity;
            // The operator, labels, bill data and all flags go back to empty or false. A new
            // selection has to set them again.
            rechargeActivity.operatorCode = "";
            rechargeActivity.operatorName = "";
            rechargeActivity.accountLabel = "";
            rechargeActivity.customerIdLabel = "";
            rechargeActivity.consumerNumberLabel = "";
            rechargeActivity.referenceLabel = "";
            rechargeActivity.billerId = "";
            rechargeActivity.billAmount = "";
            rechargeActivity.accountRequired = false;
            rechargeActivity.customerIdRequired = false;
            rechargeActivity.consumerNumberRequired = false;
            activity.referenceRequired = false;
            activity.billFetched = false;
            activity.partialPaymentAllowed = false;
            activity.billVerified = false;
        }
        // Outside the if, so the dialog closes for both values of clearFields.
        this.dialog.dismiss();
    }

    public PostpaidResetListener(PostpaidRechargeActivity activity, boolean clearFields, AlertDialog dialog) {
        this.activity = activity;
        this.clearFields = clearFields;
        this.dialog = dialog;
    }
}
