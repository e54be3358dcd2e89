/*
 * Applies the server's operator lookup to the mobile recharge screen. On a SUCCESS reply it stores
 * the operator and circle names on the activity, selects them in the two spinners and shows or
 * hides the RC layout. It then ticks prepaid or postpaid, stores the best offer text and finally
 * asks the activity to show best offers for the circle. Any missing key or parse error stops the
 * remaining updates and becomes a toast, and then loading is cleared.
 */
package app.recharge;

import android.view.View;
import android.widget.Toast;

import com.cloud.sirimultirecharge.MobileRechargeActivity;

import org.json.JSONObject;
import com.android.volley.Response;


public class MobileOperatorResponseListener implements Response.Listener {
    public final MobileRechargeActivity activity;

    public MobileOperatorResponseListener(MobileRechargeActivity listener) {
        this.activity = listener;
    }

    @Override
    public void onResponse(Object o) {
        String s = (String) o;
        try {
            JSONObject jSONObject = new JSONObject(s);
            // The comparison is exact and case-sensitive; a non-SUCCESS reply changes nothing on
            // screen and shows no message.
            boolean success = jSONObject.getString("Status").equals("SUCCESS");
            // These values are not kept, but a missing key still throws here and skips the rest of
            // the success path.
            jSONObject.getString("StatusDescription");
            jSONObject.getString("StatusType");
            if (success) {
                this.activity.operatorName = jSONObject.getString("OperatorName");
                this.activity.circleName = jSONObject.getString("CircleName");
                MobileRechargeActivity mobileRechargeActivity = this.activity;
                // The spinner position comes from the name's index in operatorNames, so the list
                // must hold the server's exact text.
                mobileRechargeActivity.operatorSpinner.setSelection(mobileRechargeActivity.operatorNames.indexOf(jSONObject.getString("OperatorName")), true);
                MobileRechargeActivity mobileRechargeActivity2 = this.activity;
                mobileRechargeActivity2.circleSpinner.setSelection(mobileRechargeActivity2.circleNames.indexOf(jSONObject.getString("CircleName")), true);
                // Only the exact string "True" shows the layout (0 is VISIBLE); any other value
                // hides it (8 is GONE).
                if (jSONObject.getString("RCType").equals("True")) {
                    this.activity.rcLayout.setVisibility(View.VISIBLE);
                } else {
                    this.activity.rcLayout.setVisibility(View.GONE);
                }
                (jSONObject.getString("RechargeType").equals("RECHARGE") ? this.activity.prepaidRadio : this.activity.postpaidRadio).setChecked(true);
                this.activity.bestOffer = jSONObject.getString("BestOffer");
                MobileRechargeActivity mobileRechargeActivity3 = this.activity;
                // Runs last, after every field update from this reply.
                MobileRechargeActivity.showBestOffers(mobileRechargeActivity3, mobileRechargeActivity3.circleName);
            }
        } catch (Exception e) {
            ErrorToaster.showError(e, new StringBuilder("Error: "), this.activity.context, Toast.LENGTH_LONG);
        }
        // Runs after both success and failure, so loading never stays on.
        MobileRechargeActivity mobileRechargeActivity4 = this.activity;
        mobileRechargeActivity4.setLoading(false);
    }
}
