package app.recharge;

import com.cloud.sirimultirecharge.ElectricityRechargeActivity;

public class ElectricityErrorCallback implements  j1.p_2.a_2 {
    public final ElectricityRechargeActivity activity;

    public ElectricityErrorCallback(ElectricityRechargeActivity electricityRechargeActivity) {
        this.activity = electricityRechargeActivity;
    }

    /**
     * Shows the same EX004 text as the DTH path, and the error detail is dropped.
     */
    @Override
    public void a(j1.s_2 error) {
        ElectricityRechargeActivity.showResultDialog(activity, "ERROR", "Error Occured EX004", true);
        activity.setLoading(false);
    }
}
