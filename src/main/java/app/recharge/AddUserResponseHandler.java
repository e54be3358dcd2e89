/*
 * Handles the add-user server reply by parsing the String body as JSON and reading Status,
 * StatusDescription and StatusType. It then shows a response dialog through AddUserActivity and
 * always hides the progress indicator afterwards.
 */
package app.recharge;

import com.cloud.sirimultirecharge.AddUserActivity;

import org.json.JSONObject;
import com.android.volley.Response;

public class AddUserResponseHandler implements Response.Listener {
	public final AddUserActivity activity;

	public AddUserResponseHandler(AddUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		try {
			JSONObject jsonObject = new JSONObject((String) response);
			String Status = jsonObject.getString("Status");
			String StatusDescription = jsonObject.getString("StatusDescription");
			String StatusType = jsonObject.getString("StatusType");
			// A SUCCESS whose StatusType is anything other than ADDUSER shows no dialog at all.
			if (Status.equals("SUCCESS")) {
				if (StatusType.equals("ADDUSER")) {
					AddUserActivity.showResponseDialog(activity, Status, StatusDescription,false);
				}
			} else {
				AddUserActivity.showResponseDialog(activity, Status,StatusDescription, true);
			}
		} catch (Exception e) {
			// A non-String body, malformed JSON or any missing key ends up here with the fixed
			// EX003 message.
			AddUserActivity.showResponseDialog(activity, "ERROR", "Error Occured EX003", true);
		}
		activity.setVisibilityProgress(false);
	}
}
