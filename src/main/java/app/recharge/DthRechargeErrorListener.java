package app.recharge;

import android.widget.Toast;

import com.cloud.sirimultirecharge.DTHRechargeActivity;

public class DthRechargeErrorListener implements j1.p_2.a_2 {
    public final DTHRechargeActivity activity;

    public DthRechargeErrorListener(DTHRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(j1.s_2 error) {
        // Shows the error's own message, then ends the loading state begun for the lookup.
        Toast.makeText(activity.context, error.getMessage().toString(), Toast.LENGTH_LONG).show();
        activity.setLoading(false);
    }
}
