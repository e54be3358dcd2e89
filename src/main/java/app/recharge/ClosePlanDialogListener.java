package app.recharge;

import android.view.View;

import com.cloud.sirimultirecharge.MyPlanResponseListener;

/**
 * Reaches the dialog through the listener's activity field, and dismisses planDialog on every
 * click.
 */
public class ClosePlanDialogListener implements View.OnClickListener {
    public final MyPlanResponseListener activity;
    public ClosePlanDialogListener(MyPlanResponseListener activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.activity.planDialog.dismiss();
    }
}
