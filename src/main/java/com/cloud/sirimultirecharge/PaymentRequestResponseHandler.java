/*
 * Handles server replies for PaymentRequestActivity. On a "SUCCESS" status, "StatusType" chooses
 * the action. PAYMENTREQUEST shows the message and sends a follow-up request, PAYMENTREQUESTLIST
 * fills the RecyclerView from "PaymentRequestsList", and PAYMENTREQUESTUSERDETAILS fills the bank
 * spinner from "FBankList". Any other status shows the description as an error, and the activity's
 * loading state is cleared at the end.
 */
package com.cloud.sirimultirecharge;

import android.widget.ArrayAdapter;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.recharge.PaymentRequestReportListType;
import app.recharge.StringListType;

import org.json.JSONArray;
import org.json.JSONObject;
import com.android.volley.Response;

public class PaymentRequestResponseHandler implements Response.Listener {

	/** Declaring Fields **/

	public final PaymentRequestActivity activity;
	/**
	 * The four values given at construction are passed again as the first arguments of the
	 * follow-up request.
	 */
	public final String paymentValue1;
	public final String paymentValue2;
	public final String paymentValue3;
	public final String paymentValue4;

	/** Constructor **/

	public PaymentRequestResponseHandler(PaymentRequestActivity a, String value1, String value2, String value3, String value4) {
		activity = a;
		paymentValue1 = value1;
		paymentValue2 = value2;
		paymentValue3 = value3;
		paymentValue4 = value4;
	}

	/** Interface Methods **/

	@Override public void onResponse (final Object response) {
		String responseString = (String)response;
		try {
			JSONObject jsonObject = new JSONObject(responseString);
			String statusString = jsonObject.getString("Status");
			String message = jsonObject.getString("StatusDescription");
			// StatusType is read before the status switch, so a reply without it ends in the EX003
			// message.
			String type = jsonObject.getString("StatusType");
			switch(statusString){
				case "SUCCESS": {
					switch (type) {
						case "PAYMENTREQUEST": {
							PaymentRequestActivity.showMessage(activity, "PAYREQ RESPONSE", message, false);
							String amount = "";
							String bankName = "";
							String branchName = "";
							String date = "";
							String referenceNumber = "";
							String transactionType = "";
							// The follow-up call reuses the four stored values, sends empty
							// strings for amount, bank, branch, date, reference and transaction
							// type, and passes PaymentRequestActivity.requestType.
							PaymentRequestActivity.submitPaymentRequest(activity, paymentValue1, paymentValue2, paymentValue3, paymentValue4, amount, bankName, branchName, date, referenceNumber, transactionType, PaymentRequestActivity.requestType);
							break;
						}
						case "PAYMENTREQUESTLIST": {
							try {
								JSONArray wrapper = jsonObject.getJSONArray("PaymentRequestsList");
								Gson gson = new Gson();
								Type tokenType = new PaymentRequestReportListType(this).getType();
								List<PaymentRequestReportItem> paymentRequestReportItemList = gson.fromJson(wrapper.toString(), tokenType);
								// PaymentRequestAdapter is an inner class, so it is created
								// through the activity instance.
								PaymentRequestActivity.PaymentRequestAdapter paymentRequestReportAdapter = activity.new PaymentRequestAdapter(activity.context, paymentRequestReportItemList);
								activity.recyclerView.setHasFixedSize(true);
								activity.recyclerView.setItemViewCacheSize(20);
								activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity.context));
								activity.recyclerView.setAdapter(paymentRequestReportAdapter);
							} catch (Exception exception) {
								PaymentRequestActivity.showMessage(activity, "ERROR", "Error Occured EX002", true);
							}
							break;
						}
						case "PAYMENTREQUESTUSERDETAILS":
							try {
								JSONArray wrapper = jsonObject.getJSONArray("FBankList");
								ArrayList<String> bankNames = new ArrayList<String>();
								Gson gson = new Gson();
								// Gson reads the bank names as a list of strings; toArray gives an
								// Object array, which is why the adapter is typed to Object.
								ArrayList<String> temp = gson.fromJson(wrapper.toString(), new StringListType(this).getType());
								ArrayAdapter<Object> itemAdapter = new ArrayAdapter<>(activity.context, R.layout.circlerow, temp.toArray());
								// Closed rows use the circlerow layout, while open dropdown rows
								// use simple_spinner_dropdown_item.
								itemAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
								activity.bankSpinner.setAdapter(itemAdapter);
							} catch (Exception exception) {
								PaymentRequestActivity.showMessage(activity, "ERROR", "Error Occured EX002", true);
							}
							break;
					}
					break;
				}
				default:
					// Any status other than SUCCESS shows the server's description with the error
					// flag set.
					switch(type) {
						case "PAYMENTREQUESTUSERDETAILS": {
							PaymentRequestActivity.showMessage(activity, "PAYREQ RESPONSE", message, true);
							break;
						}
						default:
							PaymentRequestActivity.showMessage(activity, "PAYREQ RESPONSE", message, true);
					}
			}
		} catch (Exception exception) {
			PaymentRequestActivity.showMessage(activity, "ERROR", "Error Occured EX003", true);
		}
		// Runs after the switch and the outer catch, so the loader is cleared even when parsing
		// fails.
		activity.setLoading(false);
	}
}
