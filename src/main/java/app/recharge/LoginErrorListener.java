/*
 * Handles a failed login request. It shows the error message in a long toast and turns off the
 * activity's loading state so the user can try again.
 */
package app.recharge;

import android.widget.Toast;

import com.cloud.sirimultirecharge.LoginActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class LoginErrorListener implements Response.ErrorListener {
    public final LoginActivity activity;

    public LoginErrorListener(LoginActivity listener) {
        this.activity = listener;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // A null error message is shown as the text "null" because of String.valueOf.
        Toast.makeText(this.activity.context, String.valueOf(volleyError.getMessage()), Toast.LENGTH_LONG).show();
        this.activity.setLoading(false);
    }
}
