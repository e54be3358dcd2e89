/*
 * Checks the OTP field on the login screen. If the field is not empty, it resubmits the login
 * through LoginActivity.submitLogin with the owner's stored login ID, password and device ID, the
 * "LOGIN" action and the typed OTP.
 */
package app.recharge;

import android.view.View;

import com.cloud.sirimultirecharge.LoginActivity;

public class LoginOtpClickListener implements View.OnClickListener {

    public final LoginResponseHandler owner;

    public LoginOtpClickListener(LoginResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        boolean errorPresent = false;
        // Only an empty field fails this check; whitespace counts as input and is sent exactly as
        // typed.
        if (owner.activity.extraInput.getText().toString().length() == 0) {
            errorPresent = true;
            owner.activity.extraInput.setError("OTP Required");
        }

        if (!errorPresent) {
            LoginActivity.submitLogin(
                    owner.activity,
                    owner.loginId,
                    owner.password,
                    owner.deviceId,
                    "LOGIN",
                    owner.activity.extraInput.getText().toString(),
                    owner.activity.loginUrl);
        }
    }
}
