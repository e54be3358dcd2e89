/*
 * Parses the JSON reply to a change-PIN request. For a SUCCESS of type CHANGEPIN, it replaces the
 * stored session row through the activity's reportViewModel, then shows a success dialog. It
 * writes the password and both PINs given when the listener was built, so they must be the values
 * sent in the request. Non-SUCCESS replies show the server's description as an error dialog, and
 * every path ends with setButtonPassword2EnableDisable(false).
 */
package app.recharge;

import com.cloud.sirimultirecharge.ChangePasswordActivity;

import org.json.JSONObject;
import com.android.volley.Response;

/**
 * Handles the change-PIN reply. On success it stores the new password and PINs in the saved
 * session.
 */
public class ChangePinResponseListener implements Response.Listener {
    public final ChangePasswordActivity activity;
    public final String password;
    public final String oldPin;
    public final String newPin;

    public ChangePinResponseListener(ChangePasswordActivity activity, String password, String oldPin, String newPin) {
        this.activity = activity;
        this.password = password;
        this.oldPin = oldPin;
        this.newPin = newPin;
    }

    @Override
    public void onResponse(Object response) {
        String jsonString = (String) response;

        try {
            JSONObject responseObject = new JSONObject(jsonString);

            String status = responseObject.getString("Status");
            String statusDescription = responseObject.getString("StatusDescription");
            String statusType = responseObject.getString("StatusType");

            // A SUCCESS with any StatusType other than CHANGEPIN shows nothing.
            if (status.equals("SUCCESS")) {
                if (statusType.equals("CHANGEPIN")) {
                    try {
                        // If fetchReport returns null, reading sessionInfo.b throws, and the empty
                        // catch leaves the stored session untouched.
                        UserDetails sessionInfo = activity.reportViewModel.fetchReport();
                        // Keeps the stored fields and replaces only the credentials.
                        UserDetails updatedSessionInfo = new UserDetails(
                                sessionInfo.b,
                                password,
                                oldPin,
                                newPin,
                                sessionInfo.f,
                                sessionInfo.g,
                                sessionInfo.h,
                                sessionInfo.i,
                                sessionInfo.j
                        );
                        // A failed read or save is ignored, and the success dialog still shows.
                        activity.reportViewModel.deleteAll();
                        // deleteAll runs first, so if insert throws, the old row is already gone
                        // and the catch does not restore it.
                        activity.reportViewModel.insert(updatedSessionInfo);
                    } catch (Exception ignored) {
                    }

                    // The flag false marks this as a success dialog, unlike the true passed for
                    // failures.
                    ChangePasswordActivity.showResponseDialog(activity, status, statusDescription, false);
                }
            } else {
                ChangePasswordActivity.showResponseDialog(activity, status, statusDescription, true);
            }
        } catch (Exception e) {
            // Any parse failure, including a missing key, shows the EX003 error dialog.
            ChangePasswordActivity.showResponseDialog(activity, "ERROR", "Error Occured EX003", true);
        }

        // Runs after every branch, including the silent case of a SUCCESS with another StatusType.
        activity.setButtonPassword2EnableDisable(false);
    }
}
