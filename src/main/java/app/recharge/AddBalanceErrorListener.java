/*
 * Handles a failed add-balance request by showing the activity's response dialog with a fixed
 * error text; the VolleyError itself is neither read nor shown.
 */
package app.recharge;

import com.cloud.sirimultirecharge.AddBalanceRequestActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class AddBalanceErrorListener implements Response.ErrorListener {

    public final AddBalanceRequestActivity activity;

    @Override
    public void onErrorResponse(VolleyError error) {

        activity.showResponseDialog("ERROR", "Error Occured EX005", true);
        
    }

    public AddBalanceErrorListener(AddBalanceRequestActivity activity) {

        this.activity = activity;

    }

}
