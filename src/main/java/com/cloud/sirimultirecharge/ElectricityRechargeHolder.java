/*
 * Parses each JSON reply from the electricity recharge endpoint and routes it by Status and
 * StatusType. A failure shows the error dialog. GETBILL copies the bill into the activity's fields
 * and inputs. CONFIRM opens a non-cancellable dialog whose Submit and Cancel listeners both
 * receive this holder. RECHARGE shows the result and then redraws the list, while RECHARGELIST
 * only redraws the list. Each branch catches its own errors and reports a distinct code: EX001 for
 * bill or confirm parsing, EX002 for the list and EX003 for the reply as a whole.
 */
package com.cloud.sirimultirecharge;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

import app.recharge.ElectricityDismissListener;
import app.recharge.ElectricityPinConfirmListener;
import app.recharge.ElectricityRechargeReportTypeToken;
import app.recharge.ElectricityRechargeListTypeToken;

/**
 * Handles the electricity replies: the fetched bill, the confirmation dialog, the recharge result
 * and the recharge list. The loading state ends on every path.
 */
public class ElectricityRechargeHolder implements Response.Listener {
    /**
     * The activity whose fields and views the reply handlers write into; its inputs, bill summary
     * text and recycler view are used directly.
     */
    public final ElectricityRechargeActivity activity;
    // the credentials the request was sent with: username, password and androidid
    public final String responseValue1, responseValue2, responseValue3;

    public ElectricityRechargeHolder(ElectricityRechargeActivity activity, String value1, String value2, String value3) {
        this.activity = activity;
        this.responseValue1 = value1;
        this.responseValue2 = value2;
        this.responseValue3 = value3;
    }

    @Override
    public void onResponse(Object obj) {
        try {
            // The reply must be a String holding JSON. A non-String object fails the cast, and
            // unparsable text or a missing Status, StatusDescription or StatusType key makes
            // getString throw; all of these end in the EX003 dialog. StatusType is read before
            // Status is checked, so a failure reply without it also lands there.
            JSONObject jsonObject = new JSONObject((String) obj);
            String status = jsonObject.getString("Status");
            String statusDescription = jsonObject.getString("StatusDescription");
            String statusType = jsonObject.getString("StatusType");
            // Any status other than exactly SUCCESS is a failure and is shown with the error flag,
            // whatever StatusType says.
            if (!status.equals("SUCCESS")) {
                ElectricityRechargeActivity.showResultDialog(activity, "RECHARGE RESPONSE", statusDescription, true);
            } else if (statusType.equals("RECHARGE")) {
                // The result is shown first, so if the RechargesList that follows fails to parse,
                // only this dialog appears and no error is reported.
                ElectricityRechargeActivity.showResultDialog(activity, "RECHARGE RESPONSE", statusDescription, false);
                try {
                    // The report-shaped type token is used to deserialise the list that comes back
                    // with a recharge.
                    showRecharges(jsonObject, new ElectricityRechargeReportTypeToken(this).getType());
                } catch (Exception e) {
                    // Ignored: the result has been shown.
                }
            } else if (statusType.equals("RECHARGELIST")) {
                try {
                    showRecharges(jsonObject, new ElectricityRechargeListTypeToken(this).getType());
                } catch (Exception e) {
                    ElectricityRechargeActivity.showResultDialog(activity, "ERROR", "Error Occured EX002", true);
                }
            } else {
                try {
                    // A SUCCESS reply whose StatusType matches none of the four cases falls
                    // through both tests and shows nothing; only the loading state is cleared.
                    if (statusType.equals("GETBILL"))
                        showBill(jsonObject);
                    else if (statusType.equals("CONFIRM"))
                        showConfirmation(jsonObject);
                } catch (Exception e) {
                    ElectricityRechargeActivity.showResultDialog(activity, "ERROR", "Error Occured EX001", true);
                }
            }
        } catch (Exception e) {
            ElectricityRechargeActivity.showResultDialog(activity, "ERROR", "Error Occured EX003", true);
        }
        activity.setLoading(false);
    }

    /** The bill fills the customer name and the amount to pay, and is kept for CONFIRM. */
    private void showBill(JSONObject bill) throws Exception {
        // Each getString throws if its key is missing. The fields assigned before that point keep
        // their new values, billFetched is left as it was, and onResponse shows EX001.
        activity.consumerNumber = bill.getString("Number");
        activity.customerName = bill.getString("CustomerName");
        activity.billNumber = bill.getString("BillNumber");
        activity.billDate = bill.getString("BillDate");
        activity.billPeriod = bill.getString("BillPeriod");
        activity.dueDate = bill.getString("DueDate");
        activity.amount = bill.getString("DueAmount");
        // Only the name and the amount go into input fields; the remaining bill values appear only
        // in the combined summary text.
        activity.customerNameInput.setText(activity.customerName);
        activity.amountInput.setText(activity.amount);
        activity.billInfoText.setText("Customer Name: " + activity.customerName + "\nBill Number: " + activity.billNumber + "\nBill Date: " + activity.billDate
                + "\nBill Period: " + activity.billPeriod + "\nDue Date: " + activity.dueDate + "\nDue Amount: " + activity.amount);
        // Set last, so it becomes true only after every bill key was read and displayed.
        activity.billFetched = true;
    }

    /**
     * The dialog's fields hold what the RECHARGE sends; ElectricityPinConfirmListener also takes
     * the reference id, operator and bill id (its customerId, operatorName and circleName).
     */
    private void showConfirmation(JSONObject reply) throws Exception {
        // Inflated with no parent view because it becomes the content of the dialog built below.
        View view = LayoutInflater.from(activity.context).inflate(R.layout.confirmelectricityrecharge, null);
        ((TextView) view.findViewById(R.id.textView_ConfirmElectricityRecharge_OperatorNameV)).setText(reply.getString("OperatorName"));
        ((TextView) view.findViewById(R.id.textView_ConfirmElectricityRecharge_CustomerNameV)).setText(reply.getString("CustomerName"));
        ((TextView) view.findViewById(R.id.textView_ConfirmElectricityRecharge_AmountV)).setText(reply.getString("Amount"));
        // The activity's input fields are repointed at this dialog's views, so any code that reads
        // them afterwards sees what the dialog shows, not the earlier views.
        activity.numberInput = view.findViewById(R.id.textInputEditText_ConfirmElectricityRecharge_ConsumerNumber);
        activity.billNumberInput = view.findViewById(R.id.textInputEditText_ConfirmElectricityRecharge_BillNumber);
        activity.billDateInput = view.findViewById(R.id.textInputEditText_ConfirmElectricityRecharge_BillDate);
        activity.billPeriodInput = view.findViewById(R.id.textInputEditText_ConfirmElectricityRecharge_BillPeriod);
        activity.dueDateInput = view.findViewById(R.id.textInputEditText_ConfirmElectricityRecharge_DueDate);
        activity.dueAmountInput = view.findViewById(R.id.textInputEditText_ConfirmElectricityRecharge_DueAmount);
        activity.pinLayout = view.findViewById(R.id.textInputLayout_ConfirmElectricityRecharge_PinNumber);
        activity.pinInput = view.findViewById(R.id.textInputEditText_ConfirmElectricityRecharge_PinNumber);
        // The reply's MobileNumber fills the consumer-number field.
        activity.numberInput.setText(reply.getString("MobileNumber"));
        activity.billNumberInput.setText(reply.getString("BillNumber"));
        activity.billDateInput.setText(reply.getString("BillDate"));
        activity.billPeriodInput.setText(reply.getString("BillPeriod"));
        activity.dueDateInput.setText(reply.getString("DueDate"));
        activity.dueAmountInput.setText(reply.getString("DueAmount"));
        // The PIN is cleared every time the dialog opens. Its layout is shown only when
        // PinRequired is true, and getBoolean throws if that key is missing, ending in EX001
        // before any dialog appears.
        activity.pinInput.setText("");
        activity.pinLayout.setVisibility(reply.getBoolean("PinRequired") ? View.VISIBLE : View.GONE);
        // These are read before the dialog is built, so a missing key aborts with EX001 instead of
        // leaving a dialog open with unwired buttons.
        String referenceId = reply.getString("ReferenceID"), operatorName = reply.getString("OperatorName"), billId = reply.getString("BillID");

        AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
        builder.setView(view);
        // Back presses and outside taps do not dismiss it, so the two button listeners are the
        // only way out of the dialog.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        // The buttons are wired after show(); each listener is given this holder and the dialog
        // itself.
        dialog.show();
        ((MaterialButton) view.findViewById(R.id.button_ConfirmElectricityRecharge_Submit)).setOnClickListener(new ElectricityPinConfirmListener(this, referenceId, operatorName, billId, dialog));
        ((MaterialButton) view.findViewById(R.id.button_ConfirmElectricityRecharge_Cancel)).setOnClickListener(new ElectricityDismissListener(this, dialog));
    }

    /**
     * Gson deserialises the RechargesList array into the given list type. The layout manager and
     * adapter are replaced on every call, so the newest reply fully redraws the list. A missing
     * array throws to the caller's catch.
     */
    private void showRecharges(JSONObject reply, Type type) throws Exception {
        List<RechargeReportItem> items = new Gson().fromJson(reply.getJSONArray("RechargesList").toString(), type);
        activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity.context));
        // RechargeAdapter is an inner class of the activity, which is why the activity.new form is
        // needed.
        activity.recyclerView.setAdapter(activity.new RechargeAdapter(items));
    }
}
