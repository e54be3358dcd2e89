/*
 * Turns each JSON reply into either a rebuilt list or a dialog, and then always hides the progress
 * bar. Any JSON error falls to the EX003 dialog, whether the text cannot be parsed or lacks the
 * Status, StatusDescription or StatusType key.
 */
package com.cloud.sirimultirecharge;

import android.app.AlertDialog;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

import app.recharge.RechargeHistoryLoader;
import app.recharge.RechargeReportListType;

/**
 * Volley listener of the recharge report's list and complaint requests. RECHARGE and RECHARGELIST
 * read the same RechargesList key with different type tokens; COMPLIANT shows the server's
 * message. The complaint form it was given, if any, is closed after every reply.
 */
public class RechargeReportHandler implements Response.Listener {

    public final RechargeReportActivity activity;

    public final AlertDialog dialog;

    public RechargeReportHandler(RechargeReportActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object response) {
        String responseString = (String) response;
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            String status = jsonObject.getString("Status");
            String statusDescription = jsonObject.getString("StatusDescription");
            // All three keys are read before Status is checked, so even a failure reply must carry
            // StatusType or it ends as EX003.
            String statusType = jsonObject.getString("StatusType");

            // The comparison is case-sensitive. A SUCCESS reply whose StatusType is none of the
            // three below shows nothing, yet still reaches the cleanup at the end.
            if (status.equals("SUCCESS")) {
                if (statusType.equals("RECHARGE")) {
                    RechargeReportActivity.showResponseDialog(activity, "RECHARGE RESPONSE", statusDescription, false);
                    try {
                        // A list that fails to parse is ignored here: the success dialog already
                        // shown stays up and the earlier list remains.
                        showList(new Gson().fromJson(jsonObject.getJSONArray("RechargesList").toString(), new RechargeHistoryLoader(this).getType()));
                    } catch (Exception exception) {
                    }
                } else if (statusType.equals("RECHARGELIST")) {
                    try {
                        // A parse failure in this branch shows EX002 instead of being ignored.
                        showList(new Gson().fromJson(jsonObject.getJSONArray("RechargesList").toString(), new RechargeReportListType(this).getType()));
                    } catch (Exception exception) {
                        RechargeReportActivity.showResponseDialog(activity, "ERROR", "Error Occured EX002", true);
                    }
                } else if (statusType.equals("COMPLIANT")) {
                    RechargeReportActivity.showResponseDialog(activity, "COMPLIANT RESPONSE", statusDescription, false);
                }
            } else {
                // Any Status other than exactly SUCCESS shows the server's description in red.
                RechargeReportActivity.showResponseDialog(activity, "RECHARGE REPORT", statusDescription, true);
            }
        } catch (Exception ex) {
            RechargeReportActivity.showResponseDialog(activity, "ERROR", "Error Occured EX003", true);
        }

        // Runs after every branch above, so the complaint form closes even when the reply reports
        // an error.
        activity.setLoading(false);
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * A new adapter replaces the shown list.
     */
    public void showList(List<RechargeReportItem> items) {
        // activity.new is needed because ReportAdapter is an inner class bound to an activity
        // instance.
        RechargeReportActivity.ReportAdapter adapter = activity.new ReportAdapter(activity, items);
        // A fixed size tells RecyclerView that adapter changes do not resize the view itself. Up
        // to 20 off-screen rows are kept bound, so scrolling back to them does not rebind them.
        activity.recyclerView.setHasFixedSize(true);
        activity.recyclerView.setItemViewCacheSize(20);
        activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity.context));
        activity.recyclerView.setAdapter(adapter);
    }
}
