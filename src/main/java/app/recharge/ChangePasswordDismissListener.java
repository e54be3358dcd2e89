/*
 * Handles a click on a dialog button from the change-password screen: it can empty the old, new
 * and confirm password fields and clear their error markers, then it dismisses the dialog and
 * opens the login screen through the activity's context. The activity, flag and dialog are fixed
 * at construction and read on each click.
 */
package app.recharge;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.cloud.sirimultirecharge.ChangePasswordActivity;
import com.cloud.sirimultirecharge.LoginActivity;

public class ChangePasswordDismissListener implements View.OnClickListener {
    public final ChangePasswordActivity activity;
    public final boolean clearFields;
    public final AlertDialog dialog;

    public ChangePasswordDismissListener(ChangePasswordActivity activity, boolean clearFields, AlertDialog dialog) {
        this.activity = activity;
        this.clearFields = clearFields;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The fields are reset only when clearFields is false; a true flag leaves the entered text
        // and any error messages in place.
        if (!clearFields) {
            activity.textInputEditText_ChangePassword_OldPassword.setText("");
            activity.textInputEditText_ChangePassword_NewPassword.setText("");
            activity.textInputEditText_ChangePassword_ConfirmPassword.setText("");
            activity.textInputEditText_ChangePassword_OldPassword.setError(null);
            activity.textInputEditText_ChangePassword_NewPassword.setError(null);
            activity.textInputEditText_ChangePassword_ConfirmPassword.setError(null);
        }
        // The dialog is dismissed on every click, whatever the flag, and only then is the login
        // screen started.
        dialog.dismiss();
        Intent loginIntent = new Intent(activity.context, LoginActivity.class);
        activity.context.startActivity(loginIntent);
    }
}
