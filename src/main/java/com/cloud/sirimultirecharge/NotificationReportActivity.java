/*
 * Downloads the user's notification report and shows it in a searchable list. onCreate shows the
 * progress bar and posts a ReportRequest. NotificationResponseListener parses the JSON reply,
 * installs a NotificationReportAdapter and hides the bar whatever the outcome, while the inline
 * error listener reports EX004 and also hides it. Typing in the search box passes the text to the
 * adapter's filter once that adapter exists. Every message, success or failure, goes through the
 * static showResponseDialog, whose OK button is handed to NotificationDismissListener.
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
import app.recharge.NotificationDismissListener;
import app.recharge.ReportRequest;
import app.recharge.ReportViewModel;
import app.recharge.UserDetails;

/**
 * The messages sent to the user; the search box narrows them by their text.
 */
public class NotificationReportActivity extends AppCompatActivity {

    /**
     * Shows filteredItems, which NotificationReportFilter narrows from items.
     */
    public class NotificationReportAdapter extends RecyclerView.Adapter implements Filterable {
        /**
         * The full list from the server; filteredItems starts as this same list, so before any
         * search both fields refer to one object.
         */
        public List<NotificationReportItem> items;
        public List<NotificationReportItem> filteredItems;

        public NotificationReportAdapter(List<NotificationReportItem> items) {
            this.items = items;
            this.filteredItems = items;
        }

        @Override
        public int getItemCount() {
            // Counts filteredItems, not items, so the row count follows the current search text.
            return filteredItems.size();
        }

        @Override
        public Filter getFilter() {
            // A new NotificationReportFilter is created on every call, each bound to this adapter.
            return new NotificationReportFilter(this);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses the activity's context field because the adapter has none of its own; the empty
            // anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.reportrowlayout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Reads filteredItems, the same list getItemCount counts, so positions line up with
            // the rows on screen.
            NotificationReportItem item = filteredItems.get(position);
            // For example, NDate "A", NTime "B" and Message "C" give "A B" on the first line and
            // "C" below; the same string is used again in the tap dialog.
            final String details = item.getNDate() + " " + item.getNTime() + "\n" + item.getMessage();
            ((TextView) holder.itemView.findViewById(R.id.textView_ReportRowLayout_Text)).setText(details);
            // A tap shows the row in the details dialog, which its OK closes.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passing false gives the dialog title the colorPrimary background instead of
                    // the error red.
                    showResponseDialog(NotificationReportActivity.this, "NOTIFICATION DETAILS", details, false);
                }
            });
        }
    }

    /**
     * Fills the list from NotificationsList; any other status shows the server's message.
     */
    public class NotificationResponseListener implements Response.Listener {
        @Override
        public void onResponse(Object response) {
            try {
                // Volley delivers the body as a String; a body that is not JSON, or one without a
                // Status key, throws and lands in the outer catch as EX003.
                JSONObject jsonObject = new JSONObject((String) response);
                if (jsonObject.getString("Status").equals("SUCCESS")) {
                    try {
                        // NotificationReportTypeToken supplies the List element type that Gson
                        // needs; a malformed or missing NotificationsList is reported as EX002
                        // instead.
                        List<NotificationReportItem> items = new Gson().fromJson(jsonObject.getJSONArray("NotificationsList").toString(), new NotificationReportTypeToken(this).getType());
                        // The layout manager and adapter are replaced on each successful response,
                        // so the search box works on the newest list.
                        recyclerView.setLayoutManager(new LinearLayoutManager(context));
                        recyclerView.setAdapter(new NotificationReportAdapter(items));
                    } catch (Exception exception) {
                        showResponseDialog(NotificationReportActivity.this, "ERROR", "Error Occured EX002", true);
                    }
                } else {
                    // Any Status other than SUCCESS shows the server's StatusDescription with the
                    // red title; if that key is missing, the outer catch shows EX003.
                    showResponseDialog(NotificationReportActivity.this, "NOTIFICATION REPORT", jsonObject.getString("StatusDescription"), true);
                }
            } catch (Exception ex) {
                showResponseDialog(NotificationReportActivity.this, "ERROR", "Error Occured EX003", true);
            }
            // Both catches end normally, so this runs after every branch and the progress bar
            // hides once any response arrives.
            setLoading(false);
        }
    }

    /**
     * The activity itself, for code inside inner and anonymous classes where this means another
     * object.
     */
    public final Context context = this;

    public ProgressBar progressBar;
    public RecyclerView recyclerView;

    /**
     * Static, so every instance shares it, and each onCreate overwrites it.
     */
    public static String reportUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notificationreport);

        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("NOTIFICATION REPORT");

        // domain_name is joined directly to the path, so it is expected to end with a slash.
        reportUrl = getResources().getString(R.string.domain_name) + "Android/NotificationReport";

        // These stay null if fetchReport throws; the request is still sent, with null in their
        // place.
        String userId = null, userToken = null;
        try {
            UserDetails user = new ViewModelProvider(this).get(ReportViewModel.class).fetchReport();
            userId = user.c;
            userToken = user.d;
        } catch (Exception ex) {
        }
        // ANDROID_ID is a per-device identifier that is sent with the report request.
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        progressBar = (ProgressBar) findViewById(R.id.progressBar_NotificationReport);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView_NotificationReport);

        TextInputEditText searchInput = (TextInputEditText) findViewById(R.id.textInputEditText_NotificationReport_Search);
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

        // The bar is shown before the request is queued; the response listener or the error
        // listener hides it again.
        setLoading(true);
        // Raw Request type. The nine empty strings fill ReportRequest's remaining arguments, which
        // this report leaves blank.
        Request request = new ReportRequest(this, Request.Method.POST, reportUrl, new NotificationResponseListener(), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure, including a timeout after the single retry, shows EX004.
                showResponseDialog(NotificationReportActivity.this, "ERROR", "Error Occured EX004", true);
                setLoading(false);
            }
        }, userId, userToken, deviceId, "", "", "", "", "", "", "", "", "");
        // 30-second first timeout and one retry; with the default backoff multiplier of 1, the
        // retry gets 30000 + 30000 × 1 = 60000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(context).add(request);
    }

    /**
     * Static, with the activity passed in explicitly. Its callers are the row click handler, the
     * response listener and the error listener, and isError picks red over colorPrimary for the
     * title strip.
     */
    public static void showResponseDialog(NotificationReportActivity activity, String title, String message, boolean isError) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
        View view = LayoutInflater.from(activity.context).inflate(R.layout.responsedialog, null);
        RelativeLayout titleBackground = view.findViewById(R.id.titleback);
        titleBackground.setBackgroundColor(activity.getResources().getColor(isError ? R.color.colorRed : R.color.colorPrimary));
        ((TextView) view.findViewById(R.id.textView_ResponseTitle)).setText(title);
        // DialogHelper.showDialog receives the message view, the message, the builder and the
        // inflated layout, and returns the AlertDialog that the OK button's listener needs.
        AlertDialog dialog = DialogHelper.showDialog((TextView) view.findViewById(R.id.textView_ResponseMessage), message, builder, view, false);
        ((MaterialButton) view.findViewById(R.id.button_ok)).setOnClickListener(new NotificationDismissListener(activity, dialog));
    }

    public final void setLoading(boolean isLoading) {
        // GONE rather than INVISIBLE, so the hidden bar takes up no space.
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem page) {
        // The home item is the up arrow enabled in onCreate; any other item goes to the
        // superclass.
        if (page.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(page);
    }
}
