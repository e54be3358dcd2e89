/*
 * Loads the user's recharge list from the server, shows it as colour-coded cards, and sends
 * complaints about single recharges. onCreate reads the stored credentials, posts the list request
 * and shows the progress bar. RechargeReportHandler then parses the reply and installs a new
 * ReportAdapter, while ReportErrorListener reports network failures. The search box reaches
 * whichever adapter is installed through its Filterable interface, so typing does nothing until
 * the first list arrives. submitCompliant reuses the same request, handler and error classes and
 * passes the complaint form along, so either outcome closes it. The two static URL fields are
 * shared state that onCreate writes before any request reads them.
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
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

import app.recharge.DialogHelper;
import app.recharge.RechargeReportDismissListener;
import app.recharge.ReportRequest;
import app.recharge.ReportViewModel;
import app.recharge.UserDetails;

/**
 * The user's recharges of every operator type. The search box narrows the list by number or
 * operator, a tap opens the row's details, and the details offer a complaint on that recharge.
 */
public class RechargeReportActivity extends AppCompatActivity {

    /**
     * Shows filteredItems, which RechargeReportFilter narrows from allItems.
     */
    public class ReportAdapter extends RecyclerView.Adapter implements Filterable {
        /**
         * Starts at -1, meaning no row; nothing in this class changes it.
         */
        public int selectedPosition = -1;
        public RechargeReportActivity activity;
        /**
         * allItems and filteredItems start as the same list object. getItemCount and
         * onBindViewHolder read only filteredItems, so the view follows whatever list that field
         * refers to.
         */
        public List<RechargeReportItem> allItems;
        public List<RechargeReportItem> filteredItems;

        /**
         * No copy is made: the adapter holds the caller's list itself.
         */
        public ReportAdapter(RechargeReportActivity activity, List<RechargeReportItem> items) {
            this.activity = activity;
            this.allItems = items;
            this.filteredItems = items;
        }

        @Override
        public int getItemCount() {
            return filteredItems.size();
        }

        @Override
        public Filter getFilter() {
            // Returns a fresh filter holding this adapter on every call; the watcher in onCreate
            // asks for one on each keystroke.
            return new RechargeReportFilter(this);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates against parent with attachToRoot false, as RecyclerView requires, so the
            // card gets the list's layout params without being attached twice.
            View view = LayoutInflater.from(activity).inflate(R.layout.rechargereportlayout, parent, false);
            return new ReportViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ReportViewHolder row = (ReportViewHolder) holder;
            // position indexes filteredItems, not allItems; while a search is active, position 0
            // is the first match.
            RechargeReportItem item = filteredItems.get(position);

            row.dateText.setText(item.getSDate());
            row.sTimeText.setText(item.getSTime());
            row.rTimeText.setText(item.getRTime());
            row.mobileNumberText.setText(item.getMobileNumber());
            row.transactionIdText.setText(item.getOperatorTransactionID());
            // String.valueOf on a double always prints a decimal part, so an Amount of 50 reads
            // 50.0.
            row.amountText.setText(String.valueOf(item.getAmount()));
            row.userBalanceText.setText(String.valueOf(item.getUserBalance()));
            // A DMR key missing from the JSON leaves false, so such rows show NORMAL.
            row.balanceTypeText.setText(item.isDMR() ? " DMR " : " NORMAL ");
            row.statusText.setText(" " + item.getStatus() + " ");

            // Any status not named here gets the pending colour.
            int color;
            // Upper-casing makes the match case-insensitive, so a status of success or Success
            // still gets the success colour.
            switch (item.getStatus().toUpperCase()) {
                case "SUCCESS": color = R.color.colorSuccess; break;
                case "FAILURE": color = R.color.colorFailure; break;
                case "SUSPENSE": color = R.color.colorSuspense; break;
                case "REFUND": color = R.color.colorRefund; break;
                default: color = R.color.colorPending;
            }
            // One colour serves both the status label's background and the card's outline.
            row.statusText.setBackgroundColor(getResources().getColor(color));
            row.cardView.setStrokeColor(getResources().getColor(color));

            // Glide loads the icon asynchronously, bound to the activity's lifecycle; loading into
            // a recycled holder's view replaces that view's earlier load.
            Glide.with(activity).load(item.getOperatorImageURL()).into(row.operatorIcon);

            // The listener gets the adapter and the bind-time position, which indexes
            // filteredItems. Each bind sets a new listener, replacing the one a recycled card
            // held.
            row.cardView.setOnClickListener(new ReportItemClickListener(this, position));
        }

        /**
         * Looks every view up once per inflated card, so binding does no findViewById.
         */
        public class ReportViewHolder extends RecyclerView.ViewHolder {
            public ImageView operatorIcon;
            public MaterialTextView dateText, sTimeText, rTimeText, mobileNumberText, transactionIdText, amountText, statusText, userBalanceText, balanceTypeText;
            public MaterialCardView cardView;

            public ReportViewHolder(View v) {
                super(v);
                operatorIcon = v.findViewById(R.id.imageView_RechargeReportLayout_Operator);
                dateText = v.findViewById(R.id.textView_RechargeReportLayout_DateV);
                sTimeText = v.findViewById(R.id.textView_RechargeReportLayout_STimeV);
                rTimeText = v.findViewById(R.id.textView_RechargeReportLayout_RTimeV);
                mobileNumberText = v.findViewById(R.id.textView_RechargeReportLayout_MobileNumberV);
                transactionIdText = v.findViewById(R.id.textView_RechargeReportLayout_TransactionIDV);
                statusText = v.findViewById(R.id.textView_RechargeReportLayout_StatusV);
                amountText = v.findViewById(R.id.textView_RechargeReportLayout_AmountV);
                userBalanceText = v.findViewById(R.id.textView_RechargeReportLayout_UserBalanceV);
                balanceTypeText = v.findViewById(R.id.textView_RechargeReportLayout_BalanceTypeV);
                cardView = v.findViewById(R.id.cardView_RechargeReportLayout_ID);
            }
        }
    }

    /**
     * The header/value rows of the details dialog; headers and values run in parallel.
     */
    public class CompliantReportListToken extends ArrayAdapter<String> {
        /**
         * super receives headers, so the row count follows headers.size(). values therefore needs
         * an entry for every header.
         */
        public ArrayList<String> headers;
        public ArrayList<String> values;

        public CompliantReportListToken(Context context, int resource, ArrayList<String> headers, ArrayList<String> values) {
            super(context, resource, headers);
            this.headers = headers;
            this.values = values;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = getLayoutInflater().inflate(R.layout.listviewrow, parent, false);
            ((TextView) row.findViewById(R.id.textView_ColumnHeader)).setText(headers.get(position));
            ((TextView) row.findViewById(R.id.textView_ColumnValue)).setText(values.get(position));
            return row;
        }
    }

    /**
     * A failed request shows EX004 and closes the complaint form it was sent from, if any.
     */
    public class ReportErrorListener implements Response.ErrorListener {
        /**
         * Null for the list request, which has no form to close; set for complaints.
         */
        public final AlertDialog dialog;

        public ReportErrorListener(AlertDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // Volley calls this on the main thread once the single retry has failed or the request
            // fails outright.
            showResponseDialog(RechargeReportActivity.this, "ERROR", "Error Occured EX004", true);
            setLoading(false);
            if (dialog != null)
                dialog.dismiss();
        }
    }

    /**
     * The activity itself, kept so inner classes and the static dialog helper can reach it.
     */
    public final Context context = this;

    /**
     * userId and userToken stay null if reading the stored user throws; the list request is then
     * still sent with them.
     */
    public String userId, userToken, deviceId;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;

    /**
     * The complaint URL; onCreate sets both before any request reads them.
     */
    public static String RECHARGE_REPORT_TYPE = "";
    /**
     * Static, so it is shared by every instance of this activity; each onCreate rewrites it.
     */
    public static String reportUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rechargereport);

        ActionBar actionBar = this.getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, so this line assumes
        // the theme provides one.
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("RECHARGE REPORT");

        reportUrl = getResources().getString(R.string.domain_name) + "Android/RechargeList";
        RECHARGE_REPORT_TYPE = getResources().getString(R.string.domain_name) + "Android/Compliant";

        // The ViewModel is scoped to this activity. Any exception from fetchReport is swallowed
        // and leaves the credentials null.
        ReportViewModel reportViewModel = new ViewModelProvider(this).get(ReportViewModel.class);
        try {
            UserDetails user = reportViewModel.fetchReport();
            userId = user.c;
            userToken = user.d;
        } catch (Exception ex) {
        }
        // Sent as the request's device field.
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        progressBar = (ProgressBar) findViewById(R.id.progressBar_RechargeReport);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView_RechargeReport);

        TextInputEditText searchInput = (TextInputEditText) findViewById(R.id.textInputEditText_RechargeReport_Search);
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

        // Shown before sending; the handler and the error listener both hide it, so every outcome
        // clears it.
        setLoading(true);
        // Nine empty strings fill the fields that submitCompliant supplies. The dialog argument is
        // null because no form is open.
        Request request = new ReportRequest(this, Request.Method.POST, reportUrl, new RechargeReportHandler(this, null), new ReportErrorListener(null),
                userId, userToken, deviceId, "", "", "", "", "", "", "", "", "");
        // The first attempt times out after 30000 ms, with one retry. With Volley's default
        // backoff multiplier of 1 the timeout doubles, so the retry waits up to 60000 ms before
        // the error listener runs.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Each request gets a newly created and started queue with its own dispatcher threads.
        Volley.newRequestQueue(context).add(request);
    }

    /**
     * Sends a complaint about a listed recharge to url; the reply closes the complaint form.
     */
    public void submitCompliant(String username, String password, String androidId, String mobileNumber, String amount, String pinNumber, String operatorName, String circleName, String rechargeType, String requestType, String rechargeId, String compliantMessage, String url, AlertDialog dialog) {
        // The handler and the error listener both receive dialog, so the form closes after a reply
        // or after a failure, whichever comes.
        Request request = new ReportRequest(this, Request.Method.POST, url, new RechargeReportHandler(this, dialog), new ReportErrorListener(dialog),
                username, password, androidId, mobileNumber, amount, pinNumber, operatorName, circleName, rechargeType, requestType, rechargeId, compliantMessage);
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(context).add(request);
    }

    /**
     * Builds the shared response dialog: the title bar is red for errors and the primary colour
     * otherwise. DialogHelper shows it with the message, and its OK button gets a
     * RechargeReportDismissListener holding the new dialog.
     */
    public static void showResponseDialog(RechargeReportActivity activity, String title, String message, boolean isError) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
        View view = LayoutInflater.from(activity.context).inflate(R.layout.responsedialog, null);
        RelativeLayout titleBackground = view.findViewById(R.id.titleback);
        titleBackground.setBackgroundColor(activity.getResources().getColor(isError ? R.color.colorRed : R.color.colorPrimary));
        ((TextView) view.findViewById(R.id.textView_ResponseTitle)).setText(title);
        AlertDialog dialog = DialogHelper.showDialog((TextView) view.findViewById(R.id.textView_ResponseMessage), message, builder, view, false);
        ((MaterialButton) view.findViewById(R.id.button_ok)).setOnClickListener(new RechargeReportDismissListener(activity, dialog));
    }

    public final void setLoading(boolean isLoading) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem page) {
        // The action-bar Up arrow closes this screen and returns to whatever started it.
        if (page.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(page);
    }
}
