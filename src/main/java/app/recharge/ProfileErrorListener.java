/*
 * Volley error callback for the profile screen that shows a fixed error code in a long toast,
 * without the error's own message, and then turns the activity's loading state off.
 */
package app.recharge;

import android.widget.Toast;

import com.cloud.sirimultirecharge.ProfileActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ProfileErrorListener implements Response.ErrorListener {
    public final ProfileActivity activity;

    public ProfileErrorListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity.context, "Error Occured EX002", Toast.LENGTH_LONG).show();
        activity.setLoading(false);
    }
}
