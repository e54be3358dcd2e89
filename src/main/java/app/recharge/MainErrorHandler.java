package app.recharge;

import android.widget.Toast;

import com.cloud.sirimultirecharge.MainActivity;

/**
 * Shows the error's message and always clears the loading state of MainActivity.
 */
public class MainErrorHandler implements j1.p_2.a_2
{
    public final MainActivity activity;
    public MainErrorHandler(MainActivity activity) {
        this.activity = activity;

    }
    @Override
    public void a(j1.s_2 error) {
        Toast.makeText(activity.context, error.getMessage(), Toast.LENGTH_LONG).show();
        activity.setLoading(false);
    }
}
