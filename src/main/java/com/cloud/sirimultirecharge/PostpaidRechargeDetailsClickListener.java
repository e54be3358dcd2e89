/*
 * Answers a tap on a payment card. onClick copies the tapped RechargeReportItem into two parallel
 * string lists, hands them to the activity's RechargeDetailsAdapter and shows them in a dialog
 * with close and complaint buttons. The complaint button opens a second dialog over the first. Its
 * submit checks the two fields and sends the complaint through
 * PostpaidRechargeActivity.submitRecharge, so the reply reaches the same PostpaidResponseHandler
 * as the screen's other requests. Last, onClick updates the adapter's selectedPosition, which
 * neither dialog touches.
 */
package com.cloud.sirimultirecharge;

import android.app.AlertDialog;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;

import app.recharge.InputHelper;

/**
 * Shows every field of one postpaid recharge in a dialog and offers a complaint form that is
 * submitted through PostpaidRechargeActivity.submitRecharge.
 */
public class PostpaidRechargeDetailsClickListener implements View.OnClickListener {
    /**
     * Gives this listener the item list, the outer activity and selectedPosition.
     */
    public final PostpaidRechargeActivity.RechargesAdapter adapter;
    /**
     * An index into adapter.items, fixed when the card was bound; every value below reads
     * items.get(position) again.
     */
    public final Integer position;

    public PostpaidRechargeDetailsClickListener(PostpaidRechargeActivity.RechargesAdapter adapter, Integer position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Both dialogs are built on the activity's context, so they show over that screen.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.adapter.activity.context);
        View view = LayoutInflater.from(this.adapter.activity.context).inflate(R.layout.reportdialoglistviewlayout, null);
        // The close and complaint buttons come from the same inflated layout as the list and are
        // found before the dialog is shown.
        ImageButton closeButton = view.findViewById(R.id.button_close);
        MaterialButton compliantButton = view.findViewById(R.id.button_compliant);
        // labels and values are parallel lists: index i of one belongs to index i of the other, so
        // always add them in pairs.
        ArrayList<String> labels = new ArrayList<>();
        ArrayList<String> values = new ArrayList<>();
        // ID must stay the first pair, because the complaint form prefills its recharge ID from
        // values.get(0).
        labels.add("ID");
        // String.valueOf turns the numeric ID into the text that the complaint form later copies.
        values.add(String.valueOf(this.adapter.items.get(this.position).getID()));
        labels.add("SDate");
        values.add(this.adapter.items.get(this.position).getSDate());
        labels.add("STime");
        values.add(this.adapter.items.get(this.position).getSTime());
        labels.add("RDate");
        values.add(this.adapter.items.get(this.position).getRDate());
        labels.add("RTime");
        values.add(this.adapter.items.get(this.position).getRTime());
        labels.add("BalanceType");
        // The boolean balance flag is displayed as DMR when true and NORMAL otherwise.
        values.add(this.adapter.items.get(this.position).isDMR() ? "DMR" : "NORMAL");
        labels.add("UserID");
        values.add(this.adapter.items.get(this.position).getUserID());
        labels.add("Operator Name");
        values.add(this.adapter.items.get(this.position).getOperatorName());
        labels.add("Consumer Number");
        values.add(this.adapter.items.get(this.position).getMobileNumber());
        labels.add("Customer Mobile Number");
        values.add(this.adapter.items.get(this.position).getCustomerMobileNumber());
        labels.add("Amount");
        values.add(String.valueOf(this.adapter.items.get(this.position).getAmount()));
        labels.add("Status");
        values.add(this.adapter.items.get(this.position).getStatus());
        labels.add("Transaction ID");
        values.add(this.adapter.items.get(this.position).getOperatorTransactionID());
        labels.add("Customer Name");
        // Field2 to Field7 hold the bill details. Each is tied to its label only by position in
        // the list.
        values.add(this.adapter.items.get(this.position).getField2());
        labels.add("Bill Number");
        values.add(this.adapter.items.get(this.position).getField3());
        labels.add("Bill Date");
        values.add(this.adapter.items.get(this.position).getField4());
        labels.add("Bill Period");
        values.add(this.adapter.items.get(this.position).getField5());
        labels.add("Due Date");
        values.add(this.adapter.items.get(this.position).getField6());
        labels.add("Due Amount");
        values.add(this.adapter.items.get(this.position).getField7());
        labels.add("Discount Percentage");
        // From here on, each figure passes through String.valueOf to become text; the getField
        // values above are added directly, so they already are strings.
        values.add(String.valueOf(this.adapter.items.get(this.position).getDP()));
        labels.add("Discount Amount");
        values.add(String.valueOf(this.adapter.items.get(this.position).getDA()));
        labels.add("Extra Discount");
        values.add(String.valueOf(this.adapter.items.get(this.position).getEDA()));
        labels.add("Total Discount");
        values.add(String.valueOf(this.adapter.items.get(this.position).getTDA()));
        labels.add("Extra Amount");
        values.add(String.valueOf(this.adapter.items.get(this.position).getExtraAmount()));
        labels.add("Total Amount");
        values.add(String.valueOf(this.adapter.items.get(this.position).getTotalAmount()));
        labels.add("Debited Amount");
        values.add(String.valueOf(this.adapter.items.get(this.position).getDebitedAmount()));
        labels.add("User Balance");
        values.add(String.valueOf(this.adapter.items.get(this.position).getUserBalance()));
        labels.add("Request From");
        // String.valueOf prints a null object as the text "null" instead of throwing.
        values.add(String.valueOf(this.adapter.items.get(this.position).getRequestFrom()));
        labels.add("IP");
        values.add(String.valueOf(this.adapter.items.get(this.position).getIP()));
        // RechargeDetailsAdapter is an inner class of the activity, so it must be created through
        // that instance with activity.new.
        PostpaidRechargeActivity.RechargeDetailsAdapter rechargeDetailsAdapter = this.adapter.activity.new RechargeDetailsAdapter(this.adapter.activity.context, R.layout.listviewrow, labels, values);
        ((ListView) view.findViewById(R.id.listView_RechargeDetails)).setAdapter(rechargeDetailsAdapter);
        alertDialogBuilder.setView(view);
        // The listeners below are attached after show, which still works because they run only on
        // a later tap.
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        // Close only dismisses the details dialog; the list and selectedPosition are left as they
        // are.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // Each tap inflates and shows a new form, so repeated taps stack several forms.
        compliantButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception while building the form is caught and ignored, so a failure leaves
                // the details dialog open with no form shown.
                try {
                    // This view shadows the outer one; the fields below come from the compliant
                    // layout, not the details layout.
                    View view = LayoutInflater.from(adapter.activity.context).inflate(R.layout.compliant, null);
                    final TextInputEditText rechargeIdEditText = view.findViewById(R.id.edit_text_rechargeid);
                    final TextInputEditText messageEditText = view.findViewById(R.id.edit_text_message);
                    final MaterialButton submitButton = view.findViewById(R.id.button_compliantsubmit);
                    final MaterialButton cancelButton = view.findViewById(R.id.button_compliantcancel);
                    final ProgressBar loader = view.findViewById(R.id.loader_compliant);
                    // The recharge ID is prefilled from this row but can still be edited before
                    // submitting.
                    rechargeIdEditText.setText(values.get(0).toString());
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(adapter.activity.context);
                    alertDialogBuilder.setTitle("Compliant Request");
                    alertDialogBuilder.setView(view);
                    // Tapping outside cannot close the form. In this code only the cancel button
                    // dismisses it.
                    alertDialogBuilder.setCancelable(false);
                    // This alertDialog shadows the details dialog, so the cancel button below
                    // closes only the form and the details stay open underneath.
                    final AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                    // Submit button on click listener
                    submitButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // ANDROID_ID is sent as the device identifier.
                            String deviceId = Settings.Secure.getString(adapter.activity.getContentResolver(), Settings.Secure.ANDROID_ID);
                            String rechargeId = InputHelper.getTrimmedText(rechargeIdEditText);
                            String message = InputHelper.getTrimmedText(messageEditText);
                            boolean cancel = false;
                            // Both fields are checked before deciding, so both error messages can
                            // appear together.
                            if (rechargeId.length() == 0) {
                                rechargeIdEditText.setError("RechargeID Required");
                                cancel = true;
                            }
                            if (message.length() == 0) {
                                messageEditText.setError("Compliant Message Required");
                                cancel = true;
                            }
                            if (!cancel) {
                                // Hiding both buttons stops a second tap from sending a duplicate
                                // complaint while the request runs.
                                submitButton.setVisibility(View.GONE);
                                cancelButton.setVisibility(View.GONE);
                                // From here the form shows only the loader; nothing in this
                                // listener hides the loader again or closes the form.
                                loader.setVisibility(View.VISIBLE);
                                // Only user name, password, device ID, recharge ID, message and
                                // session ID carry values. The empty strings fill the remaining
                                // positional arguments of submitRecharge.
                                PostpaidRechargeActivity.submitRecharge(adapter.activity, adapter.activity.userId, adapter.activity.userToken, deviceId, "",
                                        "", "", "", "", "", "", "", "", "", "", "", "", "", rechargeId, message, PostpaidRechargeActivity.SESSION_ID);
                            }
                        }
                    });
                    // Cancel button on click listener
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                } catch (Exception e) {
                    // Ignored
                }
            }
        });
        // Tapping the already selected row clears the selection to -1. Tapping any other row
        // redraws the list and records the new position.
        if (this.adapter.selectedPosition != this.position) {
            // Binding never reads selectedPosition, so calling notifyDataSetChanged before storing
            // the new position changes nothing on screen. It only rebinds every card, which builds
            // a fresh click listener for each one.
            this.adapter.notifyDataSetChanged();
            this.adapter.selectedPosition = this.position;
        } else {
            this.adapter.selectedPosition = -1;
        }
    }
}
