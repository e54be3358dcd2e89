package app.recharge;

import com.cloud.sirimultirecharge.PaymentRequestActivity;

public class PaymentRequestErrorListener implements j1.p_2.a_2 {
    public final PaymentRequestActivity activity;

    public PaymentRequestErrorListener(PaymentRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(j1.s_2 error) {
        // Failures show the fixed EX004 dialog with the error flag set, then loading ends.
        PaymentRequestActivity.showResponseDialog(activity, "ERROR", "Error Occured EX004", true);
        activity.setLoading(false);
    }
}
