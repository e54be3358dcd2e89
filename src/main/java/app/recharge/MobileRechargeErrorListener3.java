package app.recharge;

import android.widget.Toast;

import com.cloud.sirimultirecharge.MobileRechargeActivity;

public class MobileRechargeErrorListener3 implements j1.p_2.a_2 {
    public final MobileRechargeActivity activity;

    public MobileRechargeErrorListener3(MobileRechargeActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the error's own message, then ends the loading state begun for the recharge request.
     */
    @Override
    public void a(j1.s_2 error) {
        Toast.makeText(activity.context, error.getMessage().toString(), Toast.LENGTH_LONG).show();
        activity.setLoading(false);
    }
}
