package app.recharge;

import android.app.AlertDialog;

import com.cloud.sirimultirecharge.DTHRechargeActivity;

public class DthErrorCallback implements j1.p_2.a_2 {
    public final DTHRechargeActivity activity;
    public final AlertDialog dialog;

    public DthErrorCallback(DTHRechargeActivity activity, AlertDialog alertDialog) {
        this.activity = activity;
        this.dialog = alertDialog;
    }

    /**
     * The error detail is not shown; every failure gets the fixed EX004 text.
     */
    @Override
    public void a(j1.s_2 error) {
        DTHRechargeActivity.showResultDialog(activity, "ERROR", "Error Occured EX004", true);
        activity.setLoading(false);
        // The dismiss runs after setLoading(false) and its exceptions are swallowed, so a failed
        // dismiss never leaves loading on. A null dialog is skipped.
        try {
            AlertDialog alertDialog = dialog;
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        } catch (Exception exception) {
        }
    }
}
