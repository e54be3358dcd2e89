/*
 * Volley success callback for the DTH recharge screen that parses the reply as JSON. On a SUCCESS
 * status it stores the operator name on the activity, selects it in the operator spinner, stores
 * the best-offer text, and when that text is non-empty opens the plan screen with it for a result
 * under request code 1. A parse or lookup failure is shown through ErrorToaster, and the loading
 * state is cleared on both paths.
 */
package app.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.cloud.sirimultirecharge.DTHPlanActivity;
import com.cloud.sirimultirecharge.DTHRechargeActivity;


import org.json.JSONObject;
import com.android.volley.Response;

public class DthRechargeResponseListener implements Response.Listener {
    public final DTHRechargeActivity activity;

    public DthRechargeResponseListener(DTHRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String jsonString = (String) response;

        try {
            JSONObject responseObject = new JSONObject(jsonString);

            // getString throws JSONException if any of these three keys is missing, which sends
            // control to the catch below before the activity is changed.
            String status = responseObject.getString("Status");
            String statusDescription = responseObject.getString("StatusDescription");
            String statusType = responseObject.getString("StatusType");

            if (status.equals("SUCCESS")) {
                activity.operatorName = responseObject.getString("OperatorName");
                // The position comes from operatorList, so the spinner's items are expected to
                // follow that list's order.
                activity.operatorSpinner.setSelection(activity.operatorList.indexOf(responseObject.getString("OperatorName")), true);
                activity.bestOffer = responseObject.getString("BestOffer");
                // An empty BestOffer string skips the plan screen; otherwise the text is passed in
                // the bundle under the key response.
                if (!activity.bestOffer.equals("")) {
                    Intent dthPlanActivityIntent = new Intent(activity.context, DTHPlanActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("response", activity.bestOffer);
                    dthPlanActivityIntent.putExtras(bundle);
                    activity.startActivityForResult(dthPlanActivityIntent, 1);
                }
            }
        } catch (Exception e) {
            ErrorToaster.showError(e, new StringBuilder("Error: "), activity.context, Toast.LENGTH_LONG);
        }

        // Runs after both the success path and the catch, so loading is turned off whether or not
        // parsing worked.
        activity.setLoading(false);
    }
}
