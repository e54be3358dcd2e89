package app.recharge;

import android.widget.Toast;

import com.cloud.sirimultirecharge.BroadbandRechargeActivity;

public class BroadbandErrorCallback implements j1.p_2.a_2 {
    public final BroadbandRechargeActivity activity;

    public BroadbandErrorCallback(BroadbandRechargeActivity broadbandRechargeActivity) {
        this.activity = broadbandRechargeActivity;
    }

    @Override
    public void a(j1.s_2 error) {
        // Unlike the other error callbacks, this one shows the error's own message text instead of
        // a fixed code.
        String errorMessage = error.getMessage().toString();
        Toast.makeText(activity.context, errorMessage, Toast.LENGTH_LONG).show();
        activity.setLoading(false);    }
}
