package app.recharge;

import android.widget.Toast;

import com.cloud.sirimultirecharge.MobileRechargeActivity;

import j1.p_2;
import j1.s_2;

/**
 * Listener for the {@link MobileRechargeActivity}. Used when an error occurs during the
 * API call.
 * <p>
 * <ul>
 * <li>Shows a simple error message to the user.
 * <li>Ends the loading state of the {@link MobileRechargeActivity}.
 */
public class MobileRechargeErrorListener implements p_2.a_2 {

    public final MobileRechargeActivity activity;

    /**
     * String.valueOf turns a null message into the text "null" instead of throwing.
     */
    @Override
    public void a(s_2 error) {

        // Show error message.
        Toast.makeText(activity.context, String.valueOf(error.getMessage()), Toast.LENGTH_LONG)
                .show();

        // Loading ends after the toast, so the screen can be used again.
        activity.setLoading(false);
    }

    public MobileRechargeErrorListener(MobileRechargeActivity activity) {
        this.activity = activity;
    }
}
