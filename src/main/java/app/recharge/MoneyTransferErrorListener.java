package app.recharge;

import android.widget.Toast;

import com.cloud.sirimultirecharge.MoneyTransferActivity;

public class MoneyTransferErrorListener implements j1.p_2.a_2 {

    public final MoneyTransferActivity activity;

    @Override
    public void a(j1.s_2 error) {
        // Same as the DTH error listener: a long toast with the message, then loading is cleared.
        Toast.makeText(activity.context, error.getMessage().toString(), Toast.LENGTH_LONG).show();
        activity.setLoading(false);
    }

    public MoneyTransferErrorListener(MoneyTransferActivity activity) {
        this.activity = activity;
    }
}
