package app.recharge;

import com.cloud.sirimultirecharge.PostpaidRechargeActivity;

public class PostpaidErrorListener implements j1.p_2.a_2 {
    public final PostpaidRechargeActivity activity;

    public PostpaidErrorListener(PostpaidRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(j1.s_2 error) {
        PostpaidRechargeActivity.showResponseDialog(activity, "ERROR", "Error Occured EX004", true);
        activity.setLoading(false);
    }
}
