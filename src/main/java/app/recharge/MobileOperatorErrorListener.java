/*
 * Volley error callback for a request from the mobile recharge screen. It holds only the activity
 * from construction and needs nothing from the failed request. On any failure it turns the
 * VolleyError's message into a long toast and then calls setLoading(false).
 */
package app.recharge;

import android.widget.Toast;

import com.cloud.sirimultirecharge.MobileRechargeActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Listener for the {@link MobileRechargeActivity}. Used when an error occurs during the
 * API call.
 * <p>
 * <ul>
 * <li>Shows a simple error message to the user.
 * <li>Ends the loading state of the {@link MobileRechargeActivity}.
 */
public class MobileOperatorErrorListener implements Response.ErrorListener {

    /**
     * Source of both the toast context and the loading flag; set once in the constructor.
     */
    public final MobileRechargeActivity activity;

    /**
     * String.valueOf turns a null message into the text "null" instead of throwing.
     */
    @Override
    public void onErrorResponse(VolleyError error) {

        // Show error message.
        Toast.makeText(activity.context, String.valueOf(error.getMessage()), Toast.LENGTH_LONG)
                .show();

        // Loading ends after the toast, so the screen can be used again.
        activity.setLoading(false);
    }

    public MobileOperatorErrorListener(MobileRechargeActivity activity) {
        this.activity = activity;
    }
}
