/*
 * Volley response listener for requests from MobileRechargeActivity. It parses the body as JSON
 * and, when Status is "SUCCESS", branches on StatusType. CONFIRM builds a confirmation dialog
 * whose views are stored on the activity and hands that dialog to confirm and cancel listeners
 * built with this handler. RECHARGE and RECHARGELIST deserialize RechargesList with Gson into a
 * new RechargeListAdapter on the activity's recycler view. COMPLIANT shows the status text, and
 * any other Status shows it as an error. Whichever branch runs, the method then clears the
 * activity's loading flag and dismisses the progress dialog.
 */
package com.cloud.sirimultirecharge;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.util.List;

import app.recharge.RechargeConfirmClickListener;
import app.recharge.RechargeDismissListener;
import app.recharge.RechargeReportTask;
import app.recharge.RechargeReportTypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

public class MobileRechargeResponseHandler implements Response.Listener{

    /**
     * Activity whose view fields, recycler view and loading flag this handler writes.
     */
    public final MobileRechargeActivity activity;

    public final AlertDialog progressDialog;

    //GLOBALS
    public final String username, password, androidId;

    /**
     * username, password and androidId are stored on the handler, and the handler itself is passed
     * to the confirm and cancel listeners.
     */
    public MobileRechargeResponseHandler(MobileRechargeActivity activity, String username, String password, String androidId, AlertDialog progressDialog) {

        this.activity = activity;
        this.username = username;
        this.password = password;
        this.androidId = androidId;
        this.progressDialog = progressDialog;

    }

    @Override
    public void onResponse(Object response) {

        // Volley delivers the body as Object here; the cast expects the request to produce a
        // String.
        String onResponseString = (String) response;

        try {

            JSONObject innerResponseJsonObject = new JSONObject(onResponseString);

            // getString throws JSONException if Status, StatusDescription or StatusType is
            // missing, even on failure responses; that exception falls to the outer EX003 handler.
            final String status = innerResponseJsonObject.getString("Status");
            String statusDescription = innerResponseJsonObject.getString("StatusDescription");
            String statusType = innerResponseJsonObject.getString("StatusType");

            // Only the exact text "SUCCESS" counts as success; any other value shows
            // StatusDescription as an error.
            if (status.equals("SUCCESS")) {

                if (statusType.equals("CONFIRM")) {

                    try {

                        //INFLATING CONFIRM MOBILE RECHARGE VIEW
                        View confirmMobileRechargeView = LayoutInflater.from(activity.context).inflate(R.layout.confirmmobilerecharge, null);

                        // The views are stored on the activity rather than in locals, so they stay
                        // reachable through it after this method returns; each CONFIRM response
                        // replaces them with views from a freshly inflated layout.
                        activity.mobileNumberView = confirmMobileRechargeView.findViewById(R.id.textView_ConfirmMobileRecharge_MobileNumberV);
                        activity.operatorNameView = confirmMobileRechargeView.findViewById(R.id.textView_ConfirmMobileRecharge_OperatorNameV);
                        activity.circleNameView = confirmMobileRechargeView.findViewById(R.id.textView_ConfirmMobileRecharge_CircleNameV);
                        activity.rechargeTypeView = confirmMobileRechargeView.findViewById(R.id.textView_ConfirmMobileRecharge_RechargeTypeV);
                        activity.amountView = confirmMobileRechargeView.findViewById(R.id.textView_ConfirmMobileRecharge_AmountV);

                        activity.pinInput = confirmMobileRechargeView.findViewById(R.id.textInputEditText_ConfirmMobileRecharge_PinNumber);
                        activity.pinLayout = confirmMobileRechargeView.findViewById(R.id.textInputLayout_ConfirmMobileRecharge_PinNumber);

                        activity.confirmButton = confirmMobileRechargeView.findViewById(R.id.button_ConfirmMobileRecharge_Submit);
                        activity.cancelButton = confirmMobileRechargeView.findViewById(R.id.button_ConfirmMobileRecharge_Cancel);

                        //SETTING ALL THE CUSTOMIZED VALUES TO THE VIEWS IN CONFIRM MOBILE RECHARGE VIEW
                        activity.mobileNumberView.setText(innerResponseJsonObject.getString("MobileNumber"));
                        activity.operatorNameView.setText(innerResponseJsonObject.getString("OperatorName"));
                        activity.circleNameView.setText(innerResponseJsonObject.getString("CircleName"));
                        activity.rechargeTypeView.setText(innerResponseJsonObject.getString("RechargeType"));
                        activity.amountView.setText(innerResponseJsonObject.getString("Amount"));

                        //CHECKING IF USER IS REQUIRED TO SUBMIT THE PIN TO CONFIRM RECHARGE
                        if (innerResponseJsonObject.getBoolean("PinRequired")) {

                            // getBoolean above throws if PinRequired is absent, which lands in the
                            // EX001 handler. When it is true, the field is cleared, shown and
                            // focused so the user can type at once.
                            activity.pinInput.setText("");
                            activity.pinLayout.setVisibility(View.VISIBLE);
                            activity.pinInput.setFocusable(true);
                            activity.pinInput.setFocusableInTouchMode(true);
                            activity.pinInput.requestFocus();

                        } else {

                            // Without a PIN requirement the field is emptied and its layout
                            // hidden, so the confirm step runs with no PIN entered.
                            activity.pinInput.setText("");
                            activity.pinLayout.setVisibility(View.GONE);

                        }

                        //INITIALIZING AN ALERT DIALOG BUILDER
                        AlertDialog.Builder confirmMobileRechargeDialogBuilder = new AlertDialog.Builder(activity.context);

                        confirmMobileRechargeDialogBuilder.setView(confirmMobileRechargeView);

                        // Not cancelable, so only the confirm or cancel listener ends this dialog.
                        confirmMobileRechargeDialogBuilder.setCancelable(false);

                        final AlertDialog confirmMobileRechargeDialog = confirmMobileRechargeDialogBuilder.create();
                        confirmMobileRechargeDialog.show();

                        //SETTING ON CLICK LISTENER FOR CONFIRM BUTTON
                        activity.confirmButton.setOnClickListener(new RechargeConfirmClickListener(this, confirmMobileRechargeDialog));

                        //SETTING ON CLICK LISTENER FOR CANCEL BUTTON
                        activity.cancelButton.setOnClickListener(new RechargeDismissListener(this, confirmMobileRechargeDialog));

                    } catch (Exception ex) {

                        // Any failure while building the dialog, for example a missing
                        // MobileNumber or Amount key, is reported as EX001 instead of the outer
                        // EX003.
                        MobileRechargeActivity.showResponse(activity, "ERROR", "Error Occured EX001", true);

                    }

                } else if (statusType.equals("RECHARGE")) {

                    // The response text is shown first as a non-error. Failures while rebuilding
                    // the list are swallowed, so the message stays and the old list remains.
                    MobileRechargeActivity.showResponse(activity, "RECHARGE RESPONSE", statusDescription, false);

                    try {

                        JSONArray rechargesListJsonArray = innerResponseJsonObject.getJSONArray("RechargesList");

                        // RechargeReportTypeToken is used only for its getType(), which gives Gson
                        // the generic list type it needs to build RechargeReportItem objects
                        // instead of raw maps.
                        List<RechargeReportItem> items = new Gson().fromJson(rechargesListJsonArray.toString(), new RechargeReportTypeToken(this).getType());

                        final MobileRechargeActivity.RechargeListAdapter adapter = activity.new RechargeListAdapter(activity.context, items);

                        // Each response creates a fresh adapter and layout manager, so selection
                        // state held by the previous adapter is lost.
                        activity.recyclerView.setHasFixedSize(true);
                        activity.recyclerView.setItemViewCacheSize(20);
                        activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity.context));
                        activity.recyclerView.setAdapter(adapter);

                    } catch (Exception exception) {
                    }

                } else if (statusType.equals("RECHARGELIST")) {

                    try {

                        JSONArray rechargesListJsonArray = innerResponseJsonObject.getJSONArray("RechargesList");

                        // Same deserialization as RECHARGE, but the type comes from
                        // RechargeReportTask's getType().
                        List<RechargeReportItem> items = new Gson().fromJson(rechargesListJsonArray.toString(), new RechargeReportTask(this).getType());

                        final MobileRechargeActivity.RechargeListAdapter adapter = activity.new RechargeListAdapter(activity.context, items);

                        activity.recyclerView.setHasFixedSize(true);
                        activity.recyclerView.setItemViewCacheSize(20);
                        activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity.context));
                        activity.recyclerView.setAdapter(adapter);

                    } catch (Exception exception) {

                        // Unlike the RECHARGE branch, a list parse failure here is reported as
                        // EX002.
                        MobileRechargeActivity.showResponse(activity, "ERROR", "Error Occured EX002", true);

                    }

                } else if (statusType.equals("COMPLIANT")) {

                    // Only the description is shown; a SUCCESS with any StatusType not matched
                    // above shows nothing and only clears the loading state below.
                    MobileRechargeActivity.showResponse(activity, "COMPLIANT RESPONSE", statusDescription, false);

                }

            } else {

                MobileRechargeActivity.showResponse(activity, "RECHARGE RESPONSE", statusDescription, true);

            }

        } catch (Exception ex) {

            // Covers bad JSON and missing top-level keys; the exception message is shown ahead of
            // the EX003 code.
            MobileRechargeActivity.showResponse(activity, "ERROR", ex.getMessage().toString() + "Error Occured EX003", true);

        }

        //SETTING THE LOADING STATS OF ACTIVITY TO FALSE
        activity.setLoading(false);

        // Reached after every path that returns normally; the null check allows a handler built
        // without a progress dialog, and any exception from dismiss is ignored.
        try {

            //DISMISSING PROGRESS DIALOG
            if (progressDialog != null)
                progressDialog.dismiss();

        } catch (Exception e) {
        }

    }

}
