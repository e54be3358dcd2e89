/*
 * Reacts to a failed Volley request on the electricity screen by showing a fixed error dialog
 * through the activity and ending its loading state.
 */
package app.recharge;

import com.cloud.sirimultirecharge.ElectricityRechargeActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ElectricityErrorCallback implements  Response.ErrorListener {
    public final ElectricityRechargeActivity activity;

    public ElectricityErrorCallback(ElectricityRechargeActivity electricityRechargeActivity) {
        this.activity = electricityRechargeActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The final true is passed through to showResultDialog as given, and the Volley error's
        // details are not shown.
        ElectricityRechargeActivity.showResultDialog(activity, "ERROR", "Error Occured EX004", true);
        activity.setLoading(false);
    }
}
