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
        // The pin is checked only while the pin layout is visible. If it is missing, the dialog
        // stays open.
        if (form.activity.pinLayout.getVisibility() == View.VISIBLE) {
            if (form.activity.pinInput.getText().toString().length() == 0) {
                form.activity.pinInput.setError("Pin Required");
                isError = true;
            }
        }
        if (!isError) {
            PostpaidResponseHandler response = form;
            PostpaidRechargeActivity activity = response.activity;
            // The operator code, circle code and amount are fixed when the listener is built. The
            // remaining values are read from the form fields at click time.
            PostpaidRechargeActivity.sendRecharge(activity, response.firstValue, response.secondValue, response.thirdValue,
                    activity.mobileInput.getText().toString(), "RECHARGE",
                    form.activity.operatorInput.getText().toString(), form.activity.amountInput.getText().toString(),
                    form.activity.pinInput.getText().toString(),  form.activity.customerNameInput.getText().toString(),
                    form.activity.billNumberInput.getText().toString(),  form.activity.billDateInput.getText().toString(),
                    form.activity.dueDateInput.getText().toString(),  form.activity.billAmountInput.getText().toString(),
                    form.activity.billPeriodInput.getText().toString(),
                    operatorCode, circleCode,
                    amount,
                    "", "", PostpaidRechargeActivity.rechargeType);
            // The dialog closes only after the recharge request has been issued.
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
