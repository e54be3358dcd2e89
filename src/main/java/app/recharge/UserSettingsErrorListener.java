/*
 * Handles a failed user settings request. It shows a fixed error text instead of the Volley
 * message and hides the activity's progress bar.
 */
package app.recharge;

import android.view.View;
import android.widget.Toast;

import com.cloud.sirimultirecharge.UserSettingstActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class UserSettingsErrorListener implements Response.ErrorListener {
    public final UserSettingstActivity activity;

    public UserSettingsErrorListener(UserSettingstActivity listener) {
        this.activity = listener;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The error details are not shown, so every failure produces the same toast.
        Toast.makeText(this.activity.context, "Error Occured EX002", Toast.LENGTH_LONG).show();
        this.activity.progressBar.setVisibility(View.GONE);
    }
}
