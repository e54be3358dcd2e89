package app.recharge;

import android.widget.Toast;

import com.cloud.sirimultirecharge.ProfileActivity;

public class ProfileErrorCallback implements j1.p_2.a_2 {
    public final ProfileActivity activity;
    public ProfileErrorCallback(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    /**
     * EX002 marks a request failure, apart from EX001 for an unreadable response. The error detail
     * is dropped.
     */
    @Override
    public void a(j1.s_2 error) {
        Toast.makeText(activity.context, "Error Occured EX002", Toast.LENGTH_LONG).show();
        activity.setLoading(false);
    }
}
