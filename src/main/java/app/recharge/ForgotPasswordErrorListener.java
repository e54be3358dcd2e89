package app.recharge;

import android.widget.Toast;

import com.cloud.sirimultirecharge.ForgotPasswordActivity;

public class ForgotPasswordErrorListener implements j1.p_2.a_2 {
    public final ForgotPasswordActivity activity;

    public ForgotPasswordErrorListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the error's own message, then ends the loading state begun for the request.
     */
    @Override
    public void a(j1.s_2 error) {
        Toast.makeText(activity.context, error.getMessage().toString(), Toast.LENGTH_LONG).show();
        activity.setLoading(false);
    }
}
