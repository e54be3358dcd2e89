/*
 * Volley success handler for a DTH plan lookup. It stores the reply text on the recharge activity
 * and opens the plan screen with that text under the "response" extra, waiting for a result with
 * request code 1. Any failure is shown as a long error toast.
 */
package app.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.cloud.sirimultirecharge.DTHPlanActivity;
import com.cloud.sirimultirecharge.DTHRechargeActivity;
import com.android.volley.Response;

public class DthPlanResultCallback implements Response.Listener {
    public final DTHRechargeActivity activity;

    @Override
    public void onResponse(Object response) {
        String result = (String) response;
        try {
            Intent intent2 = new Intent(activity.context, DTHPlanActivity.class);
            Bundle bundle = new Bundle();
            activity.planResponse = result;
            bundle.putString("response", result);
            intent2.putExtras(bundle);
            activity.startActivityForResult(intent2,  1);
        } catch (Exception e) {
            ErrorToaster.showError(e, new StringBuilder("Error: "), activity.context,  Toast.LENGTH_LONG);
        }
        // Loading is cleared whether or not the plan screen could be started.
        activity.setLoading(false);
    }

    public DthPlanResultCallback(DTHRechargeActivity activity) {
        this.activity = activity;
    }

}
