package app.recharge;

import com.cloud.sirimultirecharge.ChangePasswordActivity;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Listener for the {@link ChangePasswordActivity}. Used to handle the response from the API.
 * <p>
 * <ul>
 * <li>Process the response from the API.
 * <ul>
 * <li>If success with the change password status type, save the new credentials and
 * show a success dialog.
 * <li>If failure, show a failure dialog.
 * </ul>
 * <li>Ends the loading state.
 * <li>Handle any general exceptions which may occur.
 * <ul>
 * <li>Show a failure dialog.
 * </ul>
 * </ul>
 */
public class ChangePasswordResponseListener implements Response.Listener {

    public final ChangePasswordActivity activity;
    public final String newPassword;
    public final String username;

    /**
     * The reply must be JSON with Status, StatusDescription and StatusType. A missing key or
     * non-JSON text shows the EX003 dialog.
     */
    @Override
    public void onResponse(Object result) {
        String response = (String) result;
        try {
            // Process json.
            JSONObject responseJson = new JSONObject(response);
            String status = responseJson.getString("Status");
            String statusDescription = responseJson.getString("StatusDescription");
            String statusType = responseJson.getString("StatusType");

            // A SUCCESS whose StatusType is not CHANGEPASSWORD shows no dialog; only the loading
            // state ends.
            if (status.equals("SUCCESS")) {
                if (statusType.equals("CHANGEPASSWORD")) {
                    try {
                        // Save the new credentials.
                        UserDetails userDetails = activity.reportViewModel.fetchReport();
                        UserDetails newUserDetails = new UserDetails(userDetails.b,
                                username, newPassword, userDetails.e, userDetails.f,
                                userDetails.g, userDetails.h, userDetails.i,
                                userDetails.j);
                        activity.reportViewModel.deleteAll();
                        activity.reportViewModel.insert(newUserDetails);
                    }
                    // Failures while updating the stored credentials are ignored.
                    catch (Exception e) {
                    }

                    // Show success dialog.
                    ChangePasswordActivity.showResultDialog(activity, status, statusDescription,
                            false);
                }
            }
            // Show failure dialog.
            else {
                // The last argument is true for this failure dialog and false for the success
                // dialog above.
                ChangePasswordActivity.showResultDialog(activity, status, statusDescription,
                        true);
            }
        }
        // This catch statement will handle any exceptions that may be thrown by the try
        // statement.
        catch (Exception e) {
            // In the event of an exception such as being unable to parse JSON
            // or otherwise not getting a valid response from the server, show a generic
            // failed dialog.
            ChangePasswordActivity.showResultDialog(activity, "ERROR",
                    "Error Occured EX003", true);
        }

        // Runs after success, failure and parse errors alike.
        activity.setButtonPassword1EnableDisable(false);
    }

    public ChangePasswordResponseListener(ChangePasswordActivity activity, String username,
                                          String newPassword) {
        this.activity = activity;
        this.username = username;
        this.newPassword = newPassword;
    }
}
