/*
 * Opens a details dialog for the recharge row at the given position and offers a complaint form
 * from it. The click builds two parallel lists from the adapter's rechargeItems, labels in Items
 * and values in Values, and shows them through the activity's ColumnAdapter. The complaint button
 * opens a second, non-cancellable dialog prefilled with the recharge ID. That dialog checks its
 * input and sends the complaint through MoneyTransferActivity.sendTransferRequest, passing the
 * dialog along. Each click also toggles the adapter's selectedPosition for this row.
 */
package com.cloud.sirimultirecharge;

import android.app.AlertDialog;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;

import app.recharge.InputHelper;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

public class RechargeDetailsClickListener implements View.OnClickListener
{
    public final MoneyTransferActivity.RechargeAdapter adapter; // Declare the owner instance as a final variable
    /**
     * Index into adapter.rechargeItems, fixed when the listener is made. The row is read at click
     * time, so the list must still hold an item at this index.
     */
    public final Integer position;


    public RechargeDetailsClickListener(MoneyTransferActivity.RechargeAdapter adapter,Integer position)
    {
        this.adapter = adapter;
        this.position=position;
    }

    @Override
    public void onClick(View v)
    {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(adapter.activity.context);
        LayoutInflater inflater = LayoutInflater.from(adapter.activity.context);
        // Inflated with a null parent, since the AlertDialog supplies the container once setView
        // is called.
        View dialogView  = inflater.inflate(R.layout.reportdialoglistviewlayout, null);

        ImageButton button_close = dialogView.findViewById(R.id.button_close);
        MaterialButton button_compliant = dialogView.findViewById(R.id.button_compliant);

        // Items and Values are filled in step, so entry i of one is the label for entry i of the
        // other; a new row must be added to both in the same order.
        List<String> Items=new ArrayList<String>();
        List<String> Values=new ArrayList<String>();

        // ID must stay the first pair, because the complaint form reads its default recharge ID
        // from Values.get(0).
        Items.add("ID");
        Values.add(String.valueOf(adapter.rechargeItems.get(position).getID()));
        Items.add("SDate");
        Values.add(adapter.rechargeItems.get(position).getSDate());
        Items.add("STime");
        Values.add(adapter.rechargeItems.get(position).getSTime());
        Items.add("RDate");
        Values.add(adapter.rechargeItems.get(position).getRDate());
        Items.add("RTime");
        Values.add(adapter.rechargeItems.get(position).getRTime());
        Items.add("BalanceType");
        // The boolean DMR flag is shown as the text "DMR" or "NORMAL" rather than true or false.
        Values.add(adapter.rechargeItems.get(position).isDMR() ?"DMR":"NORMAL");
        Items.add("UserID");
        Values.add(adapter.rechargeItems.get(position).getUserID());
        Items.add("Operator Name");
        Values.add(adapter.rechargeItems.get(position).getOperatorName());
        Items.add("Circle Name");
        Values.add(adapter.rechargeItems.get(position).getCircleName());
        Items.add("Recharge Type");
        Values.add(adapter.rechargeItems.get(position).getRechargeType());
        Items.add("Mobile Number");
        Values.add(adapter.rechargeItems.get(position).getMobileNumber());
        Items.add("Amount");
        // Non-String values are converted with String.valueOf, so both lists hold only text.
        Values.add(String.valueOf(adapter.rechargeItems.get(position).getAmount()));
        Items.add("Status");
        Values.add(adapter.rechargeItems.get(position).getStatus());
        Items.add("Transaction ID");
        Values.add(adapter.rechargeItems.get(position).getOperatorTransactionID());
        Items.add("Discount Percentage");
        Values.add(String.valueOf(adapter.rechargeItems.get(position).getDP()));
        Items.add("Discount Amount");
        Values.add(String.valueOf(adapter.rechargeItems.get(position).getDA()));
        Items.add("Extra Discount");
        Values.add(String.valueOf(adapter.rechargeItems.get(position).getEDA()));
        Items.add("Total Discount");
        Values.add(String.valueOf(adapter.rechargeItems.get(position).getTDA()));
        Items.add("Extra Amount");
        Values.add(String.valueOf(adapter.rechargeItems.get(position).getExtraAmount()));
        Items.add("Total Amount");
        Values.add(String.valueOf(adapter.rechargeItems.get(position).getTotalAmount()));
        Items.add("Debited Amount");
        Values.add(String.valueOf(adapter.rechargeItems.get(position).getDebitedAmount()));
        Items.add("User Balance");
        Values.add(String.valueOf(adapter.rechargeItems.get(position).getUserBalance()));
        Items.add("Request From");
        Values.add(String.valueOf(adapter.rechargeItems.get(position).getRequestFrom()));
        Items.add("IP");
        Values.add(String.valueOf(adapter.rechargeItems.get(position).getIP()));

        ListView listView = dialogView.findViewById(R.id.listView_RechargeDetails);

        //UI Adapter
        MoneyTransferActivity.ColumnAdapter detailsAdapter = adapter.activity.new ColumnAdapter(adapter.activity.context,R.layout.listviewrow, (ArrayList<String>) Items,(ArrayList<String>) Values);
        // ColumnAdapter receives the two lists cast to ArrayList, which holds because both were
        // created as ArrayList above.
        listView.setAdapter(detailsAdapter);


        dialogBuilder.setView(dialogView);

        // Create the AlertDialog
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();

        // Close dismisses only this details dialog and does not undo the selection change made at
        // the end of onClick.
        button_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        button_compliant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try
                {

                    // The complaint layout is inflated again on each press, so every complaint
                    // dialog starts with empty fields apart from the prefilled ID.
                    View Layout  = LayoutInflater.from(adapter.activity.context).inflate(R.layout.compliant, null);

                    TextInputEditText edit_text_rechargeid =Layout.findViewById(R.id.edit_text_rechargeid);
                    TextInputEditText edit_text_message =Layout.findViewById(R.id.edit_text_message);
                    MaterialButton button_compliantsubmit =Layout.findViewById(R.id.button_compliantsubmit);
                    MaterialButton button_compliantcancel =Layout.findViewById(R.id.button_compliantcancel);
                    ProgressBar loader_compliant=Layout.findViewById(R.id.loader_compliant);

                    edit_text_rechargeid.setText(Values.get(0).toString());

                    AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity.context);

                    builder.setTitle("Compliant Request");
                    builder.setView(Layout);
                    // Not cancellable, so back presses and outside taps leave it open; the cancel
                    // button dismisses it, and compliantDialog is also handed to
                    // sendTransferRequest.
                    builder.setCancelable(false);
                    AlertDialog compliantDialog=builder.create();
                    compliantDialog.show();

                    button_compliantsubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The device's ANDROID_ID is read on every submit and sent with the
                            // complaint.
                            String android_id = Settings.Secure.getString(adapter.activity.getContentResolver(),
                                    Settings.Secure.ANDROID_ID);

                            String recharge_id=InputHelper.getTrimmedText(edit_text_rechargeid);
                            String message = InputHelper.getTrimmedText(edit_text_message);

                            // Both fields are checked before deciding, so an empty ID and an empty
                            // message each get their own error at once.
                            boolean cancel = false;

                            if (recharge_id.length()==0)
                            {
                                edit_text_rechargeid.setError("RechargeID Required");
                                cancel=true;
                            }

                            if (message.length()==0)
                            {
                                edit_text_message.setError("Compliant Message Required");
                                cancel=true;
                            }


                            if(!cancel) {

                                // Hiding both buttons and showing the loader stops a second submit
                                // while the request is in flight; nothing here brings the buttons
                                // back.
                                button_compliantsubmit.setVisibility(View.GONE);
                                button_compliantcancel.setVisibility(View.GONE);
                                loader_compliant.setVisibility(View.VISIBLE);

                                // Only the device ID, recharge ID, message, URL and dialog vary
                                // here. The other transfer arguments are passed as empty strings
                                // with the type "RECHARGE".
                                MoneyTransferActivity.sendTransferRequest(adapter.activity, adapter.activity.agentId, adapter.activity.agentToken, android_id, "RECHARGE", "", "", "", "", "", "", "", "", "", recharge_id, message,MoneyTransferActivity.compliantUrl,compliantDialog);
                            }

                        }
                    });

                    button_compliantcancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            compliantDialog.dismiss();
                        }
                    });
                }catch (Exception ex){}

            }
        });



        // Clicking another row selects it. Clicking the selected row again clears the selection to
        // -1. notifyDataSetChanged() runs only when a new row is selected.
        if (adapter.selectedPosition!=position) {
            adapter.notifyDataSetChanged();
            adapter.selectedPosition=position;
        }
        else
        {
            adapter.selectedPosition=-1;
        }


    }
}
