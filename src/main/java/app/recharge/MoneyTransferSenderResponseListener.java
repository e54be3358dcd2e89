/*
 * Turns a money transfer sender reply into screen state. A verified sender fills the name and
 * limit views, loads beneficiaries and banks, and opens the beneficiary dialog. An OTP reply opens
 * an OTP dialog, and an unknown sender opens an add-sender form prefilled with the searched
 * number. Each branch writes the remitter id to activity.bankSearchText before any follow-up.
 * Dialog buttons get listeners that receive this instance, which gives them its credentials.
 * Loading is cleared once, after every branch.
 */
package app.recharge;

import android.app.Dialog;
import android.view.WindowManager;
import android.widget.Toast;

import com.cloud.sirimultirecharge.MoneyTransferActivity;
import com.cloud.sirimultirecharge.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;


import org.json.JSONArray;
import org.json.JSONObject;
import com.android.volley.Response;

/**
 * Handles money transfer sender replies. It branches on Status, then on the ResponseDetails
 * statuscode and status text, then on StatusType. The credentials are kept to chain a
 * sender-details fetch or to build the follow-up dialogs.
 */
public class MoneyTransferSenderResponseListener implements Response.Listener {
    /**
     * Used only for follow-ups: the fetchSenderDetails call and the OTP and add-sender listeners,
     * which receive this instance.
     */
    public final String username, password, androidid, mobilenumber;
    public final MoneyTransferActivity activity;

    public MoneyTransferSenderResponseListener(MoneyTransferActivity activity, String username, String password, String androidid, String mobilenumber) {
        this.activity = activity;
        this.username = username;
        this.password = password;
        this.androidid = androidid;
        this.mobilenumber = mobilenumber;
    }

    @Override
    public void onResponse(Object response) {
        // This cast is outside the try, so a non-String response is not caught below.
        String jsonString = (String) response;

        try {
            JSONObject responseObject = new JSONObject(jsonString);

            // All three top-level keys are read before any branch. A reply missing StatusType
            // throws even when Status alone would decide the outcome.
            String status = responseObject.getString("Status");
            String statusDescription = responseObject.getString("StatusDescription");
            String statusType = responseObject.getString("StatusType");
            // A non-SUCCESS Status shows nothing; only loading is cleared.
            if (status.equals("SUCCESS")) {
                JSONObject responseDetailsObject;
                String statusCode, statusString;

                // Once Status is SUCCESS, ResponseDetails and its statuscode and status keys must
                // exist, or the outer catch shows the error toast.
                responseDetailsObject = responseObject.getJSONObject("ResponseDetails");
                statusCode = responseDetailsObject.getString("statuscode");
                statusString = responseDetailsObject.getString("status");

                // Status strings are compared exactly, so any change in wording falls through to
                // the final toast.
                if (statusCode.equals("TXN") && statusString.equals("Transaction Successful")) {
                    if (statusType.equals("SENDERDETAILS")) {
                        JSONObject dataObject, remitterObject, remitterLimitObject, limitObject, bankListObject;
                        String totalLimit, consumedLimit, remainingLimit, senderName;
                        JSONArray remitterLimitArray, beneficiaryArray, bankListArray;

                        dataObject = responseDetailsObject.getJSONObject("data");
                        remitterObject = dataObject.getJSONObject("remitter");

                        // The remitter id is kept in bankSearchText, and
                        // MoneyTransferSenderRequest later sends it as senderapisid.
                        activity.bankSearchText = remitterObject.getString("id");
                        senderName = remitterObject.getString("name");
                        remitterLimitArray = dataObject.getJSONArray("remitter_limit");
                        // Only the first limit entry is used. An empty remitter_limit array throws
                        // and ends in the error toast.
                        remitterLimitObject = remitterLimitArray.getJSONObject(0);
                        limitObject = remitterLimitObject.getJSONObject("limit");
                        totalLimit = limitObject.getString("total");
                        consumedLimit = limitObject.getString("consumed");
                        remainingLimit = limitObject.getString("remaining");

                        activity.senderNameView.setText(senderName);
                        // Shown as total / consumed / remaining, for example "25000 / 5000 /
                        // 20000".
                        activity.senderBalanceView.setText(totalLimit + " / " + consumedLimit + " / " + remainingLimit);

                        beneficiaryArray = dataObject.getJSONArray("beneficiary");
                        // BeneficiaryListType supplies the generic list type, so Gson builds typed
                        // elements instead of maps. The result replaces the activity's previous
                        // list.
                        activity.beneficiaries = new Gson().fromJson(beneficiaryArray.toString(), new BeneficiaryListType(this).getType());

                        // The bank list comes from the top-level response, not from
                        // ResponseDetails.
                        bankListObject = responseObject.getJSONObject("BankList");
                        // This key must exist even when only the beneficiary data matters, or the
                        // dialog below is never reached.
                        bankListArray = bankListObject.getJSONArray("data");

                        // Parsed like the beneficiaries, with BankListType giving the element
                        // type. The new list replaces activity.banks.
                        activity.banks = new Gson().fromJson(bankListArray.toString(), new BankListType(this).getType());

                        // Blocks the calling thread for 100 ms. An interrupt lands in the outer
                        // catch.
                        Thread.sleep(100);

                        // Opened only after the name, limits, beneficiaries and banks are all set.
                        // Any earlier exception skips the dialog.
                        MoneyTransferActivity.showBeneficiaryDialog(activity);
                    } else if (statusType.equals("SENDEROTP")) {
                        JSONObject dataObject, remitterObject;
                        int verify;

                        dataObject = responseDetailsObject.getJSONObject("data");
                        remitterObject = dataObject.getJSONObject("remitter");
                        // getInt also accepts a numeric string. A missing or non-numeric
                        // is_verified throws to the outer catch before bankSearchText is set.
                        verify = remitterObject.getInt("is_verified");

                        activity.bankSearchText = remitterObject.getString("id");

                        // Only is_verified == 1 triggers the sender-details fetch; any other value
                        // leaves the screen as it is.
                        if (verify == 1) {
                            // Sends the stored credentials and searched number to
                            // senderDetailsUrl, with empty strings for the remaining arguments.
                            MoneyTransferActivity.fetchSenderDetails(activity, username, password, androidid, "", mobilenumber, "", "", "", MoneyTransferActivity.senderDetailsUrl);
                        }
                    }
                } else if (statusCode.equals("TXN") && statusString.equals("OTP sent successfully")) {
                    // Failures while building the dialog are caught here and shown as the EX001
                    // response dialog, not as the outer toast.
                    try {
                        JSONObject dataObject, remitterObject;

                        dataObject = responseDetailsObject.getJSONObject("data");
                        remitterObject = dataObject.getJSONObject("remitter");
                        activity.bankSearchText = remitterObject.getString("id");

                        Dialog addCustomerDialog = new Dialog(activity.context);
                        addCustomerDialog.setContentView(R.layout.moneytransferotp);
                        // Back and outside touches cannot close the OTP dialog; only its buttons
                        // do.
                        addCustomerDialog.setCancelable(false);
                        addCustomerDialog.show();
                        // Runs after show(), widening the shown window to the screen width with
                        // height fitted to its content.
                        addCustomerDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

                        TextInputEditText otp = addCustomerDialog.findViewById(R.id.textInputEditText_MoneyTransferOTP_OTP);

                        MaterialButton submit = addCustomerDialog.findViewById(R.id.button_MoneyTransferOTP_Submit);
                        MaterialButton cancel = addCustomerDialog.findViewById(R.id.button_MoneyTransferOTP_Cancel);

                        // Both listeners receive this instance and the dialog. The submit listener
                        // also gets the OTP view itself, not its current text.
                        submit.setOnClickListener(new MoneyOtpSubmitListener(this, otp, addCustomerDialog));
                        cancel.setOnClickListener(new SenderOtpCancelListener(this, addCustomerDialog));
                    } catch (Exception e) {
                        MoneyTransferActivity.showResponseDialog(activity, "ERROR", "Error Occured EX001", true);
                    }
                } else if (statusCode.equals("RNF") && statusString.equals("Remitter Not Found") && statusType.equals("SENDERDETAILS")) {
                    // Remitter Not Found is handled only for SENDERDETAILS; other StatusTypes get
                    // the toast.
                    try {
                        Dialog addCustomerDialog = new Dialog(activity.context);
                        addCustomerDialog.setContentView(R.layout.addsenderlayout);
                        addCustomerDialog.setCancelable(false);
                        addCustomerDialog.show();
                        addCustomerDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

                        // These lookups must match ids in addsenderlayout. A wrong id gives null,
                        // and the later setText fails into the EX001 dialog.
                        TextInputEditText mobilenumber = addCustomerDialog.findViewById(R.id.textInputEditText_AddSender_MobileNumber);
                        TextInputEditText name = addCustomerDialog.findViewById(R.id.textInputEditText_AddSender_Name);
                        TextInputEditText pincode = addCustomerDialog.findViewById(R.id.textInputEditText_AddSender_Pincode);

                        MaterialButton submit = addCustomerDialog.findViewById(R.id.button_AddSender_Submit);
                        MaterialButton cancel = addCustomerDialog.findViewById(R.id.button_AddSender_Cancel);

                        // The local view shadows the field, so this.mobilenumber is the searched
                        // number being prefilled.
                        mobilenumber.setText(this.mobilenumber);
                        // The submit listener receives the three input views, so it reads whatever
                        // the user has typed when it runs.
                        submit.setOnClickListener(new MoneyTransferAddListener(this, mobilenumber, name, pincode, addCustomerDialog));
                        cancel.setOnClickListener(new AddSenderCancelListener(this, addCustomerDialog));
                    } catch (Exception e) {
                        MoneyTransferActivity.showResponseDialog(activity, "ERROR", "Error Occured EX001", true);
                    }
                } else
                    Toast.makeText(activity.context, "Error: " + statusDescription, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Catches missing keys, bad indexes and errors not handled inside the branches.
            ErrorToaster.showError(e, new StringBuilder("Error: "), activity.context, Toast.LENGTH_LONG);
        }

        // Runs after every branch, including the caught errors, but not after a failed cast before
        // the try.
        activity.setLoading(false);
    }
}
