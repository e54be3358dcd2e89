package app.recharge;

import android.widget.Toast;

import com.cloud.sirimultirecharge.ProfileActivity;

public class ProfileErrorListener implements j1.p_2.a_2 {
    public final ProfileActivity activity;

    public ProfileErrorListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(j1.s_2 error) {
        // Shows the fixed code EX002 rather than the error's message, then ends loading.
        Toast.makeText(activity.context, "Error Occured EX002", Toast.LENGTH_LONG).show();
        activity.setLoading(false);
    }
}
