/*
 * Parses the JSON reply to an add-balance status check and updates the activity from it. On Status
 * SUCCESS with StatusType CHECKBALANCEREQUEST it shows the description, writes the new balance
 * into balanceText after the rupee sign, sends a follow-up balance request, then stops the
 * countdown and closes the dialog. On ERROR it shows the description, stops the countdown and
 * closes the dialog. A reply that is not valid JSON or lacks one of the three keys lands in the
 * catch, which only shows a fixed error message.
 */
package app.recharge;

import android.app.AlertDialog;

import com.cloud.sirimultirecharge.AddBalanceRequestActivity;

import org.json.JSONObject;
import com.android.volley.Response;

public class AddBalanceResponseListener implements Response.Listener {

    public final String userName;
    public final String passWord;
    public final String androidId;
    public final AddBalanceRequestActivity activity;
    public final AlertDialog dialog;

    @Override
    public void onResponse(Object obj) {

        // The cast relies on the listener being attached to a StringRequest, whose responses
        // arrive as strings.
        String response = (String) obj;
        try {

            JSONObject resObj = new JSONObject(response);

            String status = resObj.getString("Status");
            String statusDescription = resObj.getString("StatusDescription");
            String statusType = resObj.getString("StatusType");

            if (status.equals("SUCCESS")) {

                if (statusType.equals("CHECKBALANCEREQUEST")) {

                    activity.showResponseDialog("ADD BALANCE RESPONSE", statusDescription, false);

                    activity.balanceText.setText("\u20b9 " + resObj.getString("balance"));

                    // The stored credentials and device id fill the first three slots,
                    // activity.androidId the fourth, six empty strings follow, and userBalanceUrl
                    // is the target.
                    activity.sendRequest(userName, passWord, androidId, activity.androidId, "", "", "", "", "", "", AddBalanceRequestActivity.userBalanceUrl);


                    // The countdown stops and the QR dialog closes only after the follow-up
                    // request is sent.
                    activity.countDownTimer.cancel();

                    dialog.dismiss();

                }


            } else if (status.equals("ERROR")) {

                activity.showResponseDialog("ADD BALANCE RESPONSE", statusDescription, true);
                activity.countDownTimer.cancel();
                dialog.dismiss();
            }

        } catch (Exception e) {

            activity.showResponseDialog("ERROR", "Error Occured EX004", true);

        }

    }

    public AddBalanceResponseListener(AddBalanceRequestActivity activity, String userName, String passWord, String androidId, AlertDialog dialog) {

        this.activity = activity;
        this.userName = userName;
        this.passWord = passWord;
        this.androidId = androidId;
        this.dialog = dialog;
    }
}
