/*
 * Handles a tap on one row of the mobile recharge list by copying every field of the item at the
 * stored position into two parallel string lists and showing them in a details dialog. The details
 * dialog has a close button and a complaint button. The complaint button opens a second,
 * non-cancelable dialog prefilled with the record's ID. Its submit handler validates both inputs,
 * swaps the buttons for a progress bar and passes everything, including that dialog, to
 * MobileRechargeActivity.submitCompliant. Each tap also toggles the adapter's selectedPosition.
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

import app.recharge.InputHelper;

import java.util.ArrayList;

public class MobileRechargeItemClickListener implements View.OnClickListener {

    /**
     * Adapter whose items list, activity and selectedPosition are read on each click;
     * selectedPosition is also written.
     */
    public final MobileRechargeActivity.RechargeListAdapter mobileAdapter;

    /**
     * Index into mobileAdapter.items, fixed when the listener is created; every get below reads
     * the list as it is at click time, so replacing or shrinking the list changes which item is
     * read or throws IndexOutOfBoundsException.
     */
    public final Integer position;

    public MobileRechargeItemClickListener(MobileRechargeActivity.RechargeListAdapter mobileAdapter, Integer position) {
        this.mobileAdapter = mobileAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // Both the builder and the inflater use activity.context. The layout is inflated with a
        // null parent, so no container supplies its root layout params.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mobileAdapter.activity.context);

        //INFLATING LAYOUT VIEW
        final View rechargeResponseView = LayoutInflater.from(mobileAdapter.activity.context).inflate(R.layout.reportdialoglistviewlayout, null);

        ImageButton closeBtn = rechargeResponseView.findViewById(R.id.button_close);
        MaterialButton compliantBtn = rechargeResponseView.findViewById(R.id.button_compliant);

        // The two lists are parallel: entry i of headerList labels entry i of contentList, so
        // every add must stay paired and in the same order.
        final ArrayList<String> headerList = new ArrayList<>();
        final ArrayList<String> contentList = new ArrayList<>();

        headerList.add("ID");
        // ID must remain the first entry, because the complaint dialog prefills its recharge ID
        // from contentList index 0.
        contentList.add(String.valueOf(mobileAdapter.items.get(position).getID()));

        headerList.add("SDate");
        contentList.add(mobileAdapter.items.get(position).getSDate());

        headerList.add("STime");
        contentList.add(mobileAdapter.items.get(position).getSTime());

        headerList.add("RDate");
        contentList.add(mobileAdapter.items.get(position).getRDate());

        headerList.add("RTime");
        contentList.add(mobileAdapter.items.get(position).getRTime());

        headerList.add("BalanceType");
        // Balance type is derived, not read: isDMR true gives "DMR", and false gives "NORMAL".
        contentList.add(mobileAdapter.items.get(position).isDMR() ? "DMR" : "NORMAL");

        headerList.add("UserID");
        contentList.add(mobileAdapter.items.get(position).getUserID());

        headerList.add("Operator Name");
        contentList.add(mobileAdapter.items.get(position).getOperatorName());

        headerList.add("Circle Name");
        contentList.add(mobileAdapter.items.get(position).getCircleName());

        headerList.add("Recharge Type");
        contentList.add(mobileAdapter.items.get(position).getRechargeType());

        headerList.add("Mobile Number");
        contentList.add(mobileAdapter.items.get(position).getMobileNumber());

        headerList.add("Amount");
        // Non-string values go through String.valueOf so the adapter receives only strings; a null
        // object here becomes the text "null" rather than an exception.
        contentList.add(String.valueOf(mobileAdapter.items.get(position).getAmount()));

        headerList.add("Status");
        contentList.add(mobileAdapter.items.get(position).getStatus());

        headerList.add("Transaction ID");
        contentList.add(mobileAdapter.items.get(position).getOperatorTransactionID());

        headerList.add("Discount Percentage");
        contentList.add(String.valueOf(mobileAdapter.items.get(position).getDP()));

        headerList.add("Discount Amount");
        contentList.add(String.valueOf(mobileAdapter.items.get(position).getDA()));

        headerList.add("Extra Discount");
        contentList.add(String.valueOf(mobileAdapter.items.get(position).getEDA()));

        headerList.add("Total Discount");
        contentList.add(String.valueOf(mobileAdapter.items.get(position).getTDA()));

        headerList.add("Extra Amount");
        contentList.add(String.valueOf(mobileAdapter.items.get(position).getExtraAmount()));

        headerList.add("Total Amount");
        contentList.add(String.valueOf(mobileAdapter.items.get(position).getTotalAmount()));

        headerList.add("Debited Amount");
        contentList.add(String.valueOf(mobileAdapter.items.get(position).getDebitedAmount()));

        headerList.add("User Balance");
        contentList.add(String.valueOf(mobileAdapter.items.get(position).getUserBalance()));

        headerList.add("Request From");
        contentList.add(String.valueOf(mobileAdapter.items.get(position).getRequestFrom()));

        headerList.add("IP");
        contentList.add(String.valueOf(mobileAdapter.items.get(position).getIP()));

        //LIST VIEW TO SHOW THE RECHARGE DETAILS
        final ListView rechargeDetailsListView = rechargeResponseView.findViewById(R.id.listView_RechargeDetails);
        // CompliantReportListToken is an inner class of the activity, so it is created with
        // activity.new; it receives the listviewrow layout and both lists.
        final MobileRechargeActivity.CompliantReportListToken listViewAdapter = mobileAdapter.activity.new CompliantReportListToken(mobileAdapter.activity.context, R.layout.listviewrow, headerList, contentList);
        rechargeDetailsListView.setAdapter(listViewAdapter);

        dialogBuilder.setView(rechargeResponseView);

        final AlertDialog responseDialog = dialogBuilder.create();
        // The dialog is shown before the button listeners are attached; this is harmless because
        // listeners only react to later taps.
        responseDialog.show();

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                responseDialog.dismiss();
            }
        });

        // Opens the complaint dialog on top of the details dialog, which is not dismissed and
        // stays underneath.
        compliantBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Any exception while building the complaint dialog is caught and dropped, so the
                // tap then shows nothing and no message appears.
                try {
                    //INFLATING COMPLIANT VIEW
                    View compliantView = LayoutInflater.from(mobileAdapter.activity.context).inflate(R.layout.compliant, null);

                    final TextInputEditText rechargeIDTextInputEditText = compliantView.findViewById(R.id.edit_text_rechargeid);
                    final TextInputEditText messageTextInputEditText = compliantView.findViewById(R.id.edit_text_message);

                    // Shadows the outer compliantBtn; this is the submit button inside the
                    // complaint layout, not the one on the details dialog.
                    final MaterialButton compliantBtn = compliantView.findViewById(R.id.button_compliantsubmit);
                    final MaterialButton cancelBtn = compliantView.findViewById(R.id.button_compliantcancel);

                    final ProgressBar compliantPrgBar = compliantView.findViewById(R.id.loader_compliant);

                    // Prefill comes from contentList index 0, the item's ID as text; the field
                    // stays editable, so the submitted ID is whatever it holds at submit time.
                    rechargeIDTextInputEditText.setText(contentList.get(0).toString());

                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mobileAdapter.activity.context);
                    dialogBuilder.setTitle("Compliant Request");
                    dialogBuilder.setView(compliantView);
                    // Back presses and outside taps cannot close it; only the cancel button or
                    // submitCompliant's handling of the passed dialog end it.
                    dialogBuilder.setCancelable(false);

                    final AlertDialog complianceDialog = dialogBuilder.create();
                    complianceDialog.show();

                    compliantBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // ANDROID_ID is read at submit time and sent as the device identifier.
                            String deviceID = Settings.Secure.getString(mobileAdapter.activity.getContentResolver(), Settings.Secure.ANDROID_ID);

                            String rechargeIDString = InputHelper.getTrimmedText(rechargeIDTextInputEditText);
                            String compliantMessageString = InputHelper.getTrimmedText(messageTextInputEditText);

                            // Both checks run before the decision, so two empty fields mark both
                            // inputs with errors at once instead of stopping at the first.
                            boolean cancel = false;

                            if (rechargeIDString.length() == 0) {

                                rechargeIDTextInputEditText.setError("RechargeID Required");
                                cancel = true;

                            }

                            if (compliantMessageString.length() == 0) {

                                messageTextInputEditText.setError("Compliant Message Required");
                                cancel = true;

                            }

                            if (!cancel) {

                                // Hiding both buttons blocks a second submit while the request
                                // runs; nothing here shows them again, so that is left to
                                // submitCompliant through complianceDialog.
                                compliantBtn.setVisibility(View.GONE);
                                cancelBtn.setVisibility(View.GONE);
                                compliantPrgBar.setVisibility(View.VISIBLE);

                                // The seven empty strings fill positional parameters this
                                // complaint does not supply; MOBILE_RECHARGE_TYPE marks the
                                // request as coming from the mobile recharge screen.
                                MobileRechargeActivity.submitCompliant(mobileAdapter.activity, mobileAdapter.activity.userId, mobileAdapter.activity.userToken, deviceID, "", "", "", "", "", "", "", rechargeIDString, compliantMessageString, MobileRechargeActivity.MOBILE_RECHARGE_TYPE, complianceDialog);

                            }

                        }
                    });

                    cancelBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Closes only the complaint dialog; the details dialog beneath stays
                            // open.
                            complianceDialog.dismiss();
                        }
                    });

                } catch (Exception exception) {
                }

            }
        });

        //TOGGLING THE SELECTED ITEM
        if (mobileAdapter.selectedPosition != position) {
            // Toggle: tapping a different row notifies first, then records the new position;
            // tapping the selected row again sets -1 without notifying. Example: selected 2, tap 5
            // gives 5, tap 5 again gives -1.
            mobileAdapter.notifyDataSetChanged();
            mobileAdapter.selectedPosition = position;
        } else {
            mobileAdapter.selectedPosition = -1;
        }

    }

}
