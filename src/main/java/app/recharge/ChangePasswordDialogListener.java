package app.recharge;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.cloud.sirimultirecharge.ChangePasswordActivity;
import com.cloud.sirimultirecharge.LoginActivity;

/**
 * Listener for the {@link ChangePasswordActivity}. Used in the results dialog.
 * <p>
 * <ul>
 * <li>Clears the text fields if necessary.
 * <li>Dismisses the dialog.
 * <li>Loads the {@link LoginActivity}.
 */
public class ChangePasswordDialogListener implements View.OnClickListener {

    public final ChangePasswordActivity activity;
    public final boolean clearFields;
    public final AlertDialog dialog;

    @Override
    public void onClick(View view) {

        // Clear the input fields unless the flag is set.
        if (!clearFields) {

            // Clear all input fields.
            activity.textInputEditText_ChangePassword_OldPassword.setText("");
            activity.textInputEditText_ChangePassword_NewPassword.setText("");
            activity.textInputEditText_ChangePassword_ConfirmPassword.setText("");

            // Remove any errors.
            activity.textInputEditText_ChangePassword_OldPassword.setError(null);
            activity.textInputEditText_ChangePassword_NewPassword.setError(null);
            activity.textInputEditText_ChangePassword_ConfirmPassword.setError(null);
        }

        // Dismissed on every click, whatever clearFields holds, before the next screen is opened.
        dialog.dismiss();

        // LoginActivity is started from the activity's context on every click, so every dialog
        // using this listener leads to the login screen.
        Intent intent = new Intent(activity.context, LoginActivity.class);
        activity.context.startActivity(intent);
    }

    public ChangePasswordDialogListener(ChangePasswordActivity activity, boolean clearFields, AlertDialog dialog) {
        this.activity = activity;
        this.clearFields = clearFields;
        this.dialog = dialog;
    }
}
