package app.recharge;

import android.app.AlertDialog;

import com.cloud.sirimultirecharge.MobileRechargeActivity;

public class MobileRechargeErrorHandler implements j1.p_2.a_2 {

	public final MobileRechargeActivity activity;
	public final AlertDialog dialog;

	public MobileRechargeErrorHandler(MobileRechargeActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void a(j1.s_2 error) {
		MobileRechargeActivity.showResponseDialog(activity, "ERROR","Error Occured EX004",true);
		activity.showProgress(false);
		try {
			if (dialog != null) {
				dialog.dismiss();
			}
		} catch (Exception e) {
			// Do nothing
		}


	}
}
