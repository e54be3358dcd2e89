/*
 * Resends the original login when the OTP dialog's resend text is clicked, reusing the parent
 * handler's credentials and device id, then closes that dialog.
 */
package app.recharge;

import android.app.AlertDialog;
import android.view.View;

import com.cloud.sirimultirecharge.LoginActivity;

public class LoginRetryClickListener implements View.OnClickListener {

    public final LoginResponseHandler parent;
    public final AlertDialog dialog;

    @Override
    public void onClick(View view) {
        // Uses request type LOGIN with an empty extra value and sends to the activity's loginUrl.
        LoginActivity.submitLogin(parent.activity, parent.loginId, parent.password, parent.deviceId, "LOGIN", "", parent.activity.loginUrl);
        dialog.dismiss();
    }

    public LoginRetryClickListener(LoginResponseHandler usrParent, AlertDialog usrDialog) {
        parent = usrParent;
        dialog = usrDialog;
    }
}
