/*
 * Parses a JSON reply string for the EMS payment screen and acts on its Status and StatusType
 * fields. On SUCCESS with PAYMENT, it shows the description, then turns the PaymentsList array
 * into a list with Gson and installs a new PaymentsAdapter on the activity's RecyclerView.
 * PAYMENTLIST does the same without the message. Any other Status shows the description with the
 * flag set to true. Progress is switched off after every branch, including caught failures.
 */
package com.cloud.sirimultirecharge;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import app.recharge.EmsPayListType;

import org.json.JSONArray;
import org.json.JSONObject;
import com.android.volley.Response;

/**
 * Bound to one EMSPayActivity, whose recyclerView and context it reads and writes directly.
 */
public class EMSPayResponseHandler implements Response.Listener {
    public final EMSPayActivity activity;

    public EMSPayResponseHandler(EMSPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        // The cast assumes the request delivers a String; any other type throws inside the try and
        // ends in the EX003 message.
        String response = (String) o;
        try {
            JSONObject jsonObject = new JSONObject(response);
            // getString throws if any of these three keys is missing, so such a reply goes
            // straight to the EX003 catch.
            String status = jsonObject.getString("Status");
            String statusDescription = jsonObject.getString("StatusDescription");
            String statusType = jsonObject.getString("StatusType");
            // A SUCCESS whose StatusType is neither PAYMENT nor PAYMENTLIST shows nothing and only
            // hides progress.
            if (status.equals("SUCCESS")) {
                if (statusType.equals("PAYMENT")) {
                    // The message is shown before parsing, so a later parse failure also shows the
                    // EX002 message.
                    EMSPayActivity.showMessage(activity, "PAYMENT RESPONSE", statusDescription, false);
                    try {
                        JSONArray jsonArray = jsonObject.getJSONArray("PaymentsList");
                        // Gson needs the full generic list type, which EmsPayListType
                        // supplies.
                        Type PaymentsListArrayType = new EmsPayListType(this).getType();
                        Gson gson = new Gson();
                        List paymentsModelList = gson.fromJson(jsonArray.toString(), PaymentsListArrayType);
                        // PaymentsAdapter is an inner class of EMSPayActivity, so it is created
                        // through the activity instance.
                        EMSPayActivity.PaymentsAdapter paymentsAdapter = activity.new PaymentsAdapter(activity.context, paymentsModelList);
                        // Each reply sets a fresh layout manager and adapter, which replaces
                        // whatever list was shown before.
                        activity.recyclerView.setHasFixedSize(true);
                        activity.recyclerView.setItemViewCacheSize(20);
                        activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity.context));
                        activity.recyclerView.setAdapter(paymentsAdapter);
                    } catch (Exception e) {
                        EMSPayActivity.showMessage(activity, "ERROR", "Error Occured EX002", true);
                    }
                } else if (statusType.equals("PAYMENTLIST")) {
                    try {
                        JSONArray jsonArray = jsonObject.getJSONArray("PaymentsList");
                        Type PaymentsListArrayType = new EmsPayListType(this).getType();
                        Gson gson = new Gson();
                        List paymentsModelList = gson.fromJson(jsonArray.toString(), PaymentsListArrayType);
                        EMSPayActivity.PaymentsAdapter paymentsAdapter = activity.new PaymentsAdapter(activity.context, paymentsModelList);
                        activity.recyclerView.setHasFixedSize(true);
                        activity.recyclerView.setItemViewCacheSize(20);
                        activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity.context));
                        activity.recyclerView.setAdapter(paymentsAdapter);
                    } catch (Exception e) {
                        EMSPayActivity.showMessage(activity, "ERROR", "Error Occured EX002", true);
                    }
                }
            } else {
                EMSPayActivity.showMessage(activity, "PAYMENT RESPONSE", statusDescription, true);
            }
        } catch (Exception e) {
            // Covers a bad cast, malformed JSON or missing Status fields.
            EMSPayActivity.showMessage(activity, "ERROR", "Error Occured EX003", true);
        }
        // Placed after the outer try so that progress stops on success and on caught errors alike.
        activity.showProgress(false);
    }
}
