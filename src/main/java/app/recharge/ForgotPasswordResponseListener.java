/*
 * Parses the JSON reply to a forgot-password request. On a "SUCCESS" status it opens MainActivity,
 * and for any parsed reply it toasts the server's StatusDescription. A failed parse is toasted
 * through ErrorToaster, and the activity's loading state is turned off afterwards.
 */
package app.recharge;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.cloud.sirimultirecharge.ForgotPasswordActivity;
import com.cloud.sirimultirecharge.MainActivity;

import org.json.JSONObject;
import com.android.volley.Response;

public class ForgotPasswordResponseListener implements Response.Listener {
    public final ForgotPasswordActivity activity;
    public ForgotPasswordResponseListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        ForgotPasswordActivity forgotPasswordActivity;
        String response = (String) obj;
        try {
            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.getString("Status");
            String statusDescription = jsonObject.getString("StatusDescription");
            // The comparison is exact and case-sensitive, so any other status, such as "success",
            // only shows the description.
            if (status.equals("SUCCESS")) {
                // The forgot-password activity is not finished here, so it stays below
                // MainActivity on the back stack.
                Intent intent2 = new Intent(this.activity.context, MainActivity.class);
                this.activity.startActivity(intent2);
                forgotPasswordActivity = this.activity;
            } else {
                forgotPasswordActivity = this.activity;
            }
            Toast.makeText(forgotPasswordActivity.context, statusDescription, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Context context = this.activity.context;
            ErrorToaster.showError(e,new StringBuilder("Error"), context, Toast.LENGTH_LONG);
        }
        // Reached after both the parsed path and the catch path.
        this.activity.setLoading(false);
    }
}
