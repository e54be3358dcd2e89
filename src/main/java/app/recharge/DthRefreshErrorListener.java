package app.recharge;

import android.widget.Toast;

import com.cloud.sirimultirecharge.DTHRefreshActivity;

public class DthRefreshErrorListener implements j1.p_2.a_2 {

    public final DTHRefreshActivity activity;

    @Override
    public void a(j1.s_2 error) {
        // Shows the error's message as a long toast, then clears the loading state so the screen
        // leaves its busy mode.
        Toast.makeText(activity.context, error.getMessage().toString(), Toast.LENGTH_LONG).show();
        activity.setLoading(false);
    }

    public DthRefreshErrorListener(DTHRefreshActivity activity) {
        this.activity = activity;
    }

}
