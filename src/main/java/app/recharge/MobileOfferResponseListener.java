/*
 * Hands the raw reply for one number to the activity. It stores the string in lastResponse, calls
 * the activity's static handleResponse with the number, reports anything that throws as a toast,
 * and then clears loading.
 */
package app.recharge;

import android.content.Context;
import android.widget.Toast;

import com.cloud.sirimultirecharge.MobileRechargeActivity;
import com.android.volley.Response;

public class MobileOfferResponseListener implements Response.Listener {
    /**
     * Gives access to lastResponse, context and setLoading.
     */
    public final MobileRechargeActivity activity;
    /**
     * number is fixed when the listener is built and is passed to handleResponse unchanged.
     */
    public final String number;

    public MobileOfferResponseListener(MobileRechargeActivity mobileRechargeActivity, String number) {
        this.activity = mobileRechargeActivity;
        this.number = number;
    }

    @Override
    public void onResponse(Object obj) {
        String response = (String) obj;
        try {
            MobileRechargeActivity mobileRechargeActivity = this.activity;
            // lastResponse is set before handleResponse is called, so it holds this response
            // during that call.
            mobileRechargeActivity.lastResponse = response;
            MobileRechargeActivity.handleResponse(mobileRechargeActivity, this.number);
        } catch (Exception e) {
            Context context = this.activity.context;
            ErrorToaster.showError(e,new StringBuilder("Error: "), context, Toast.LENGTH_LONG);
        }
        // Runs whether or not handleResponse threw, since the catch does not rethrow.
        this.activity.setLoading(false);
    }
}
