/*
 * Parses the JSON string reply to a broadband customer lookup. When its success flag is true, it
 * fills the activity's name, mobile and amount fields from the "results" object and stores two of
 * those values on the activity. Any parsing problem is shown as a toast through ErrorToaster, and
 * the loading state is cleared afterwards.
 */
package app.recharge;

import android.content.Context;
import android.widget.Toast;

import com.cloud.sirimultirecharge.BroadbandRechargeActivity;

import org.json.JSONObject;
import com.android.volley.Response;

public class BroadbandInfoCallback implements Response.Listener {
    public final BroadbandRechargeActivity activity;
    public BroadbandInfoCallback(BroadbandRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        String response = (String) obj;
        try {
            JSONObject jsonObject = new JSONObject(response);
            Boolean success = jsonObject.getBoolean("success");
            // getString throws if "message" is missing, so a reply without it falls into the catch
            // block even though the value is not kept.
            jsonObject.getString("message");
            if (success) {
                JSONObject jsonObject3 = jsonObject.getJSONObject("results");
                BroadbandRechargeActivity rechargeActivity2 = activity;
                // billKey gets the same first-plus-last name string that goes into the name field;
                // for example, f_name "A" and l_name "B" give "A B".
                rechargeActivity2.billKey = jsonObject3.getString("f_name") + " " + jsonObject3.getString("l_name");
                rechargeActivity2.customerNameInput.setText(jsonObject3.getString("f_name") + " " + jsonObject3.getString("l_name"));
                rechargeActivity2.customerMobileInput.setText(jsonObject3.getString("mobile"));
                rechargeActivity2.amountInput.setText(jsonObject3.getString("total_price"));
                // billNumber takes the reply's post_code; because getString throws partway on a
                // missing key, fields set before that key keep their new values.
                rechargeActivity2.billNumber = jsonObject3.getString("post_code");
            }
        } catch (Exception e) {
            Context context = activity.context;
            ErrorToaster.showError(e, new StringBuilder("Error: "), context, Toast.LENGTH_LONG);
        }
        // Reached whether success was true, false or the parse failed, so the loading state ends
        // in each of those cases.
        activity.setLoading(false);
    }
}
