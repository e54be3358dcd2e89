/*
 * Error callback for requests made from the main screen: it shows the Volley error message as a
 * long toast and then turns off the activity's loading state.
 */
package app.recharge;

import android.widget.Toast;

import com.cloud.sirimultirecharge.MainActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class MainErrorHandler implements Response.ErrorListener
{
    public final MainActivity activity;
    public MainErrorHandler(MainActivity activity) {
        this.activity = activity;

    }
    @Override
    public void onErrorResponse(VolleyError error) {
        // String.valueOf prints "null" when the error carries no message, so the toast call never
        // gets a null string.
        Toast.makeText(activity.context, String.valueOf(error.getMessage()), Toast.LENGTH_LONG).show();
        activity.setLoading(false);
    }
}
