/*
 * Handles any failed network request from the add-user screen by showing a fixed error dialog
 * through AddUserActivity and then hiding that screen's progress indicator.
 */
package app.recharge;

import com.cloud.sirimultirecharge.AddUserActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class AddUserErrorHandler implements Response.ErrorListener {

    public final AddUserActivity activity;

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        AddUserActivity.showResponseDialog(activity, "ERROR", "Error Occured EX004", true);
        activity.setVisibilityProgress(false);
    }

    public AddUserErrorHandler(AddUserActivity activity) {
        this.activity = activity;
    }
}
