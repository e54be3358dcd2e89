/*
 * Click handler that closes the profile dialog and then finishes ProfileActivity, leaving the
 * profile screen; the clearFlag argument is not stored and has no effect.
 */
package app.recharge;

import android.app.AlertDialog;
import android.view.View;

import com.cloud.sirimultirecharge.ProfileActivity;

public class ProfileCloseListener implements View.OnClickListener {
    public final ProfileActivity activity;
    public final AlertDialog dialog;

    public ProfileCloseListener(ProfileActivity activity, boolean clearFlag, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
