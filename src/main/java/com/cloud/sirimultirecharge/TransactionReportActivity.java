/*
 * Fetches the user's transaction list from the server and shows each entry as one text row that
 * opens in a dialog when tapped. onCreate reads the stored credentials, shows the progress bar and
 * posts one ReportRequest. ReportResponseListener parses TransactionsList into a new
 * TransactionReportAdapter, and the inline error listener reports failures. The search watcher
 * reaches the adapter through Filterable only once it is installed. Every path through the reply,
 * and the error path, hides the progress bar again.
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
import app.recharge.ReportRequest;
import app.recharge.ReportViewModel;
import app.recharge.TransactionReportDismissListener;
import app.recharge.UserDetails;

/**
 * The user's balance movements; the search box narrows them by their details.
 */
public class TransactionReportActivity extends AppCompatActivity {

    /**
     * Shows filteredItems, which TransactionReportFilter narrows from items.
     */
    public class TransactionReportAdapter extends RecyclerView.Adapter implements Filterable {
        /**
         * items and filteredItems begin as one list object; the adapter counts and binds only
         * filteredItems.
         */
        public List<TransactionReportItem> items;
        public List<TransactionReportItem> filteredItems;

        /**
         * Keeps the parsed list itself, without copying it.
         */
        public TransactionReportAdapter(List<TransactionReportItem> items) {
            this.items = items;
            this.filteredItems = items;
        }

        @Override
        public int getItemCount() {
            return filteredItems.size();
        }

        @Override
        public Filter getFilter() {
            return new TransactionReportFilter(this);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is created. The
            // row's text view is looked up at bind time instead of being cached in the holder.
            return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.reportrowlayout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // position indexes filteredItems, so during a search it counts only the matching rows.
            TransactionReportItem item = filteredItems.get(position);
            // Joins TDate and TTime with a space, then adds a newline before TransactionDetails; a
            // missing key appears as the word null. The string is final so the click listener
            // shows exactly what the row shows.
            final String details = item.getTDate() + " " + item.getTTime() + "\n" + item.getTransactionDetails();
            ((TextView) holder.itemView.findViewById(R.id.textView_ReportRowLayout_Text)).setText(details);
            // A tap shows the row in the details dialog, which its OK closes.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showResponseDialog(TransactionReportActivity.this, "TRANSACTION DETAILS", details, false);
                }
            });
        }
    }

    /**
     * Fills the list from TransactionsList; any other status shows the server's message.
     */
    public class ReportResponseListener implements Response.Listener {
        @Override
        public void onResponse(Object response) {
            try {
                // The cast sits inside the try, so a reply that is not a String also ends as
                // EX003.
                JSONObject jsonObject = new JSONObject((String) response);
                // Only SUCCESS, matched case-sensitively, fills the list. StatusDescription is
                // read only in the other branch, so a success reply need not carry it.
                if (jsonObject.getString("Status").equals("SUCCESS")) {
                    try {
                        // A missing or malformed TransactionsList throws here and shows EX002,
                        // leaving any earlier list on screen.
                        List<TransactionReportItem> items = new Gson().fromJson(jsonObject.getJSONArray("TransactionsList").toString(), new TransactionReportListType(this).getType());
                        // A new layout manager and adapter replace any earlier ones. The search
                        // text is not re-applied, so the full list shows until the box changes
                        // again.
                        recyclerView.setLayoutManager(new LinearLayoutManager(context));
                        recyclerView.setAdapter(new TransactionReportAdapter(items));
                    } catch (Exception exception) {
                        showResponseDialog(TransactionReportActivity.this, "ERROR", "Error Occured EX002", true);
                    }
                } else {
                    showResponseDialog(TransactionReportActivity.this, "TRANSACTION REPORT", jsonObject.getString("StatusDescription"), true);
                }
            } catch (Exception ex) {
                showResponseDialog(TransactionReportActivity.this, "ERROR", "Error Occured EX003", true);
            }
            // Runs after every branch, so the bar hides whatever the reply held.
            setLoading(false);
        }
    }

    /**
     * The activity itself, reachable from the adapter and from the static dialog helper.
     */
    public final Context context = this;

    public ProgressBar progressBar;
    public RecyclerView recyclerView;

    /**
     * Static; each onCreate rewrites it before the request is built.
     */
    public static String reportUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transactionreport);

        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("TRANSACTION REPORT");

        reportUrl = getResources().getString(R.string.domain_name) + "Android/TransactionReport";

        // Both stay null if reading the stored user throws, and the request is still sent with
        // them.
        String userId = null, userToken = null;
        try {
            UserDetails user = new ViewModelProvider(this).get(ReportViewModel.class).fetchReport();
            userId = user.c;
            userToken = user.d;
        } catch (Exception ex) {
        }
        // Sent as the request's device field.
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        progressBar = (ProgressBar) findViewById(R.id.progressBar_TransactionReport);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView_TransactionReport);

        TextInputEditText searchInput = (TextInputEditText) findViewById(R.id.textInputEditText_TransactionReport_Search);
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

        // Shown before sending; both the response listener and the error listener hide it.
        setLoading(true);
        // Nine empty strings fill ReportRequest's remaining fields, the same call shape
        // RechargeReportActivity uses for its list.
        Request request = new ReportRequest(this, Request.Method.POST, reportUrl, new ReportResponseListener(), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Runs after the single retry has failed; no adapter is installed, so the search
                // box stays inert.
                showResponseDialog(TransactionReportActivity.this, "ERROR", "Error Occured EX004", true);
                setLoading(false);
            }
        }, userId, userToken, deviceId, "", "", "", "", "", "", "", "", "");
        // The first attempt times out after 30000 ms, then one retry follows. With a backoff
        // multiplier of 1 the retry's timeout grows to 60000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(context).add(request);
    }

    /**
     * isError chooses red over the primary colour for the title bar. The OK button gets a
     * TransactionReportDismissListener holding the dialog it belongs to.
     */
    public static void showResponseDialog(TransactionReportActivity activity, String title, String message, boolean isError) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
        View view = LayoutInflater.from(activity.context).inflate(R.layout.responsedialog, null);
        RelativeLayout titleBackground = view.findViewById(R.id.titleback);
        titleBackground.setBackgroundColor(activity.getResources().getColor(isError ? R.color.colorRed : R.color.colorPrimary));
        ((TextView) view.findViewById(R.id.textView_ResponseTitle)).setText(title);
        AlertDialog dialog = DialogHelper.showDialog((TextView) view.findViewById(R.id.textView_ResponseMessage), message, builder, view, false);
        ((MaterialButton) view.findViewById(R.id.button_ok)).setOnClickListener(new TransactionReportDismissListener(activity, dialog));
    }

    public final void setLoading(boolean isLoading) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem page) {
        // The action-bar Up arrow closes this screen.
        if (page.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(page);
    }
}
