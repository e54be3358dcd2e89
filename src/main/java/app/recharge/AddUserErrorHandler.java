package app.recharge;

import com.cloud.sirimultirecharge.AddUserActivity;

public class AddUserErrorHandler implements j1.p_2.a_2 {

    public final AddUserActivity activity;

    @Override
    public void a(j1.s_2 volleyError) {
        AddUserActivity.showResponseDialog(activity, "ERROR", "Error Occured EX004", true);
        activity.showProgress(false);
    }

    public AddUserErrorHandler(AddUserActivity activity) {
        this.activity = activity;
    }
}
