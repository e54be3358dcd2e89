package app.recharge;

import com.cloud.sirimultirecharge.EMSPayActivity;

public class EmsPayErrorListener implements network.Result.ErrorListener {
    public final EMSPayActivity activity;

    @Override
    public void onErrorResponse(network.RequestError error) {
        // The error details are ignored and a fixed message is always shown. Progress is then
        // hidden.
        EMSPayActivity.showMessage(activity, "ERROR", "Error Occured EX004", true);
        activity.showProgress(false);
    }

    public EmsPayErrorListener(EMSPayActivity activity) {
        this.activity = activity;
    }
}
