package app.recharge;

import com.cloud.sirimultirecharge.PaymentActivity;

public class PaymentErrorListener implements j1.p_2.a_2 {
    public final PaymentActivity activity;

    public PaymentErrorListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(j1.s_2 error) {
        PaymentActivity.showResponseDialog(activity, "ERROR", "Error Occured EX004", true);
        activity.setLoading(false);
    }
}
