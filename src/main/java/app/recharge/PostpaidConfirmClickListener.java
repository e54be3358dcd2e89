/*
 * Handles the confirm button of a postpaid recharge dialog. When the PIN field is shown, a PIN
 * must be entered. It then submits the recharge using the response handler's values, the
 * activity's visible fields, and the operator, circle and amount given to the constructor, and
 * closes the dialog.
 */
package app.recharge;

import android.app.AlertDialog;
import android.view.View;

import com.cloud.sirimultirecharge.PostpaidRechargeActivity;
import com.cloud.sirimultirecharge.PostpaidResponseHandler;

public class PostpaidConfirmClickListener implements View.OnClickListener {
    public final PostpaidResponseHandler form;
    public final String operatorCode;
    public final String circleCode;
    public final String amount;
    public final AlertDialog dialog;

    @Override
    public void onClick(View v) {
        boolean isError = false;
        // The PIN is required only while its layout is visible; an empty PIN marks the field with
        // an error and leaves the dialog open so the user can try again.
        if (form.activity.pinLayout.getVisibility() == View.VISIBLE) {
            if (form.activity.pinEditText.getText().toString().length() == 0) {
                form.activity.pinEditText.setError("Pin Required");
                isError = true;
            }
        }
        if (!isError) {
            PostpaidResponseHandler response = form;
            PostpaidRechargeActivity activity = response.activity;
            // Arguments follow the order submitRecharge expects: the handler's three stored
            // values, the operator name, a fixed "RECHARGE" action and the form fields. These are
            // followed by the operator code, circle code, amount, two empty strings and the shared
            // recharge type.
            PostpaidRechargeActivity.submitRecharge(activity, response.firstValue, response.secondValue, response.thirdValue,
                    activity.operatorNameView.getText().toString(), "RECHARGE",
                    form.activity.mobileNumberView.getText().toString(), form.activity.customerMobileView.getText().toString(),
                    form.activity.amountView.getText().toString(),  form.activity.pinEditText.getText().toString(),
                    form.activity.customerNameConfirmView.getText().toString(),  form.activity.billNumberView.getText().toString(),
                    form.activity.billDateView.getText().toString(),  form.activity.billPeriodView.getText().toString(),
                    form.activity.dueDateView.getText().toString(),
                    operatorCode, circleCode,
                    amount,
                    "", "", PostpaidRechargeActivity.rechargeType);
            // The dialog is dismissed only after submitting, so an invalid attempt keeps it
            // showing.
            dialog.dismiss();
        }

    }

    public PostpaidConfirmClickListener(PostpaidResponseHandler form, String operatorCode, String circleCode, String amount, AlertDialog dialog) {
        this.form = form;
        this.operatorCode = operatorCode;
        this.circleCode = circleCode;
        this.amount = amount;
        this.dialog = dialog;
    }
}
