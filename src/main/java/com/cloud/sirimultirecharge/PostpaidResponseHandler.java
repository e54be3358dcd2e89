/*
 * Handles the JSON reply for postpaid requests and branches on StatusType. RECHARGE and
 * RECHARGELIST both turn RechargesList into a list for a new RechargesAdapter. GETBILL copies bill
 * fields into the activity's state and views. CONFIRM inflates a confirmation dialog, stores its
 * views on the activity, fills them, and attaches submit and cancel listeners that receive the
 * dialog along with the due amount, reference id and bill id. COMPLIANT only shows the
 * description. The activity's loading state is cleared at the end on every path.
 */
package com.cloud.sirimultirecharge;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import app.recharge.PostpaidDismissListener;
import app.recharge.PostpaidRechargeReportTypeToken;
import app.recharge.PostpaidConfirmClickListener;
import app.recharge.PostpaidRechargeListTypeToken;

import org.json.JSONArray;
import org.json.JSONObject;
import com.android.volley.Response;

/**
 * Keeps the activity and the three strings given at construction, and writes the activity's fields
 * and views directly.
 */
public class PostpaidResponseHandler implements Response.Listener {
    public final PostpaidRechargeActivity activity;
    public final String firstValue, secondValue, thirdValue;

    public PostpaidResponseHandler(PostpaidRechargeActivity activity, String firstValue, String secondValue, String thirdValue) {
        this.activity = activity;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    @Override
    public void onResponse(Object o) {
        // The cast assumes a String reply; anything else throws and leads to the EX003 message.
        String response = (String) o;
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A missing Status, StatusDescription or StatusType key throws here, so the reply ends
            // in EX003 with no branch run.
            String status = jsonObject.getString("Status");
            String statusDescription = jsonObject.getString("StatusDescription");
            String statusType = jsonObject.getString("StatusType");
            if (status.equals("SUCCESS")) {
                if (statusType.equals("RECHARGE")) {
                    // The Status value itself is used as the title, and the message is shown
                    // before the list is parsed.
                    PostpaidRechargeActivity.showMessage(activity, status, statusDescription, false);
                    try {
                        // Any failure in this block is swallowed, so the user sees only the
                        // message shown above.
                        JSONArray jsonArray = jsonObject.getJSONArray("RechargesList");
                        // RECHARGE takes its element type from PostpaidRechargeReportTypeToken and
                        // RECHARGELIST from PostpaidRechargeListTypeToken. Both feed the same
                        // RechargesAdapter.
                        Type RechargesListArrayType = new PostpaidRechargeReportTypeToken(this).getType();
                        Gson gson = new Gson();
                        List rechargesModelList = gson.fromJson(jsonArray.toString(), RechargesListArrayType);
                        // RechargesAdapter is an inner class of the activity, so it is created
                        // through the activity instance.
                        PostpaidRechargeActivity.RechargesAdapter rechargesAdapter = activity.new RechargesAdapter(activity.context, rechargesModelList);
                        // A new layout manager and adapter are set on each reply, replacing the
                        // list shown before.
                        activity.recyclerView.setHasFixedSize(true);
                        activity.recyclerView.setItemViewCacheSize(20);
                        activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity.context));
                        activity.recyclerView.setAdapter(rechargesAdapter);
                    } catch (Exception e) {
                        // Ignored
                    }
                } else if (statusType.equals("RECHARGELIST")) {
                    try {
                        // Unlike RECHARGE, this branch shows no message on success, and a parse
                        // failure here shows EX002.
                        JSONArray jsonArray = jsonObject.getJSONArray("RechargesList");
                        Type RechargesListArrayType = new PostpaidRechargeListTypeToken(this).getType();
                        Gson gson = new Gson();
                        List rechargesModelList = gson.fromJson(jsonArray.toString(), RechargesListArrayType);
                        PostpaidRechargeActivity.RechargesAdapter rechargesAdapter = activity.new RechargesAdapter(activity.context, rechargesModelList);
                        activity.recyclerView.setHasFixedSize(true);
                        activity.recyclerView.setItemViewCacheSize(20);
                        activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity.context));
                        activity.recyclerView.setAdapter(rechargesAdapter);
                    } catch (Exception e) {
                        PostpaidRechargeActivity.showMessage(activity, "ERROR", "Error Occured EX002", true);
                    }
                } else if (statusType.equals("GETBILL")) {
                    try {
                        // The fields are assigned one at a time, so a missing key stops part way.
                        // For example, if DueDate is absent, billId through billPeriod take new
                        // values, while dueDate, dueAmount, referenceId, customerName and all
                        // views keep their old ones.
                        activity.billId = jsonObject.getString("BillID");
                        activity.billNumber = jsonObject.getString("BillNumber");
                        activity.billDate = jsonObject.getString("BillDate");
                        activity.billPeriod = jsonObject.getString("BillPeriod");
                        activity.dueDate = jsonObject.getString("DueDate");
                        activity.dueAmount = jsonObject.getString("DueAmount");
                        activity.referenceId = jsonObject.getString("ReferenceID");
                        activity.customerName = jsonObject.getString("CustomerName");
                        // The views are updated only after all eight keys have been read
                        // successfully.
                        activity.customerNameView.setText(activity.customerName);
                        activity.dueAmountView.setText(activity.dueAmount);
                        // Builds six labelled lines; the customer name is read from the JSON
                        // again, which gives the same text as activity.customerName.
                        String str = "Customer Name: " + jsonObject.getString("CustomerName") + "\nBill Number: " + activity.billNumber + "\nBill Date: " + activity.billDate + "\nBill Period: " + activity.billPeriod + "\nDue Date: " + activity.dueDate + "\nDue Amount: " + activity.dueAmount;
                        activity.summaryView.setText(str);
                    } catch (Exception e) {
                        // Ignored
                    }
                } else if (statusType.equals("CONFIRM")) {
                    try {
                        // A new dialog and layout are built for every CONFIRM reply.
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity.context);
                        View view = LayoutInflater.from(activity.context).inflate(R.layout.confirmpostpaidrecharge, null);
                        // These view references are stored on the activity and overwritten on each
                        // CONFIRM, so they always point at the most recently built dialog.
                        activity.operatorNameView = view.findViewById(R.id.textView_ConfirmPostpaidRecharge_OperatorNameV);
                        activity.mobileNumberView = view.findViewById(R.id.textView_ConfirmPostpaidRecharge_MobileNumberV);
                        activity.customerMobileView = view.findViewById(R.id.textView_ConfirmPostpaidRecharge_CustomerMobileNumberV);
                        activity.customerNameConfirmView = view.findViewById(R.id.textView_ConfirmPostpaidRecharge_CustomerNameV);
                        activity.billNumberView = view.findViewById(R.id.textView_ConfirmPostpaidRecharge_BillNumberV);
                        activity.billDateView = view.findViewById(R.id.textView_ConfirmPostpaidRecharge_BillDateV);
                        activity.billPeriodView = view.findViewById(R.id.textView_ConfirmPostpaidRecharge_BillPeriodV);
                        activity.dueDateView = view.findViewById(R.id.textView_ConfirmPostpaidRecharge_DueDateV);
                        activity.amountView = view.findViewById(R.id.textView_ConfirmPostpaidRecharge_AmountV);
                        activity.extraAmountView = view.findViewById(R.id.textView_ConfirmPostpaidRecharge_ExtraAmountV);
                        activity.totalAmountView = view.findViewById(R.id.textView_ConfirmPostpaidRecharge_TotalAmountV);
                        activity.pinEditText = view.findViewById(R.id.textInputEditText_ConfirmPostpaidRecharge_PinNumber);
                        activity.pinLayout = view.findViewById(R.id.textInputLayout_ConfirmPostpaidRecharge_PinNumber);
                        activity.submitButton = view.findViewById(R.id.button_ConfirmPostpaidRecharge_Submit);
                        activity.cancelButton = view.findViewById(R.id.button_ConfirmPostpaidRecharge_Cancel);
                        // These keys are required; a missing one throws before the dialog is shown
                        // and leads to EX001.
                        activity.operatorNameView.setText(jsonObject.getString("OperatorName"));
                        activity.mobileNumberView.setText(jsonObject.getString("MobileNumber"));
                        activity.customerMobileView.setText(jsonObject.getString("CustomerMobileNumber"));
                        activity.amountView.setText(jsonObject.getString("Amount"));
                        // The main screen's due amount view also receives Amount, not DueAmount.
                        activity.dueAmountView.setText(jsonObject.getString("Amount"));
                        // org.json getBoolean accepts a JSON boolean or the strings true or false,
                        // and throws otherwise.
                        if (jsonObject.getBoolean("PinRequired")) {
                            // The PIN is cleared in both branches so that an entry from an earlier
                            // dialog does not carry over.
                            activity.pinEditText.setText("");
                            activity.pinLayout.setVisibility(View.VISIBLE);
                            // Only the visible case changes focusability and requests focus; the
                            // hidden case leaves them as they were.
                            activity.pinEditText.setFocusable(true);
                            activity.pinEditText.setFocusableInTouchMode(true);
                            activity.pinEditText.requestFocus();
                        } else {
                            activity.pinEditText.setText("");
                            activity.pinLayout.setVisibility(View.GONE);
                        }
                        // getString returns the text null for a JSON null, so this test catches
                        // both a JSON null and a literal null string; a missing key still throws.
                        if (jsonObject.getString("CustomerName").equals("null")) {
                            activity.customerNameConfirmView.setText("");
                        } else {
                            activity.customerNameConfirmView.setText(jsonObject.getString("CustomerName"));
                            // The main screen's name is overwritten only when a real name is
                            // present.
                            activity.customerNameView.setText(jsonObject.getString("CustomerName"));
                        }
                        if (jsonObject.getString("BillNumber").equals("null")) {
                            activity.billNumberView.setText("");
                        } else {
                            activity.billNumberView.setText(jsonObject.getString("BillNumber"));
                        }
                        if (jsonObject.getString("BillDate").equals("null")) {
                            activity.billDateView.setText("");
                        } else {
                            activity.billDateView.setText(jsonObject.getString("BillDate"));
                        }
                        if (jsonObject.getString("BillPeriod").equals("null")) {
                            activity.billPeriodView.setText("");
                        } else {
                            activity.billPeriodView.setText(jsonObject.getString("BillPeriod"));
                        }
                        if (jsonObject.getString("DueDate").equals("null")) {
                            activity.dueDateView.setText("");
                        } else {
                            activity.dueDateView.setText(jsonObject.getString("DueDate"));
                        }
                        // Amount fields fall back to 0.00, while the text fields above fall back
                        // to an empty string.
                        if (jsonObject.getString("ExtraAmount").equals("null")) {
                            activity.extraAmountView.setText("0.00");
                        } else {
                            activity.extraAmountView.setText(jsonObject.getString("ExtraAmount"));
                        }
                        if (jsonObject.getString("TotalAmount").equals("null")) {
                            activity.totalAmountView.setText("0.00");
                        } else {
                            activity.totalAmountView.setText(jsonObject.getString("TotalAmount"));
                        }
                        // These three values go only to the submit listener, with an empty string
                        // standing in for null.
                        String dueAmountValue = jsonObject.getString("DueAmount").equals("null") ? "" : jsonObject.getString("DueAmount");
                        String referenceIdValue = jsonObject.getString("ReferenceID").equals("null") ? "" : jsonObject.getString("ReferenceID");
                        String billIdValue = jsonObject.getString("BillID").equals("null") ? "" : jsonObject.getString("BillID");
                        alertDialogBuilder.setView(view);
                        // Back press and outside touches do not close the dialog, so only the two
                        // button listeners, which hold alertDialog, can close it.
                        alertDialogBuilder.setCancelable(false);
                        final AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                        // The listeners are attached after show(); they receive this handler and
                        // the dialog so that they can act on the reply and close it.
                        activity.submitButton.setOnClickListener(new PostpaidConfirmClickListener(this, dueAmountValue, referenceIdValue, billIdValue, alertDialog));
                        activity.cancelButton.setOnClickListener(new PostpaidDismissListener(this, alertDialog));
                    } catch (Exception e) {
                        // Any failure before show() means no dialog appears.
                        PostpaidRechargeActivity.showMessage(activity, "ERROR", "Error Occured EX001", true);
                    }
                } else if (statusType.equals("COMPLIANT")) {
                    // Shows the description with the Status as the title, with no other change.
                    PostpaidRechargeActivity.showMessage(activity, status, statusDescription, false);
                }
            } else {
                // Any non-SUCCESS status shows the description under the INFORMATION title.
                PostpaidRechargeActivity.showMessage(activity, "INFORMATION", statusDescription, true);
            }
        } catch (Exception e) {
            PostpaidRechargeActivity.showMessage(activity, "ERROR", "Error Occured EX003", true);
        }
        // Runs after the outer try, so loading ends on success, on swallowed inner errors and on
        // caught outer errors.
        activity.setLoading(false);
    }
}
