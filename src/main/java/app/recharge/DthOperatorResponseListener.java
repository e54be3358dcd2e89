package app.recharge;

import android.widget.Toast;

import com.cloud.sirimultirecharge.DTHRefreshActivity;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Listener for the {@link DTHRefreshActivity}. Used once the response is received
 * from the server.
 * <p>
 * <ul>
 * <li>Process the response.
 * <ul>
 * <li>If success, store the returned operator and select it in the operator spinner.
 * <li>If the response cannot be processed, show an error toast.
 * </ul>
 * <li>Ends the loading state.
 * </ul>
 *
 */
public class DthOperatorResponseListener implements Response.Listener {

    public final DTHRefreshActivity activity;

    @Override
    public void onResponse(Object result) {
        String response = (String) result;
        try {
            // Process json.
            JSONObject responseJson = new JSONObject(response);
            String status = responseJson.getString("Status");
            // The values are unused but still read, so a reply missing either key throws and shows
            // the error toast instead of applying the operator.
            responseJson.getString("StatusDescription");
            responseJson.getString("StatusType");

            // A non-SUCCESS status leaves the current selection unchanged and shows nothing.
            if (status.equals("SUCCESS")) {
                // selectedOperator is set first, from the same OperatorName value the spinner is
                // then moved to.
                activity.selectedOperator = responseJson.getString("OperatorName");
                activity.operatorSpinner.setSelection(
                        activity.operatorNames.indexOf(responseJson.getString("OperatorName")), true);
            }
        }
        // This catch statement will handle any exceptions that may be thrown by the try
        // statement.
        catch (Exception e) {
            // In the event of an exception such as being unable to parse JSON
            // or otherwise not getting a valid response from the server, show an
            // error toast.
            ErrorToaster.showError(e, new StringBuilder().append("Error: "), activity.context,
                    Toast.LENGTH_LONG);
        }

        // Runs after success, non-SUCCESS and exceptions alike.
        activity.setLoading(false);
    }

    public DthOperatorResponseListener(DTHRefreshActivity activity) {
        this.activity = activity;
    }
}
