package app.recharge;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.cloud.sirimultirecharge.DashboardActivity;

public class RechargeErrorHandler implements j1.p_2.a_2 {

    public final DashboardActivity activity;
    public final ProgressBar progressBar;

    @Override
    public void a(j1.s_2 error) {
        Toast toast = Toast.makeText(activity.activityContext, error.getMessage(), Toast.LENGTH_LONG);
        toast.show();
        progressBar.setVisibility(View.GONE);
    }

    public RechargeErrorHandler(DashboardActivity usrActivity, ProgressBar usrProgressBar) {
        activity = usrActivity;
        progressBar = usrProgressBar;
    }
}
