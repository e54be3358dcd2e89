package app.recharge;

import android.widget.Toast;

import com.cloud.sirimultirecharge.LoginActivity;

public class LoginErrorListener implements j1.p_2.a_2 {
    public final LoginActivity activity;

    public LoginErrorListener(LoginActivity listener) {
        this.activity = listener;
    }

    @Override
    public void a(j1.s_2 volleyError) {
        Toast.makeText(this.activity.context, volleyError.getMessage(), 1).show();
        this.activity.setLoading(false);
    }
}
