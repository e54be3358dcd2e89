package app.recharge;

import com.cloud.sirimultirecharge.ChangePasswordActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Listener for the {@link ChangePasswordActivity}. Used when the API call fails.
 * <p>
 * <ul>
 * <li>Shows an error dialog.
 * ({@link ChangePasswordActivity#showResultDialog(ChangePasswordActivity, String, String, boolean)})
 * <li>Ends the loading state.
 * </ul>
 *
 */
public class ChangePasswordErrorListener implements Response.ErrorListener {

    public final ChangePasswordActivity activity;

    /**
     * Any request failure shows the fixed EX004 dialog, distinct from EX003 for an unreadable
     * reply. The error argument is not shown.
     */
    @Override
    public void onErrorResponse(VolleyError error) {

        // Show an error dialog.
        ChangePasswordActivity.showResultDialog(activity,
                "ERROR", "Error Occured EX004", true);

        activity.setButtonPassword1EnableDisable(false);
    }

    public ChangePasswordErrorListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }
}
