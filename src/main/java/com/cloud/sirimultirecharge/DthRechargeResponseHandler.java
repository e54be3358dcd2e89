/*
 * Turns a DTH recharge server reply into changes on DTHRechargeActivity. "Status" chooses success
 * or failure, and on success "StatusType" chooses the action. CONFIRM builds a confirmation dialog
 * whose buttons get listeners holding this handler. RECHARGE and RECHARGELIST rebuild the
 * RecyclerView from "RechargesList", and COMPLIANT only shows the message. After the switch the
 * activity's loading state is cleared and any dialog passed in is dismissed.
 */
package com.cloud.sirimultirecharge;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.recharge.DthDismissListener;
import app.recharge.DthPinConfirmListener;
import app.recharge.DthRechargeReportTypeToken;
import app.recharge.DthRechargeListTypeToken;
import com.android.volley.Response;

public class DthRechargeResponseHandler implements Response.Listener {

	/** Declaring Fields **/

	public final DTHRechargeActivity activity;
	/**
	 * The three values are only stored here; this handler itself is what the confirm listeners
	 * receive.
	 */
	public final String responseValue1;
	public final String responseValue2;
	public final String responseValue3;
	/**
	 * May be null; when given, it is dismissed after the reply has been handled, whatever its
	 * status.
	 */
	public final AlertDialog dialog;

	/** Constructor **/

	public DthRechargeResponseHandler(DTHRechargeActivity a, String value1, String value2, String value3, AlertDialog d) {
		activity = a;
		responseValue1 = value1;
		responseValue2 = value2;
		responseValue3 = value3;
		dialog = d;
	}

	/** Interface Methods **/

	@Override public void onResponse (Object response) {
		String responseString = (String)response;
		try {
			JSONObject jsonObject = new JSONObject(responseString);
			String statusString = jsonObject.getString("Status");
			String message = jsonObject.getString("StatusDescription");
			// StatusType is read before the status is checked, so a reply without it ends in the
			// EX003 message even when it reports a failure.
			String type = jsonObject.getString("StatusType");
			switch(statusString){
				case "SUCCESS": {
					// A success with any other StatusType shows nothing, but the loader is still
					// cleared below.
					switch (type) {
						case "CONFIRM": {
							try {
								AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity.context);
								View confirmDTHRechargeView = LayoutInflater.from(activity.context).inflate(R.layout.confirmdthrecharge, null);
								// The dialog's views are stored on activity fields rather than
								// locals, replacing any set by an earlier confirmation.
								activity.mobileNumberView = (TextView) confirmDTHRechargeView.findViewById(R.id.textView_ConfirmDTHRecharge_MobileNumberV);
								activity.operatorNameView = (TextView) confirmDTHRechargeView.findViewById(R.id.textView_ConfirmDTHRecharge_OperatorNameV);
								activity.amountView = (TextView) confirmDTHRechargeView.findViewById(R.id.textView_ConfirmDTHRecharge_AmountV);
								activity.pinInput = (TextInputEditText) confirmDTHRechargeView.findViewById(R.id.textInputEditText_ConfirmDTHRecharge_PinNumber);
								activity.pinLayout = (TextInputLayout) confirmDTHRechargeView.findViewById(R.id.textInputLayout_ConfirmDTHRecharge_PinNumber);
								activity.submitButton = (MaterialButton) confirmDTHRechargeView.findViewById(R.id.button_ConfirmDTHRecharge_Submit);
								activity.cancelButton = (MaterialButton) confirmDTHRechargeView.findViewById(R.id.button_ConfirmDTHRecharge_Cancel);
								activity.mobileNumberView.setText(jsonObject.getString("MobileNumber"));
								activity.operatorNameView.setText(jsonObject.getString("OperatorName"));
								activity.amountView.setText(jsonObject.getString("Amount"));
								// getBoolean throws when "PinRequired" is missing or not a
								// boolean, which ends in the EX001 message.
								boolean pinRequired = jsonObject.getBoolean("PinRequired");
								// When a PIN is needed, the field is shown and focused; otherwise
								// its layout is hidden. The text is cleared in both cases.
								if (pinRequired) {
									activity.pinInput.setText("");
									activity.pinLayout.setVisibility(View.VISIBLE);
									activity.pinInput.setFocusable(true);
									activity.pinInput.setFocusableInTouchMode(true);
									activity.pinInput.requestFocus();
								} else {
									activity.pinInput.setText("");
									activity.pinLayout.setVisibility(View.GONE);
								}
								alertDialogBuilder.setView(confirmDTHRechargeView);
								// Not cancelable, so only the submit and cancel listeners close
								// this dialog.
								alertDialogBuilder.setCancelable(false);
								final AlertDialog alertDialog = alertDialogBuilder.create();
								alertDialog.show();
								activity.submitButton.setOnClickListener(new DthPinConfirmListener(this, alertDialog));
								activity.cancelButton.setOnClickListener(new DthDismissListener(this, alertDialog));
							} catch (Exception exception) {
								DTHRechargeActivity.showMessage(activity, "ERROR", "Error Occured EX001", true);
							}
							break;
						}
						case "RECHARGE": {
							// The message is shown before the list is parsed, so the user sees it
							// even if building the list fails without a further message.
							DTHRechargeActivity.showMessage(activity, "RECHARGE RESPONSE", message, false);
							try {
								JSONArray wrapper = jsonObject.getJSONArray("RechargesList");
								Gson gson = new Gson();
								Type tokenType = new DthRechargeReportTypeToken(this).getType();
								List<RechargeReportItem> rechargeListItems = gson.fromJson(wrapper.toString(), tokenType);
								DTHRechargeActivity.DthRechargeAdapter rechargeAdapter = activity.new DthRechargeAdapter(activity.context, rechargeListItems);
								activity.recyclerView.setHasFixedSize(true);
								activity.recyclerView.setItemViewCacheSize(20);
								activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity.context));
								activity.recyclerView.setAdapter(rechargeAdapter);
							} catch (Exception exception) {
							}
							break;
						}
						// A complaint reply shows its message but does not refresh the list.
						case "COMPLIANT":
							DTHRechargeActivity.showMessage(activity, "COMPLIANT RESPONSE", message, false);
							break;
						case "RECHARGELIST": {
							try {
								JSONArray wrapper = jsonObject.getJSONArray("RechargesList");
								Gson gson = new Gson();
								Type tokenType = new DthRechargeListTypeToken(this).getType();
								List<RechargeReportItem> rechargeListItems = gson.fromJson(wrapper.toString(), tokenType);
								DTHRechargeActivity.DthRechargeAdapter rechargeAdapter = activity.new DthRechargeAdapter(activity.context, rechargeListItems);
								activity.recyclerView.setHasFixedSize(true);
								activity.recyclerView.setItemViewCacheSize(20);
								activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity.context));
								activity.recyclerView.setAdapter(rechargeAdapter);
							} catch (Exception exception) {
								DTHRechargeActivity.showMessage(activity, "ERROR", "Error Occured EX002", true);
							}
							break;
						}
					}
					break;
				}
				default:
					// The inner switch has only a default, so each non-success status shows its
					// description with the error flag set, whatever its type.
					switch(type) {
						default:
							DTHRechargeActivity.showMessage(activity, "RECHARGE RESPONSE", message, true);
					}
					break;
			}
		} catch (Exception exception) {
			DTHRechargeActivity.showMessage(activity, "ERROR", "Error Occured EX003", true);
		}
		// Runs after both branches and the outer catch, so the loader is also cleared on parse
		// errors.
		activity.setLoading(false);
		// A failure while dismissing the passed dialog is ignored, so it cannot affect the
		// handling above.
		try {
			if(dialog != null)
				dialog.dismiss();
		} catch (Exception exception) {
		}
	}
}
