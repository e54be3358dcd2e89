package app.recharge;

import android.widget.Toast;

import com.cloud.sirimultirecharge.DTHRefreshActivity;

public class DthRefreshErrorHandler implements j1.p_2.a_2 {

	public final DTHRefreshActivity activity;

	public DthRefreshErrorHandler(DTHRefreshActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(j1.s_2 error) {

		Toast.makeText(activity.context, error.getMessage().toString(), Toast.LENGTH_LONG).show();
		activity.setLoading(false);
		
	}
}
