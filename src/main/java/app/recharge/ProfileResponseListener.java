/*
 * Volley success callback for the profile screen that parses the reply as JSON and reports the
 * result: a SUCCESS status opens the activity's response dialog with the status and description,
 * any other status shows the description in a short toast, and a parse failure shows a fixed error
 * toast. Loading is switched off afterwards on every path.
 */
package app.recharge;

import android.widget.Toast;

import com.cloud.sirimultirecharge.ProfileActivity;

import org.json.JSONObject;
import com.android.volley.Response;

public class ProfileResponseListener implements Response.Listener {
    public final ProfileActivity activity;

    public ProfileResponseListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String jsonString = (String) response;
        try {
            JSONObject responseObject = new JSONObject(jsonString);

            String status = responseObject.getString("Status");
            String statusDescription = responseObject.getString("StatusDescription");
            String statusType = responseObject.getString("StatusType");

            if (status.equals("SUCCESS")) {
                try {
                    // Exceptions from showing the dialog are swallowed here, so they do not reach
                    // the outer handler and its error toast.
                    ProfileActivity.showResponseDialog(activity, status, statusDescription, false);
                } catch (Exception ignored) {
                }
            } else {
                Toast.makeText(activity.context, statusDescription, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(activity.context, "Error Occured EX001", Toast.LENGTH_LONG).show();
        }

        activity.setLoading(false);
    }
}
