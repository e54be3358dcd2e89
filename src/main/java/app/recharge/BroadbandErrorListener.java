package app.recharge;

import com.cloud.sirimultirecharge.BroadbandRechargeActivity;

public class BroadbandErrorListener implements j1.p_2.a_2 {
    public final BroadbandRechargeActivity activity;

    public BroadbandErrorListener(BroadbandRechargeActivity activity) {
        this.activity = activity;
    }

    /**
     * The error object is not inspected. Every failure shows the same fixed message.
     */
    @Override
    public void a(j1.s_2 error) {
        // The error dialog is shown before the loading state is cleared.
        BroadbandRechargeActivity.showResponseDialog(activity, "ERROR", "Error Occured EX004", true);
        activity.setLoading(false);
    }
}
