/*
 * Volley error callback for the change-PIN request. Any failure shows a fixed error dialog and
 * updates the password button state.
 */
package app.recharge;

import com.cloud.sirimultirecharge.ChangePasswordActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ChangePinErrorListener implements Response.ErrorListener {
    public final ChangePasswordActivity activity;

    public ChangePinErrorListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Failures show the fixed EX004 dialog with the error flag set, then loading ends.
        ChangePasswordActivity.showResponseDialog(activity, "ERROR", "Error Occured EX004", true);
        // Called with false, as in ChangePinResponseListener, so both outcomes leave the button in
        // the same state.
        activity.setButtonPassword2EnableDisable(false);
    }
}
