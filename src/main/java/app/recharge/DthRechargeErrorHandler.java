package app.recharge;

import android.widget.Toast;

import com.cloud.sirimultirecharge.DTHRechargeActivity;

/**
 * Shows the error's message and always clears the loading state, so the activity does not remain
 * busy after a failure.
 */
public class DthRechargeErrorHandler implements j1.p_2.a_2 {
    public final DTHRechargeActivity activity;

    public DthRechargeErrorHandler(DTHRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(j1.s_2 error) {
        Toast.makeText(activity.context, error.getMessage(), Toast.LENGTH_LONG).show();
        activity.setLoading(false);
    }
}
