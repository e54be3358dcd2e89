/*
 * Parses the plan lookup reply and stores its first two jresponse entries on the activity as JSON
 * strings. It then asks MobileRechargeActivity to show the plans for the stored operatorName.
 * Parse failures go to ErrorToaster, and loading is cleared afterwards.
 */
package app.recharge;

import android.widget.Toast;

import com.cloud.sirimultirecharge.MobileRechargeActivity;


import org.json.JSONArray;
import org.json.JSONObject;
import com.android.volley.Response;

/**
 * Reads plan and offer data for the chosen operator, then opens the plan view.
 */
public class MobilePlanResponseListener implements Response.Listener {
    public final MobileRechargeActivity activity;
    public final String operatorName;

    public MobilePlanResponseListener(MobileRechargeActivity activity, String operatorName) {
        this.activity = activity;
        this.operatorName = operatorName;
    }

    @Override
    public void onResponse(Object response) {
        // The cast sits before the try, so a non-String response is not caught by the handler
        // below.
        String jsonString = (String) response;

        try {
            JSONObject responseObject = new JSONObject(jsonString);

            JSONArray responseArray = responseObject.getJSONArray("jresponse");

            // jresponse must hold at least two objects, with plans first and offers second. With
            // fewer, this throws and shows the error toast instead.
            activity.planDetails = responseArray.getJSONObject(0).toString();
            activity.offerDetails = responseArray.getJSONObject(1).toString();

            // Reached only after both fields are set. If either index throws, the plan view is not
            // opened.
            MobileRechargeActivity.showOperatorPlans(activity, operatorName);
        } catch (Exception e) {
            ErrorToaster.showError(e, new StringBuilder("Error: "), activity.context, Toast.LENGTH_LONG);
        }

        // Placed after the catch, so it runs after both success and error.
        activity.setLoading(false);
    }
}
