package app.recharge;

import android.widget.Toast;

import com.cloud.sirimultirecharge.UserSettingstActivity;

public class UserSettingsErrorListener implements j1.p_2.a_2 {
    public final UserSettingstActivity activity;

    public UserSettingsErrorListener(UserSettingstActivity listener) {
        this.activity = listener;
    }

    @Override
    public void a(j1.s_2 volleyError) {
        // Shows a fixed code instead of the error message, then hides the progress bar (8 is
        // GONE).
        Toast.makeText(this.activity.context, "Error Occured EX002", 1).show();
        this.activity.progressBar.setVisibility(8);
    }
}
