/*
 * Shows a details dialog for one DTH recharge row and lets the user raise a complaint about it.
 * Label and value pairs are taken from the adapter's item at the stored position and shown through
 * the activity's RechargeDetailsAdapter. The dialog's compliant button opens a second,
 * non-cancelable form prefilled with the recharge ID. On submit, both fields are checked and
 * passed, with the device's Android ID and the compliant type, to
 * DTHRechargeActivity.submitRecharge. Last, the adapter's selected position is toggled for this
 * row.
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
import java.util.List;

import app.recharge.InputHelper;

public class DthRechargeDetailsClickListener implements View.OnClickListener {

	/** Declaring Fields **/

	public final DTHRechargeActivity.DthRechargeAdapter adapter;
	/**
	 * Index of the tapped row in adapter.items; every detail value below is read from that item.
	 */
	public final Integer position;

	/** Constructor **/

	public DthRechargeDetailsClickListener(DTHRechargeActivity.DthRechargeAdapter a, Integer p) {
		adapter = a;
		position = p;
	}

	/** Interface Methods **/

	@Override public void onClick (View view) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(adapter.activity.context);
		LayoutInflater layoutInflater = LayoutInflater.from(adapter.activity.context);
		View alertDialogView = layoutInflater.inflate(R.layout.reportdialoglistviewlayout, null);
		ImageButton closeButton = alertDialogView.findViewById(R.id.button_close);
		MaterialButton compliantButton = alertDialogView.findViewById(R.id.button_compliant);
		// list holds labels and list2 holds values at matching indexes, and the details adapter
		// pairs them row by row, so each label must be added together with its value in the same
		// order.
		List<String> list = new ArrayList<>();
		List<String> list2 = new ArrayList<>();
		list.add("ID");
		list2.add(String.valueOf(adapter.items.get(position).getID()));
		list.add("SDate");
		list2.add(adapter.items.get(position).getSDate());
		list.add("STime");
		list2.add(adapter.items.get(position).getSTime());
		list.add("RDate");
		list2.add(adapter.items.get(position).getRDate());
		list.add("RTime");
		list2.add(adapter.items.get(position).getRTime());
		list.add("BalanceType");
		// The balance type is derived from a flag: true shows "DMR", false shows "NORMAL".
		list2.add(adapter.items.get(position).isDMR() ? "DMR" : "NORMAL");
		list.add("UserID");
		list2.add(adapter.items.get(position).getUserID());
		list.add("Operator Name");
		list2.add(adapter.items.get(position).getOperatorName());
		list.add("Subscriber Number");
		list2.add(adapter.items.get(position).getMobileNumber());
		list.add("Amount");
		list2.add(String.valueOf(adapter.items.get(position).getAmount()));
		list.add("Status");
		list2.add(adapter.items.get(position).getStatus());
		list.add("Transaction ID");
		list2.add(adapter.items.get(position).getOperatorTransactionID());
		list.add("Discount Percentage");
		list2.add(String.valueOf(adapter.items.get(position).getDP()));
		list.add("Discount Amount");
		list2.add(String.valueOf(adapter.items.get(position).getDA()));
		list.add("Extra Discount");
		list2.add(String.valueOf(adapter.items.get(position).getEDA()));
		list.add("Total Discount");
		list2.add(String.valueOf(adapter.items.get(position).getTDA()));
		list.add("Extra Amount");
		list2.add(String.valueOf(adapter.items.get(position).getExtraAmount()));
		list.add("Total Amount");
		list2.add(String.valueOf(adapter.items.get(position).getTotalAmount()));
		list.add("Debited Amount");
		list2.add(String.valueOf(adapter.items.get(position).getDebitedAmount()));
		list.add("User Balance");
		list2.add(String.valueOf(adapter.items.get(position).getUserBalance()));
		list.add("Request From");
		list2.add(String.valueOf(adapter.items.get(position).getRequestFrom()));
		list.add("IP");
		list2.add(String.valueOf(adapter.items.get(position).getIP()));

		ListView listView = alertDialogView.findViewById(R.id.listView_RechargeDetails);
		// RechargeDetailsAdapter is an inner class of the activity, so it is created through
		// adapter.activity.
		DTHRechargeActivity.RechargeDetailsAdapter rechargeDetailsAdapter = adapter.activity.new RechargeDetailsAdapter(adapter.activity.context, R.layout.listviewrow, list, list2);
		listView.setAdapter(rechargeDetailsAdapter);
		alertDialogBuilder.setView(alertDialogView);
		final AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
		// Attaching listeners after show() works because no click can be handled until this method
		// returns on the UI thread.
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				alertDialog.dismiss();
			}
		});

		compliantButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					LayoutInflater layoutInflater = LayoutInflater.from(adapter.activity.context);
					View compliantView = layoutInflater.inflate(R.layout.compliant, null);
					final TextInputEditText rechargeIDEditText = compliantView.findViewById(R.id.edit_text_rechargeid);
					final TextInputEditText messageEditText = compliantView.findViewById(R.id.edit_text_message);
					MaterialButton submitButton = compliantView.findViewById(R.id.button_compliantsubmit);
					MaterialButton cancelButton = compliantView.findViewById(R.id.button_compliantcancel);
					ProgressBar loaderProgressBar = compliantView.findViewById(R.id.loader_compliant);
					// Index 0 of list2 is the ID value added first, so the form starts with this
					// row's recharge ID; reordering the pairs above would change what is
					// prefilled.
					rechargeIDEditText.setText(list2.get(0).toString());
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(adapter.activity.context);
					alertDialogBuilder.setTitle("Compliant Request");
					alertDialogBuilder.setView(compliantView);
					// Not cancelable, so back presses and outside taps do not close the form; only
					// the cancel button closes it from here.
					alertDialogBuilder.setCancelable(false);
					final AlertDialog alertDialog = alertDialogBuilder.create();
					alertDialog.show();
					submitButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// The Android ID is read at each submit and passed as the device
							// argument of the request.
							final String os1 = Settings.Secure.getString(adapter.activity.getContentResolver(), Settings.Secure.ANDROID_ID);
							// Trimmed text means input of only spaces counts as empty.
							final String rechargeIDString = InputHelper.getTrimmedText(rechargeIDEditText);
							final String messageString = InputHelper.getTrimmedText(messageEditText);
							// Both fields are checked before deciding, so both error messages can
							// show at once.
							boolean errorFound = false;
							if(rechargeIDString.length() == 0) {
								rechargeIDEditText.setError("RechargeID Required");
								errorFound = true;
							}
							if(messageString.length() == 0) {
								messageEditText.setError("Compliant Message Required");
								errorFound = true;
							}
							if (!errorFound) {
								// Hiding both buttons and showing the loader stops a second submit
								// or cancel while the request runs.
								submitButton.setVisibility(View.GONE);
								cancelButton.setVisibility(View.GONE);
								loaderProgressBar.setVisibility(View.VISIBLE);
								// The empty strings fill the recharge fields of the shared call;
								// the recharge ID, the message and compliantType carry the
								// complaint, and the form dialog is passed along with them.
								DTHRechargeActivity.submitRecharge(adapter.activity, adapter.activity.userId, adapter.activity.sessionToken, os1, "", "", "", "", "","", "", rechargeIDString, messageString, DTHRechargeActivity.compliantType, alertDialog);
							}
						}
					});
					cancelButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							alertDialog.dismiss();
						}
					});
				} catch (Exception exception) {
				}
			}
		});
		// Runs after the dialog is built. The list is redrawn only when this row differs from
		// the current selection.
		if (adapter.selectedPosition != position)
			adapter.notifyDataSetChanged();
		// Toggles the selection: with row 3 selected, tapping row 3 sets -1, while tapping row 5
		// sets 5.
		adapter.selectedPosition = adapter.selectedPosition == position ? -1 : position;
	}
}
