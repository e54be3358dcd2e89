package app.recharge;

import android.widget.Toast;

import com.cloud.sirimultirecharge.MoneyTransferActivity;

public class MoneyTransferErrorListener3 implements j1.p_2.a_2 {
    public final MoneyTransferActivity activity;

    public MoneyTransferErrorListener3(MoneyTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(j1.s_2 error) {
        // Shows the error's own message, then ends the loading state begun for the transfer
        // request.
        Toast.makeText(activity.context, error.getMessage().toString(), Toast.LENGTH_LONG).show();
        activity.setLoading(false);
    }
}
