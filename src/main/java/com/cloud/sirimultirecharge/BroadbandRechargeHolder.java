/*
 * Parses each broadband server reply and routes it on Status and StatusType. A status other than
 * SUCCESS shows its description as an error. SUCCESS replies go to the bill, confirmation,
 * recharge list, plan list or complaint display. The helpers write into BroadbandRechargeActivity
 * through its static setters, so the values showBill stores are the ones the later CONFIRM request
 * sends. The codes EX001 to EX003 show which step failed.
 */
package com.cloud.sirimultirecharge;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONObject;

import app.recharge.BroadbandRechargeClickListener;
import app.recharge.ClosePlanDialogListener;
import app.recharge.ConfirmDialogDismissListener;
import app.recharge.MyPlanReportLoader;

/**
 * Handles every broadband reply (Recharge, RechargeList, PlanList, Compliant): the fetched bill,
 * the confirmation dialog, the recharge result and list, the plan list and the complaint result.
 * The loading state ends on every path.
 */
public class BroadbandRechargeHolder implements Response.Listener {
    /**
     * onResponse and the helpers never read these three values; they stay reachable through the
     * holder that is passed to the listeners created here.
     */
    public final BroadbandRechargeActivity activity;
    public final String userId, userToken, androidId;

    public BroadbandRechargeHolder(BroadbandRechargeActivity activity, String userId, String userToken, String androidId) {
        this.activity = activity;
        this.userId = userId;
        this.userToken = userToken;
        this.androidId = androidId;
    }

    @Override
    public void onResponse(Object obj) {
        String response = (String) obj;
        try {
            JSONObject jsonObject = new JSONObject(response);
            // All three keys are read before any branch, so a reply missing StatusType or
            // StatusDescription ends in EX003, even a failed one.
            String status = jsonObject.getString("Status");
            String statusDescription = jsonObject.getString("StatusDescription");
            String statusType = jsonObject.getString("StatusType");
            // Any value other than exactly SUCCESS, including a different letter case, is shown as
            // an error with the server's description.
            if (!status.equals("SUCCESS")) {
                BroadbandRechargeActivity.showResponseDialog(activity, "RECHARGE RESPONSE", statusDescription, true);
            } else if (statusType.equals("RECHARGE")) {
                // The result dialog comes before the list is parsed, so a reply without
                // RechargesList still reports the recharge outcome.
                BroadbandRechargeActivity.showResponseDialog(activity, "RECHARGE RESPONSE", statusDescription, false);
                try {
                    showRecharges(jsonObject);
                } catch (Exception e) {
                    // Ignored: the result has been shown.
                }
            } else if (statusType.equals("RECHARGELIST")) {
                try {
                    // Here the list is the whole purpose of the reply, so a parse failure shows
                    // EX002 instead of being ignored.
                    showRecharges(jsonObject);
                } catch (Exception e) {
                    BroadbandRechargeActivity.showResponseDialog(activity, "ERROR", "Error Occured EX002", true);
                }
            } else if (statusType.equals("COMPLIANT")) {
                BroadbandRechargeActivity.showResponseDialog(activity, "COMPLIANT RESPONSE", statusDescription, false);
            } else {
                try {
                    // A StatusType that none of these tests match shows nothing; only the loading
                    // state ends.
                    if (statusType.equals("GETBILL"))
                        showBill(jsonObject);
                    else if (statusType.equals("CONFIRM"))
                        showConfirmation(jsonObject);
                    else if (statusType.equals("PLANLIST"))
                        showPlans(jsonObject);
                } catch (Exception e) {
                    // EX001 covers a GETBILL, CONFIRM or PLANLIST reply with a missing key or a
                    // view that cannot be set up.
                    BroadbandRechargeActivity.showResponseDialog(activity, "ERROR", "Error Occured EX001", true);
                }
            }
        } catch (Exception e) {
            // EX003 covers a body that is not JSON or that lacks one of the three status keys.
            BroadbandRechargeActivity.showResponseDialog(activity, "ERROR", "Error Occured EX003", true);
        }
        // Reached after every branch and catch block, so the loading state ends on success, on
        // error and on an unmatched type.
        BroadbandRechargeActivity.setLoadingState(activity, false);
    }

    /**
     * Keeps the bill for Submit's CONFIRM, which sends these values by position: billReference
     * goes out as billnumber, billCustomerName as billdate, billMobileNumber as billperiod,
     * billStatus as duedate, billAmount as dueamount, billRemarks as referenceid and billNumber
     * as billid. The name and due amount fill the form.
     */
    private void showBill(JSONObject bill) throws Exception {
        // A missing key stops the method part way: any setters already run stay applied, the form
        // fields are left untouched, and the caller shows EX001.
        String customerName = bill.getString("CustomerName");
        String dueAmount = bill.getString("DueAmount");
        BroadbandRechargeActivity.setBillReference(activity, bill.getString("BillNumber"));
        BroadbandRechargeActivity.setBillCustomerName(activity, bill.getString("BillDate"));
        BroadbandRechargeActivity.setBillMobileNumber(activity, bill.getString("BillPeriod"));
        BroadbandRechargeActivity.setBillStatus(activity, bill.getString("DueDate"));
        BroadbandRechargeActivity.setBillAmount(activity, dueAmount);
        BroadbandRechargeActivity.setBillRemarks(activity, bill.getString("ReferenceID"));
        BroadbandRechargeActivity.setBillNumber(activity, bill.getString("BillID"));
        BroadbandRechargeActivity.setBillKey(activity, customerName);
        BroadbandRechargeActivity.getCustomerNameInput(activity).setText(customerName);
        BroadbandRechargeActivity.getAmountInput(activity).setText(dueAmount);
        // The summary re-reads the raw keys, so BillDate appears under its own label here even
        // though it was stored through setBillCustomerName.
        BroadbandRechargeActivity.getBillDetails(activity).setText("Customer Name: " + customerName + "\nBill Number: " + bill.getString("BillNumber")
                + "\nBill Date: " + bill.getString("BillDate") + "\nBill Period: " + bill.getString("BillPeriod")
                + "\nDue Date: " + bill.getString("DueDate") + "\nDue Amount: " + dueAmount);
    }

    /**
     * BroadbandRechargeClickListener sends the labels' text by position, so each label shows the
     * reply value that goes out in its place: accountNumberLabel is sent as operatorname,
     * numberLabel as mobilenumber, customerNameLabel as landlinenumber, customerMobileLabel as
     * customermobilenumber, billDateLabel as amount, amountLabel as customername, dueDateLabel as
     * billnumber, statusLabel as billdate, operatorLabel as billperiod and balanceLabel as
     * duedate; the due amount, reference and bill id are handed to the listener. The PIN goes in
     * the remarks field, shown only when the server asks for it.
     */
    private void showConfirmation(JSONObject reply) throws Exception {
        // Inflated with no parent because the view becomes the content of an AlertDialog.
        View view = LayoutInflater.from(activity.context).inflate(R.layout.confirmbroadbandrecharge, null);
        // Each setter stores the found view in the activity, and its result is used at once to
        // show the reply value.
        BroadbandRechargeActivity.setAccountNumberLabel(activity, (TextView) view.findViewById(R.id.textView_ConfirmBroadbandRecharge_OperatorNameV)).setText(reply.getString("OperatorName"));
        BroadbandRechargeActivity.setNumberLabel(activity, (TextView) view.findViewById(R.id.textView_ConfirmBroadbandRecharge_AccountNumberV)).setText(reply.getString("MobileNumber"));
        BroadbandRechargeActivity.setCustomerNameLabel(activity, (TextView) view.findViewById(R.id.textView_ConfirmBroadbandRecharge_NumberV)).setText(reply.getString("LandlineNumber"));
        BroadbandRechargeActivity.setCustomerMobileLabel(activity, (TextView) view.findViewById(R.id.textView_ConfirmBroadbandRecharge_CustomerMobileNumberV)).setText(reply.getString("CustomerMobileNumber"));
        BroadbandRechargeActivity.setBillDateLabel(activity, (TextView) view.findViewById(R.id.textView_ConfirmBroadbandRecharge_AmountV)).setText(reply.getString("Amount"));
        BroadbandRechargeActivity.setAmountLabel(activity, (TextView) view.findViewById(R.id.textView_ConfirmBroadbandRecharge_CustomerNameV)).setText(reply.getString("CustomerName"));
        BroadbandRechargeActivity.setDueDateLabel(activity, (TextView) view.findViewById(R.id.textView_ConfirmBroadbandRecharge_BillNumberV)).setText(reply.getString("BillNumber"));
        BroadbandRechargeActivity.setStatusLabel(activity, (TextView) view.findViewById(R.id.textView_ConfirmBroadbandRecharge_BillDateV)).setText(reply.getString("BillDate"));
        BroadbandRechargeActivity.setOperatorLabel(activity, (TextView) view.findViewById(R.id.textView_ConfirmBroadbandRecharge_BillPeriodV)).setText(reply.getString("BillPeriod"));
        BroadbandRechargeActivity.setBalanceLabel(activity, (TextView) view.findViewById(R.id.textView_ConfirmBroadbandRecharge_DueDateV)).setText(reply.getString("DueDate"));
        TextInputLayout pinLayout = BroadbandRechargeActivity.setRemarksLayout(activity, (TextInputLayout) view.findViewById(R.id.textInputLayout_ConfirmBroadbandRecharge_PinNumber));
        TextInputEditText pinInput = BroadbandRechargeActivity.setRemarksInput(activity, (TextInputEditText) view.findViewById(R.id.textInputEditText_ConfirmBroadbandRecharge_PinNumber));
        pinInput.setText("");
        // getBoolean accepts a JSON boolean or the strings true and false; any other value throws
        // and leads to EX001.
        pinLayout.setVisibility(reply.getBoolean("PinRequired") ? View.VISIBLE : View.GONE);
        BroadbandRechargeActivity.setPayButton(activity, (MaterialButton) view.findViewById(R.id.button_ConfirmBroadbandRecharge_Submit));
        MaterialButton cancelButton = view.findViewById(R.id.button_ConfirmBroadbandRecharge_Cancel);
        // Read before the dialog opens, so a missing key stops everything with EX001 before
        // anything appears.
        String dueAmount = reply.getString("DueAmount"), referenceId = reply.getString("ReferenceID"), billId = reply.getString("BillID");

        AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
        builder.setView(view);
        // The back key and outside taps do not close this dialog; the two button listeners each
        // receive it in order to close it.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
        // The pay listener gets the three reply values that have no label in the dialog, together
        // with the dialog itself.
        BroadbandRechargeActivity.getPayButton(activity).setOnClickListener(new BroadbandRechargeClickListener(this, dueAmount, referenceId, billId, dialog));
        cancelButton.setOnClickListener(new ConfirmDialogDismissListener(this, dialog));
    }

    /**
     * Sets a new layout manager and adapter each time, so a RECHARGE reply also refreshes the
     * report list.
     */
    private void showRecharges(JSONObject reply) throws Exception {
        // A missing RechargesList, or data Gson cannot map, throws to onResponse, which either
        // ignores it (RECHARGE) or shows EX002 (RECHARGELIST).
        List<RechargeReportItem> items = new Gson().fromJson(reply.getJSONArray("RechargesList").toString(), new TypeToken<List<RechargeReportItem>>() {}.getType());
        activity.reportRecyclerView.setLayoutManager(new LinearLayoutManager(activity.context));
        activity.reportRecyclerView.setAdapter(activity.new RechargeReportAdapter(activity.context, items));
    }

    /** The plans open in a dialog; picking one takes its price (PlanItemClickListener). */
    private void showPlans(JSONObject reply) throws Exception {
        // The list type comes from MyPlanReportLoader.
        List<MyPlanReportItem> plans = new Gson().fromJson(reply.getJSONArray("PlansList").toString(), new MyPlanReportLoader(this).getType());
        Dialog dialog = new Dialog(activity.context);
        dialog.setContentView(R.layout.myplanlayout);
        RecyclerView planList = dialog.findViewById(R.id.recyclerView_MyPlanLayout);
        planList.setLayoutManager(new LinearLayoutManager(activity.context));
        planList.setAdapter(activity.new MyPlanAdapter(activity.context, plans));
        BroadbandRechargeActivity.setPlanButton(activity, (MaterialButton) dialog.findViewById(R.id.button_MyPlanLayout_Close)).setOnClickListener(new ClosePlanDialogListener(this));
        // Kept on the activity before show(), so the dialog can be closed from elsewhere; a later
        // PLANLIST reply replaces this reference.
        activity.planDialog = dialog;
        dialog.show();
        // Called after show(), so the full width and content height apply to the window that is
        // showing.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
