/*
 * Handles a failed profile request by showing a fixed "Error Occured EX002" toast and ending the
 * activity's loading state; the VolleyError's details are not shown.
 */
package app.recharge;

import android.widget.Toast;

import com.cloud.sirimultirecharge.ProfileActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ProfileErrorCallback implements Response.ErrorListener {
    public final ProfileActivity activity;
    public ProfileErrorCallback(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity.context, "Error Occured EX002", Toast.LENGTH_LONG).show();
        activity.setLoading(false);
    }
}
