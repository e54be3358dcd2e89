/*
 * Parses the string reply of the payment report request as JSON. When Status is SUCCESS, Gson
 * turns the PaymentsList array into PaymentReportItem objects, and they are installed on the
 * activity's recycler view. Any other status shows StatusDescription in an error dialog. Every
 * path ends by hiding the loading indicator.
 */
package com.cloud.sirimultirecharge;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

import app.recharge.PaymentReportListType;

/**
 * Volley listener of the payment report: fills the list from PaymentsList; any other status shows
 * the server's message.
 */
public class PaymentReportResponseHandler implements Response.Listener {

    public final PaymentReportActivity activity;

    public PaymentReportResponseHandler(PaymentReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        try {
            // The cast expects the request to deliver its body as a String. Text that is not JSON,
            // or a reply without Status, throws here and ends in the outer catch with EX003.
            JSONObject jsonObject = new JSONObject((String) response);
            if (jsonObject.getString("Status").equals("SUCCESS")) {
                try {
                    // A missing PaymentsList, or an entry Gson cannot map, throws here and shows
                    // EX002. In that case the recycler view keeps whatever adapter it had before.
                    List<PaymentReportItem> items = new Gson().fromJson(jsonObject.getJSONArray("PaymentsList").toString(), new PaymentReportListType(this).getType());
                    activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity.context));
                    activity.recyclerView.setAdapter(activity.new PaymentReportAdapter(items));
                } catch (Exception exception) {
                    PaymentReportActivity.showResponseDialog(activity, "ERROR", "Error Occured EX002", true);
                }
            } else {
                PaymentReportActivity.showResponseDialog(activity, "PAYMENT REPORT", jsonObject.getString("StatusDescription"), true);
            }
        } catch (Exception ex) {
            PaymentReportActivity.showResponseDialog(activity, "ERROR", "Error Occured EX003", true);
        }
        // Runs after whichever branch was taken, including both error dialogs, so the progress bar
        // is cleared once the reply has been handled.
        activity.setLoading(false);
    }
}
