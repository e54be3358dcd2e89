/*
 * Handles the login server reply and branches on Status. A full success stores the session,
 * replaces each cached list through the activity's view models, then opens the dashboard.
 * VERSIONERROR shows a blocking update dialog, and LOGINOTP shows an OTP dialog whose buttons are
 * wired to listeners that read this handler's saved credentials. Anything else toasts the server
 * message, and the loading state is cleared on every path.
 */
package app.recharge;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cloud.sirimultirecharge.DashboardActivity;
import com.cloud.sirimultirecharge.LoginActivity;
import com.cloud.sirimultirecharge.PaymentUserList;
import com.cloud.sirimultirecharge.R;

import org.json.JSONArray;
import org.json.JSONObject;
import com.android.volley.Response;

public class LoginResponseHandler implements Response.Listener {

    public final LoginActivity activity;
    /**
     * Kept together with loginId and deviceId so the OTP and retry listeners can resend the same
     * login without asking again.
     */
    public final String password;
    public final String loginId;
    public final String deviceId;

    @Override
    public void onResponse(Object o) {
        // The cast assumes a string request. A failure here is caught below and shown as Login
        // Error.
        String response = (String) o;
        try {
            JSONObject jsonObj = new JSONObject(response);
            String s = jsonObj.getString("Status");
            String sd = jsonObj.getString("StatusDescription");
            String st = jsonObj.getString("StatusType");
            // AppLink is read before branching, so a reply without it fails as Login Error even
            // when Status is SUCCESS.
            String al = jsonObj.getString("AppLink");

            if(s.equals("SUCCESS")) {
                // SUCCESS with any other StatusDescription changes nothing and only clears the
                // loading state.
                if (sd.equals("SUCCESS")) {
                    String name = jsonObj.getString("Name");
                    String usrid = jsonObj.getString("UserID");
                    String username = jsonObj.getString("UserName");
                    String mpin = jsonObj.getString("MPin");
                    String usertype = jsonObj.getString("UserType");
                    // Unlike the dashboard reply, balances are kept exactly as the server's
                    // strings, with no numeric parsing or formatting.
                    String balance = jsonObj.getString("Balance");
                    String dmrbal = jsonObj.getString("DMRBalance");
                    String notify = jsonObj.getString("Notification");
                    // The password entered for this login is stored in the session's third
                    // position.
                    UserDetails session = new UserDetails(usrid, username, password, mpin, name, usertype, balance, dmrbal, notify);
                    // Clearing is wrapped so that a failure there cannot block inserting the new
                    // session.
                    try {
                        activity.loginViewModel.deleteAll();
                    } catch (Exception ex) {
                    }
                    activity.loginViewModel.insert(session);

                    JSONArray JsonArray = jsonObj.getJSONArray("OperatorsList");
                    // Each cache is cleared only when the reply carries entries, so an empty array
                    // keeps the previous rows. This holds for all six lists.
                    if (JsonArray.length() > 0) {
                        activity.operatorViewModel.deleteAll();
                    }
                    // A missing key in any element throws mid-loop. That keeps the rows inserted
                    // so far, skips the later lists and never opens the dashboard.
                    for (int i = 0; i < JsonArray.length(); i++) {
                        JSONObject dt = JsonArray.getJSONObject(i);
                        int id = dt.getInt("ID");
                        String name1 = dt.getString("Name");
                        String operatorType = dt.getString("OperatorType");
                        String rechargeType = dt.getString("RechargeType");
                        boolean rcType = dt.getBoolean("RCType");
                        String imageUrl = dt.getString("ImageURL");
                        String inputSetup = dt.getString("InputSetup");
                        OperatorItem operatorInfo = new OperatorItem(id, name1, operatorType, rechargeType, rcType, imageUrl, inputSetup);
                        // Operators go to operatorViewModel. Circles, payment users,
                        // payment-request users, gallery images and menu items go to
                        // dataViewModel, balanceViewModel, rechargeViewModel, planViewModel and
                        // profileViewModel, in that order.
                        activity.operatorViewModel.insert(operatorInfo);
                    }

                    JSONArray JsonArray1 = jsonObj.getJSONArray("CirclesList");
                    if (JsonArray1.length() > 0) {
                        activity.dataViewModel.deleteAll();
                    }
                    for (int i = 0; i < JsonArray1.length(); i++) {
                        JSONObject dt = JsonArray1.getJSONObject(i);
                        int id = dt.getInt("ID");
                        String name2 = dt.getString("Name");
                        IdAndName circle = new IdAndName(id, name2);
                        activity.dataViewModel.insert(circle);
                    }

                    JSONArray JsonArray2 = jsonObj.getJSONArray("PaymentUserList");
                    if (JsonArray2.length() > 0) {
                        activity.balanceViewModel.deleteAll();
                    }
                    for (int i = 0; i < JsonArray2.length(); i++) {
                        JSONObject dt = JsonArray2.getJSONObject(i);
                        int id = dt.getInt("ID");
                        String name3 = dt.getString("Name");
                        String userID = dt.getString("UserID");
                        String userName = dt.getString("UserName");
                        String userType = dt.getString("UserType");
                        PaymentUserList paymentUserList = new PaymentUserList(id, name3, userID, userName, userType);
                        activity.balanceViewModel.insert(paymentUserList);
                    }

                    JSONArray JsonArray3 = jsonObj.getJSONArray("PaymentRequestUserList");
                    if (JsonArray3.length() > 0) {
                        activity.rechargeViewModel.deleteAll();
                    }
                    for (int i = 0; i < JsonArray3.length(); i++) {
                        JSONObject dt = JsonArray3.getJSONObject(i);
                        int id = dt.getInt("ID");
                        String name3 = dt.getString("Name");
                        String userID = dt.getString("UserID");
                        String userName = dt.getString("UserName");
                        String userType = dt.getString("UserType");
                        PaymentRequestUser paymentRequestUserList = new PaymentRequestUser(id, name3, userID, userName, userType);
                        activity.rechargeViewModel.insert(paymentRequestUserList);
                    }

                    JSONArray JsonArray4 = jsonObj.getJSONArray("ImageGalleryList");
                    if (JsonArray4.length() > 0) {
                        activity.planViewModel.deleteAll();
                    }
                    // Gallery items need all six keys, and Action and Target are stored as plain
                    // strings.
                    for (int i = 0; i < JsonArray4.length(); i++) {
                        JSONObject dt = JsonArray4.getJSONObject(i);
                        int id = dt.getInt("ID");
                        String name4 = dt.getString("Name");
                        String description = dt.getString("Description");
                        String imageUrl = dt.getString("ImageURL");
                        String action = dt.getString("Action");
                        String target = dt.getString("Target");
                        ImageGalleryItem imageGallery = new ImageGalleryItem(id, name4, description, imageUrl, action, target);
                        activity.planViewModel.insert(imageGallery);
                    }

                    JSONArray JsonArray5 = jsonObj.getJSONArray("MenuList");
                    if (JsonArray5.length() > 0) {
                        activity.profileViewModel.deleteAll();
                    }
                    for (int i = 0; i < JsonArray5.length(); i++) {
                        JSONObject dt = JsonArray5.getJSONObject(i);
                        int id = dt.getInt("ID");
                        String name5 = dt.getString("Name");
                        String title = dt.getString("Title");
                        String imageUrl = dt.getString("ImageURL");
                        CacheItem menuList = new CacheItem(id, name5, title, imageUrl);
                        activity.profileViewModel.insert(menuList);
                    }

                    // The password field is emptied only after every list is stored, just before
                    // the dashboard opens, so failure paths leave it filled for another attempt.
                    activity.passwordInput.setText("");
                    Intent dashboardActivity = new Intent(activity.context, DashboardActivity.class);
                    activity.startActivity(dashboardActivity);
                }
            }
            else if(s.equals("VERSIONERROR")){
                // The dialog is non-cancelable, so the OK button is the only way out. Its listener
                // receives this handler and the AppLink read above.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
                builder.setTitle("New Update");
                builder.setMessage(sd);
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new OpenUrlClickListener(this, al));
                final AlertDialog alert = builder.create();
                alert.show();
            }
            else if(s.equals("LOGINOTP")){
                AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
                // Inflated with a null parent, so the root's layout parameters from the XML are
                // dropped and the dialog supplies its own.
                View otpView=LayoutInflater.from (activity.context).inflate(R.layout.loginotp, null);
                TextView loginOTPMessage = otpView.findViewById(R.id.textView_LoginOTP_Message);
                loginOTPMessage.setText(sd);
                // The OTP input, resend text and both buttons are stored on the activity.
                // LoginOtpClickListener receives only this handler, so it reaches them through
                // activity.
                activity.extraInput = otpView.findViewById(R.id.textInputEditText_LoginOTP_OTPNumber);
                activity.unusedText = otpView.findViewById(R.id.textView_LoginOTP_Resend);
                activity.secondaryButton = otpView.findViewById(R.id.button_LoginOTP_Submit);
                activity.tertiaryButton = otpView.findViewById(R.id.button_LoginOTP_Cancel);
                builder.setView(otpView);
                builder.setCancelable(false);
                final AlertDialog alert = builder.create();
                alert.show();

                // Listeners are attached after show, which works because the buttons live in the
                // dialog's own view. The cancel and resend listeners receive the dialog so they
                // can dismiss it.
                activity.secondaryButton.setOnClickListener(new LoginOtpClickListener(this));
                activity.tertiaryButton.setOnClickListener(new DialogDismissClickListener(this, alert));
                activity.unusedText.setOnClickListener(new LoginRetryClickListener(this, alert));
            }
            else{
                // Unknown statuses show the server's StatusDescription as the message.
                Toast toast = Toast.makeText(activity.context, sd, Toast.LENGTH_LONG);
                toast.show();
            }
        }
        catch(Exception e)
        {
            Toast toast = Toast.makeText(activity.context, "Login Error", Toast.LENGTH_LONG);
            toast.show();
        }
        // Runs after every branch and after the catch, so the loading state always ends, even
        // while the OTP or update dialog is still open.
        activity.setLoading(false);
    }

    /**
     * deviceId and loginId are not read in this class itself. LoginRetryClickListener reads them
     * through its parent reference.
     */
    public LoginResponseHandler(LoginActivity loginActivity, String loginPassword, String enteredLoginId, String generatedDeviceId) {
        activity = loginActivity;
        password = loginPassword;
        loginId = enteredLoginId;
        deviceId = generatedDeviceId;
    }
}
