package app.recharge;

import android.widget.Toast;

import com.cloud.sirimultirecharge.MobileRechargeActivity;

public class MobileRechargeErrorListener2 implements j1.p_2.a_2 {
    public final MobileRechargeActivity activity;

    public MobileRechargeErrorListener2(MobileRechargeActivity listener) {
        this.activity = listener;
    }

    @Override
    public void a(j1.s_2 volleyError) {
        Toast.makeText(this.activity.context, volleyError.getMessage(), 1).show();
        this.activity.setLoading(false);
    }
}
