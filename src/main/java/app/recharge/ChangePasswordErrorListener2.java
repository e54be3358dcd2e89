package app.recharge;

import com.cloud.sirimultirecharge.ChangePasswordActivity;

public class ChangePasswordErrorListener2 implements j1.p_2.a_2 {
    public final ChangePasswordActivity activity;

    public ChangePasswordErrorListener2(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(j1.s_2 error) {
        // Failures show the fixed EX004 dialog with the error flag set, then loading ends.
        ChangePasswordActivity.showResponseDialog(activity, "ERROR", "Error Occured EX004", true);
        activity.setLoading(false);
    }
}
