/*
 * Screen that loads the user's recharge complaints with one POST to Android/CompliantReport when
 * it starts. onCreate reads the stored user for credentials, builds a ReportRequest and queues it.
 * ReportResponseHandler parses CompliantsList with Gson and installs a CompliantReportAdapter, and
 * the search box then filters through that adapter. Failures go to showResponseDialog with a code,
 * and the progress bar is hidden once a reply or an error arrives.
 */
package com.cloud.sirimultirecharge;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

import app.recharge.DialogHelper;
import app.recharge.DismissDialogClickListener;
import app.recharge.ReportRequest;
import app.recharge.ReportViewModel;
import app.recharge.UserDetails;

/**
 * The user's complaints on recharges; the search box narrows them by their message.
 */
public class CompliantReportActivity extends AppCompatActivity {

    /**
     * Shows filteredItems, which CompliantReportFilter narrows from items.
     */
    public class CompliantReportAdapter extends RecyclerView.Adapter implements Filterable {
        /**
         * Both lists start as the same object, so before any search the adapter shows every
         * complaint.
         */
        public List<CompliantReportItem> items;
        public List<CompliantReportItem> filteredItems;

        public CompliantReportAdapter(List<CompliantReportItem> items) {
            this.items = items;
            this.filteredItems = items;
        }

        @Override
        public int getItemCount() {
            return filteredItems.size();
        }

        @Override
        public Filter getFilter() {
            // The search watcher calls this on every text change, so a new CompliantReportFilter
            // is made each time, built around this adapter.
            return new CompliantReportFilter(this);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the shared report row layout with an empty anonymous ViewHolder; the
            // text view is looked up by id when the row is bound.
            return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.reportrowlayout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CompliantReportItem item = filteredItems.get(position);
            // Declared final so the click listener below can capture it. For example, ID 12,
            // RechargeID R5 and Status OPEN give "Complaint 12 on recharge R5 - OPEN", then the
            // date and time, then the message.
            final String details = "Complaint " + item.getID() + " on recharge " + item.getRechargeID() + " - " + item.getStatus() + "\n" + item.getCDate() + " " + item.getCTime() + "\n" + item.getMessage();
            ((TextView) holder.itemView.findViewById(R.id.textView_ReportRowLayout_Text)).setText(details);
            // A tap shows the row in the details dialog, which its OK closes.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showResponseDialog(CompliantReportActivity.this, "COMPLIANT DETAILS", details, false);
                }
            });
        }
    }

    /**
     * Fills the list from CompliantsList; any other status shows the server's message.
     */
    public class ReportResponseHandler implements Response.Listener {
        @Override
        public void onResponse(Object response) {
            try {
                JSONObject jsonObject = new JSONObject((String) response);
                if (jsonObject.getString("Status").equals("SUCCESS")) {
                    try {
                        // CompliantReportListToken supplies the List<CompliantReportItem> type for
                        // Gson.
                        List<CompliantReportItem> items = new Gson().fromJson(jsonObject.getJSONArray("CompliantsList").toString(), new CompliantReportListToken(this).getType());
                        // The layout manager and adapter are set only after parsing succeeds, so
                        // after EX002 the adapter stays null and the search box does nothing.
                        recyclerView.setLayoutManager(new LinearLayoutManager(context));
                        recyclerView.setAdapter(new CompliantReportAdapter(items));
                    } catch (Exception exception) {
                        // EX002 covers a SUCCESS reply whose CompliantsList is missing or cannot
                        // be mapped.
                        showResponseDialog(CompliantReportActivity.this, "ERROR", "Error Occured EX002", true);
                    }
                } else {
                    // If StatusDescription is also missing, getString throws and EX003 appears
                    // instead.
                    showResponseDialog(CompliantReportActivity.this, "COMPLIANT REPORT", jsonObject.getString("StatusDescription"), true);
                }
            } catch (Exception ex) {
                showResponseDialog(CompliantReportActivity.this, "ERROR", "Error Occured EX003", true);
            }
            // Runs after every branch above, including the catch blocks, so the bar hides even
            // when a dialog reports an error.
            setLoading(false);
        }
    }

    /**
     * Set once the instance is created; the adapter, the handler and the static helpers use it as
     * their Context.
     */
    public final Context context = this;

    public ProgressBar progressBar;
    public RecyclerView recyclerView;

    /**
     * Static, and rebuilt from R.string.domain_name in every onCreate.
     */
    public static String reportUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compliantreport);

        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("COMPLIANT REPORT");

        reportUrl = getResources().getString(R.string.domain_name) + "Android/CompliantReport";

        // If the stored user cannot be read, the empty catch leaves both values null and the
        // request is still sent. The values c and d are the stored username and password.
        String userId = null, userToken = null;
        try {
            UserDetails user = new ViewModelProvider(this).get(ReportViewModel.class).fetchReport();
            userId = user.c;
            userToken = user.d;
        } catch (Exception ex) {
        }
        // The device's ANDROID_ID is sent as androidid.
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        progressBar = (ProgressBar) findViewById(R.id.progressBar_CompliantReport);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView_CompliantReport);

        TextInputEditText searchInput = (TextInputEditText) findViewById(R.id.textInputEditText_CompliantReport_Search);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Nothing to narrow until the list has arrived.
                if (recyclerView.getAdapter() != null)
                    ((Filterable) recyclerView.getAdapter()).getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The bar is shown before the request is queued; ReportResponseHandler or the error
        // listener hides it.
        setLoading(true);
        // userId and userToken fill the username and password. The nine empty strings blank
        // everything from the mobile number to the complaint message, so getParams sends those
        // keys empty.
        Request request = new ReportRequest(this, Request.Method.POST, reportUrl, new ReportResponseHandler(), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // EX004 means the request failed at the network or HTTP level, with no reply to
                // parse.
                showResponseDialog(CompliantReportActivity.this, "ERROR", "Error Occured EX004", true);
                setLoading(false);
            }
        }, userId, userToken, deviceId, "", "", "", "", "", "", "", "", "");
        // A 30000 ms timeout with one retry gives at most two attempts. With the default
        // multiplier of 1 the retry waits 30000 + 30000 × 1 = 60000 ms before EX004.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new request queue is created for this single request.
        Volley.newRequestQueue(context).add(request);
    }

    /**
     * Static and takes the activity explicitly, so the inner classes call it with
     * CompliantReportActivity.this. isError changes only the title color; both kinds of dialog
     * close through OK.
     */
    public static void showResponseDialog(CompliantReportActivity activity, String title, String message, boolean isError) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
        View view = LayoutInflater.from(activity.context).inflate(R.layout.responsedialog, null);
        RelativeLayout titleBackground = view.findViewById(R.id.titleback);
        titleBackground.setBackgroundColor(activity.getResources().getColor(isError ? R.color.colorRed : R.color.colorPrimary));
        ((TextView) view.findViewById(R.id.textView_ResponseTitle)).setText(title);
        // The message view, the text, the builder, the layout and false go to
        // DialogHelper.showDialog, and the dialog it returns is what the OK listener closes.
        AlertDialog dialog = DialogHelper.showDialog((TextView) view.findViewById(R.id.textView_ResponseMessage), message, builder, view, false);
        ((MaterialButton) view.findViewById(R.id.button_ok)).setOnClickListener(new DismissDialogClickListener(activity, dialog));
    }

    public final void setLoading(boolean isLoading) {
        // Only switches the progress bar; the list and search box stay usable while loading.
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem page) {
        // The Up arrow enabled in onCreate finishes this screen and is reported as handled.
        if (page.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(page);
    }
}
