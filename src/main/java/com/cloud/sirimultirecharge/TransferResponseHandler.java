/*
 * Handles the server's string reply to a money transfer request by parsing it as JSON and acting
 * on its Status and StatusType. A non-SUCCESS status shows the description. Otherwise StatusType
 * selects a confirm dialog, a recharge result list, a report list, a complaint message or a
 * beneficiary name fill-in. Several branches write into the activity's public views and fields,
 * which act as shared state. After any outcome, loading is turned off and the optional progress
 * dialog is dismissed.
 */
package com.cloud.sirimultirecharge;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;

import java.util.List;

import app.recharge.DismissClickListener;
import app.recharge.MoneyTransferResultListType;
import app.recharge.RechargeConfirmListener;
import app.recharge.MoneyTransferReportListType;

import org.json.JSONArray;
import org.json.JSONObject;
import com.android.volley.Response;

/**
 * Handles response from beneficiary search/transfer
 */
public class TransferResponseHandler implements Response.Listener {
    /**
     * Constructor values are stored unchanged. onResponse itself reads only activity and dialog;
     * it passes this handler to the listeners and type-token objects it creates. dialog may be
     * null.
     */
    public final MoneyTransferActivity activity;
    public final String mobileNumber;
    public final String accountNumber;
    public final String bankName;
    public final String ifscCode;
    public final String amount;
    public final AlertDialog dialog;

    public TransferResponseHandler(MoneyTransferActivity activity, String mobileNumber, String accountNumber, String bankName, String ifscCode, String amount, AlertDialog dialog) {
        this.activity = activity;
        this.mobileNumber = mobileNumber;
        this.accountNumber = accountNumber;
        this.bankName = bankName;
        this.ifscCode = ifscCode;
        this.amount = amount;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object object) {
        // Volley delivers the body as Object through the raw listener type, so it is cast to
        // String before the try block.
        String response = (String) object;
        try {
            JSONObject jsonResponse = new JSONObject(response);
            // All three keys are read before any branch. A reply missing StatusType therefore
            // fails even when Status is not SUCCESS, and lands in the outer catch with EX003.
            String status = jsonResponse.getString("Status");
            String description = jsonResponse.getString("StatusDescription");
            String statusType = jsonResponse.getString("StatusType");

            // The match is exact and case-sensitive. Anything other than "SUCCESS" shows the
            // description and skips the StatusType branches.
            if (!status.equals("SUCCESS")) {
                MoneyTransferActivity.showResponseDialog(activity, "RECHARGE RESPONSE", description, true);
            }

            else if (statusType.equals("CONFIRM")) {
                try {
                    // The confirm dialog's views are stored in the activity's fields, replacing
                    // whatever those fields held, so later reads of those fields reach this
                    // dialog's views.
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity.context);
                    View dialogView = LayoutInflater.from(activity.context).inflate(R.layout.confirmmoneytransfer, null);

                    activity.headerLabel = dialogView.findViewById(R.id.textView_ConfirmMoneyTransfer_MobileNumberV);
                    activity.subHeaderLabel = dialogView.findViewById(R.id.textView_ConfirmMoneyTransfer_AccountNumberV);
                    activity.footerLabel = dialogView.findViewById(R.id.textView_ConfirmMoneyTransfer_BankNameV);
                    activity.hintLabel = dialogView.findViewById(R.id.textView_ConfirmMoneyTransfer_IFSCV);
                    activity.noteLabel = dialogView.findViewById(R.id.textView_ConfirmMoneyTransfer_NameV);
                    activity.statusLabel = dialogView.findViewById(R.id.textView_ConfirmMoneyTransfer_AmountV);
                    activity.remarksInput = dialogView.findViewById(R.id.textInputEditText_ConfirmMoneyTransfer_PinNumber);
                    activity.inputLayout = dialogView.findViewById(R.id.textInputLayout_ConfirmMoneyTransfer_PinNumber);
                    activity.helpButton = dialogView.findViewById(R.id.button_ConfirmMoneyTransfer_Submit);
                    activity.detailsButton = dialogView.findViewById(R.id.button_ConfirmMoneyTransfer_Cancel);

                    // Texts come from the JSON reply, not from the constructor values. APIBID
                    // overwrites beneficiarySearchText, which selecting a beneficiary also sets.
                    activity.subHeaderLabel.setText(jsonResponse.getString("MobileNumber"));
                    activity.headerLabel.setText(jsonResponse.getString("CustomerMobileNumber"));
                    activity.footerLabel.setText(jsonResponse.getString("BankName"));
                    activity.hintLabel.setText(jsonResponse.getString("IFSC"));
                    activity.noteLabel.setText(jsonResponse.getString("BeneficiaryName"));
                    activity.statusLabel.setText(jsonResponse.getString("Amount"));
                    activity.beneficiarySearchText = jsonResponse.getString("APIBID");

                    // PinRequired decides whether the PIN field is shown and focused. The field is
                    // cleared in both cases so no earlier entry carries over. A missing
                    // PinRequired key throws into the inner catch and is reported as EX001.
                    if (jsonResponse.getBoolean("PinRequired")) {
                        activity.remarksInput.setText("");
                        activity.inputLayout.setVisibility(View.VISIBLE);
                        activity.remarksInput.setFocusable(true);
                        activity.remarksInput.setFocusableInTouchMode(true);
                        activity.remarksInput.requestFocus();
                    } else {
                        activity.remarksInput.setText("");
                        activity.inputLayout.setVisibility(View.GONE);
                    }

                    dialogBuilder.setView(dialogView);
                    dialogBuilder.setCancelable(false);
                    AlertDialog confirmDialog = dialogBuilder.create();
                    confirmDialog.show();

                    // Listeners are attached after show(); both receive this handler and the
                    // confirm dialog, which cannot be closed by back or outside taps.
                    activity.helpButton.setOnClickListener(new RechargeConfirmListener(this, confirmDialog));
                    activity.detailsButton.setOnClickListener(new DismissClickListener(this, confirmDialog));

                } catch (Exception ex) {
                    MoneyTransferActivity.showResponseDialog(activity, "ERROR", "Error Occured EX001", true);
                }

            } else if (statusType.equals("RECHARGE")) {
                // The description dialog is shown before parsing, so the message appears even if
                // the list fails. Errors in parsing or adapter setup in this branch are silently
                // ignored.
                MoneyTransferActivity.showResponseDialog(activity, "RECHARGE RESPONSE", description, false);
                try {
                    JSONArray rechargesArray = jsonResponse.getJSONArray("RechargesList");
                    // Gson's target type comes from the type token.
                    List rechargeList = (List) new Gson().fromJson(
                            rechargesArray.toString(),
                            new MoneyTransferResultListType(this).getType()
                    );
                    // RechargeAdapter is an inner class of the activity, hence activity.new; it
                    // receives the raw deserialized list.
                    MoneyTransferActivity.RechargeAdapter adapter = activity.new RechargeAdapter(activity.context, rechargeList);
                    activity.reportList.setHasFixedSize(true);
                    // The report list is reconfigured on each such response: fixed size, 20 cached
                    // item views and a vertical LinearLayoutManager, and then the new adapter
                    // replaces any earlier one.
                    activity.reportList.setItemViewCacheSize(20);
                    activity.reportList.setLayoutManager(new LinearLayoutManager(activity.context));
                    activity.reportList.setAdapter(adapter);
                } catch (Exception ignored) {
                }

            } else if (statusType.equals("RECHARGELIST")) {
                try {
                    JSONArray rechargesArray = jsonResponse.getJSONArray("RechargesList");
                    // Same steps as the RECHARGE branch, but with the report list type token and
                    // no description dialog. Failures here are reported as EX002 instead of being
                    // ignored.
                    List rechargeList = (List) new Gson().fromJson(
                            rechargesArray.toString(),
                            new MoneyTransferReportListType(this).getType()
                    );
                    MoneyTransferActivity.RechargeAdapter adapter = activity.new RechargeAdapter(activity.context, rechargeList);
                    activity.reportList.setHasFixedSize(true);
                    activity.reportList.setItemViewCacheSize(20);
                    activity.reportList.setLayoutManager(new LinearLayoutManager(activity.context));
                    activity.reportList.setAdapter(adapter);
                } catch (Exception ex) {
                    MoneyTransferActivity.showResponseDialog(activity, "ERROR", "Error Occured EX002", true);
                }

            } else if (statusType.equals("COMPLIANT")) {
                MoneyTransferActivity.showResponseDialog(activity, "COMPLIANT RESPONSE", description, false);

            } else if (statusType.equals("GETBENEFICIARYNAME")) {
                // Only the name field is filled, and focus then moves to amount. A SUCCESS reply
                // with any other StatusType does nothing beyond the steps below.
                activity.beneficiaryNameInput.setText(jsonResponse.getString("BeneficiaryName"));
                activity.amountInput.setFocusable(true);
                activity.amountInput.setFocusableInTouchMode(true);
                activity.amountInput.requestFocus();
            }

        } catch (Exception ex) {
            // Catches errors from parsing the JSON or reading required keys outside the inner try
            // blocks; the exception message is placed before the EX003 text.
            MoneyTransferActivity.showResponseDialog(activity, "ERROR", ex.getMessage().toString() + "Error Occured EX003", true);
        }

        // Runs after every branch and after the outer catch, so the loading state is cleared
        // whether or not the reply was usable.
        activity.setLoading(false);

        // Errors from dismissing are ignored, so they cannot affect the handling that has already
        // finished.
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }
}
