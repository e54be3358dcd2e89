/*
 * Processes the reply to a beneficiary removal request, and all its branches share this listener's
 * stored values. A BENEFICIARYREMOVE reply whose otp flag is 1 opens a non-cancelable OTP dialog.
 * That dialog's submit button gets an OtpConfirmListener built with this listener, whose public
 * fields hold the credentials, ids and list position. A BENEFICIARYREMOVEOTP reply whose data is
 * Success drops the entry at position from the activity's list. After the outer try, the
 * activity's loading state is cleared.
 */
package app.recharge;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.Toast;

import com.cloud.sirimultirecharge.MoneyTransferActivity;
import com.cloud.sirimultirecharge.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import org.json.JSONObject;
import com.android.volley.Response;


/**
 * Handles the server's JSON reply for beneficiary removal, in two steps: the first may open an OTP
 * dialog, and the second removes the list entry.
 */
public class BeneficiaryRemoveResponseListener implements Response.Listener {

    /**
     * Supplies the context for dialogs and toasts, the beneficiaries list that the OTP step edits,
     * and the loading flag.
     */
    public final MoneyTransferActivity activity;
    /**
     * These values are not read in this class; they are public and final, so any code given this
     * listener, as the OTP confirm listener is, can read them.
     */
    public final String userName;
    public final String passWord;
    public final String androidId;
    public final String senderId;
    public final String beneficiaryId;
    /**
     * Index of the beneficiary in activity.beneficiaries, fixed when the listener is built.
     */
    public final int position;

    @Override
    public void onResponse(Object obj) {

        // A non-String response makes this cast throw ClassCastException, which the outer catch
        // handles like a JSON error.
        String response = (String) obj;
        try {

            JSONObject resObj = new JSONObject(response);

            String status = resObj.getString("Status");
            // These keys are read before the status check, so a missing one fails even on an error
            // reply.
            String statusDescription = resObj.getString("StatusDescription");
            String statusType = resObj.getString("StatusType");

            // For any status other than SUCCESS nothing is shown; the listener only clears the
            // loading state.
            if (status.equals("SUCCESS")) {

                JSONObject responseDetails = resObj.getJSONObject("ResponseDetails");
                String statusCode = responseDetails.getString("statuscode");
                String bestatus = responseDetails.getString("status");

                // Both the code and the text must match exactly; for example, statuscode TXN with
                // any other status text goes to the toast branch showing StatusDescription.
                if (statusCode.equals("TXN") && bestatus.equals("Transaction Successful")) {

                    // A TXN reply whose StatusType is neither of the two handled here is ignored
                    // without any message.
                    if (statusType.equals("BENEFICIARYREMOVE")) {


                        try {

                            // A missing data object or otp key lands in the inner catch, which
                            // shows the EX001 dialog instead of a toast.
                            JSONObject dataObj2 = responseDetails.getJSONObject("data");
                            int otpflag = dataObj2.getInt("otp");

                            // Only a flag of 1 opens the OTP dialog; other values end the first
                            // step silently.
                            if (otpflag == 1) {

                                Dialog dialog = new Dialog(activity.context);
                                dialog.setContentView(R.layout.moneytransferotp);
                                // Not cancelable, so the submit and cancel buttons are the only
                                // ways to close it.
                                dialog.setCancelable(false);
                                dialog.show();
                                // The layout is set after show() so the window is full width.
                                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                                TextInputEditText OTP = (TextInputEditText) dialog.findViewById(R.id.textInputEditText_MoneyTransferOTP_OTP);
                                MaterialButton confrmbtn = (MaterialButton) dialog.findViewById(R.id.button_MoneyTransferOTP_Submit);
                                MaterialButton backbtn = (MaterialButton) dialog.findViewById(R.id.button_MoneyTransferOTP_Cancel);
                                // Both listeners get the same dialog, so either can close it; the
                                // confirm listener is also given this listener and so has access
                                // to its public fields.
                                confrmbtn.setOnClickListener(new OtpConfirmListener(this, OTP, dialog));
                                backbtn.setOnClickListener(new BeneficiaryOtpCancelListener(this, dialog));


                            }
                        } catch (Exception e) {


                            MoneyTransferActivity.showResponseDialog(activity, "ERROR", "Error Occured EX001", true);

                        }


                    } else if (statusType.equals("BENEFICIARYREMOVEOTP")) {

                        try {
                            // Here "data" is read as a string, whereas in the first step it is an
                            // object.
                            String otpflag2 = responseDetails.getString("data");

                            // Any other data text leaves the list unchanged and shows nothing.
                            if (otpflag2.equals("Success")) {

                                // Removes by index, so position must still match the entry's place
                                // in the list; the cast selects remove(int), not remove(Object).
                                activity.beneficiaries.remove((int) position);
                                Toast.makeText(activity.context, "Beneficiary Deleted Successfully", Toast.LENGTH_LONG).show();

                            }
                        } catch (Exception e) {

                            // Reached if data is missing or if position is no longer a valid index
                            // for remove.
                            MoneyTransferActivity.showResponseDialog(activity, "ERROR", "Error Occured Try Again", true);

                        }

                    }


                } else {

                    // StatusDescription was read before the SUCCESS check, so it is already
                    // available here.
                    Toast.makeText(activity.context, "Error: " + statusDescription, Toast.LENGTH_LONG).show();
                }

            }

        } catch (Exception e) {

            // Catches parse failures and a non-String reply; errors inside the two step branches
            // are handled by their own catches and never reach here.
            ErrorToaster.showError(e, new StringBuilder("Error: "), activity.context, Toast.LENGTH_LONG);

        }

        // Runs on every path, because none of the catches rethrow.
        activity.setLoading(false);

    }

    /**
     * Argument order differs from field order: position comes before senderId and beneficiaryId,
     * and all three ids are Strings, so a swap still compiles.
     */
    public BeneficiaryRemoveResponseListener(MoneyTransferActivity activity, String userName, String passWord, String androidId, int position, String senderId, String beneficiaryId) {

        this.activity = activity;
        this.userName = userName;
        this.passWord = passWord;
        this.androidId = androidId;
        this.position = position;
        this.beneficiaryId = beneficiaryId;
        this.senderId = senderId;
    }
}
