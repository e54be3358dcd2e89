/*
 * Loads the logged-in user's fund requests from the PaymentRequestList endpoint once, in onCreate,
 * and shows them in a recycler view. ReportResponseHandler turns a SUCCESS reply into a
 * PaymentRequestReportAdapter. The search box then narrows that adapter through its filter, and
 * typing does nothing until the adapter exists. Tapping a card makes it the selected row, which
 * expands its details. Every failure ends in showResponseDialog with the progress bar hidden.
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
import android.view.animation.AnimationUtils;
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

import app.recharge.AlertDialogDismissListener;
import app.recharge.DialogHelper;
import app.recharge.ReportRequest;
import app.recharge.ReportViewModel;
import app.recharge.UserDetails;

/**
 * The user's fund requests; the search box narrows them by reference number and a tap opens a row's details.
 */
public class PaymentRequestReportActivity extends AppCompatActivity {

    /**
     * Shows filteredItems, which PaymentRequestReportFilter narrows from items. Only the row at
     * selectedPosition shows its details; PaymentRequestReportItemClickListener selects a row.
     */
    public class PaymentRequestReportAdapter extends RecyclerView.Adapter implements Filterable {
        /**
         * -1 keeps every detail section collapsed until a card is tapped.
         */
        public int selectedPosition = -1;
        public List<PaymentRequestReportItem> items;
        public List<PaymentRequestReportItem> filteredItems;

        public PaymentRequestReportAdapter(List<PaymentRequestReportItem> items) {
            this.items = items;
            // Both fields start as the same list, so before any search every item shows and
            // positions match items.
            this.filteredItems = items;
        }

        @Override
        public int getItemCount() {
            // Counts filteredItems, not items, so the positions given to onBindViewHolder index
            // the narrowed list.
            return filteredItems.size();
        }

        @Override
        public Filter getFilter() {
            // Returns a new filter on each call, each bound to this adapter.
            return new PaymentRequestReportFilter(this);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // An empty anonymous subclass because RecyclerView.ViewHolder is abstract. Row views
            // are looked up by id on every bind instead of being cached in the holder.
            return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.paymentrequestreportlayout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Reads filteredItems to match getItemCount.
            PaymentRequestReportItem item = filteredItems.get(position);
            View row = holder.itemView;
            ((TextView) row.findViewById(R.id.textView_PaymentRequestReportLayout_DateV)).setText(item.getPDate() + " " + item.getPTime());
            ((TextView) row.findViewById(R.id.textView_PaymentRequestReportLayout_BalanceTypeV)).setText(item.isDMR() ? " DMR " : " NORMAL ");
            ((TextView) row.findViewById(R.id.textView_PaymentRequestReportLayout_AmountV)).setText(String.valueOf(item.getAmount()));
            ((TextView) row.findViewById(R.id.textView_PaymentRequestReportLayout_StatusV)).setText(item.getStatus());
            ((TextView) row.findViewById(R.id.textView_PaymentRequestReportLayout_FUserIDV)).setText(item.getFUserID());
            ((TextView) row.findViewById(R.id.textView_PaymentRequestReportLayout_TUserIDV)).setText(item.getTUserID());
            ((TextView) row.findViewById(R.id.textView_PaymentRequestReportLayout_FBankDetailsV)).setText(item.getFBankDetails());
            ((TextView) row.findViewById(R.id.textView_PaymentRequestReportLayout_TBankDetailsV)).setText(item.getTBankDetails());
            ((TextView) row.findViewById(R.id.textView_PaymentRequestReportLayout_ModesOfPaymentV)).setText(item.getModesOfPayment());
            ((TextView) row.findViewById(R.id.textView_PaymentRequestReportLayout_ReferenceNumberV)).setText(item.getReferenceNumber());
            ((TextView) row.findViewById(R.id.textView_PaymentRequestReportLayout_RemarksV)).setText(item.getRemarks());

            View expandLayout = row.findViewById(R.id.relativeLayout_PaymentRequestReportLayout_Expand);
            // Set on every bind because a recycled view may still show the expanded section of
            // another row.
            expandLayout.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
            // The animation plays whenever the selected row is bound, including when it scrolls
            // back into view.
            if (selectedPosition == position)
                expandLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_down));
            // The whole card takes the click, with the row's position in the filtered list.
            row.findViewById(R.id.cardview_PaymentRequestReportLayout_id).setOnClickListener(new PaymentRequestReportItemClickListener(this, position));
        }
    }

    /**
     * Fills the list from PaymentRequestsList; any other status shows the server's message.
     */
    public class ReportResponseHandler implements Response.Listener {
        @Override
        public void onResponse(Object response) {
            try {
                // The cast expects the request to deliver a String body. Text that is not JSON, or
                // a reply without Status, ends in the outer catch with EX003.
                JSONObject jsonObject = new JSONObject((String) response);
                if (jsonObject.getString("Status").equals("SUCCESS")) {
                    try {
                        // A missing PaymentRequestsList, or an entry Gson cannot map, gives EX002.
                        // The element type comes from PaymentRequestReportListToken.
                        List<PaymentRequestReportItem> items = new Gson().fromJson(jsonObject.getJSONArray("PaymentRequestsList").toString(), new PaymentRequestReportListToken(this).getType());
                        recyclerView.setLayoutManager(new LinearLayoutManager(context));
                        // A new adapter with the full list replaces any earlier one. Search text
                        // typed before the reply arrives is not applied to this list until the
                        // text changes again.
                        recyclerView.setAdapter(new PaymentRequestReportAdapter(items));
                    } catch (Exception exception) {
                        showResponseDialog(PaymentRequestReportActivity.this, "ERROR", "Error Occured EX002", true);
                    }
                } else {
                    showResponseDialog(PaymentRequestReportActivity.this, "PAYMENT REQUEST REPORT", jsonObject.getString("StatusDescription"), true);
                }
            } catch (Exception ex) {
                showResponseDialog(PaymentRequestReportActivity.this, "ERROR", "Error Occured EX003", true);
            }
            // Reached on every path, including both error dialogs.
            setLoading(false);
        }
    }

    public final Context context = this;

    public ProgressBar progressBar;
    public RecyclerView recyclerView;

    /**
     * Static, and set in onCreate before the request is built.
     */
    public static String reportUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paymentrequestreport);

        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("PAYMENT REQUEST REPORT");

        reportUrl = getResources().getString(R.string.domain_name) + "Android/PaymentRequestList";

        // Both stay null if the view-model lookup throws, and the request is then built with those
        // nulls.
        String userId = null, userToken = null;
        try {
            UserDetails user = new ViewModelProvider(this).get(ReportViewModel.class).fetchReport();
            userId = user.c;
            userToken = user.d;
        } catch (Exception ex) {
        }
        // The device's ANDROID_ID, sent as the third identifier of the report request.
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        progressBar = (ProgressBar) findViewById(R.id.progressBar_PaymentRequestReport);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView_PaymentRequestReport);

        TextInputEditText searchInput = (TextInputEditText) findViewById(R.id.textInputEditText_PaymentRequestReport_Search);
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

        // Shown before the request is queued and hidden by either the response handler or the
        // error listener.
        setLoading(true);
        // After the user id, token and device id, the nine remaining ReportRequest arguments are
        // all empty strings.
        Request request = new ReportRequest(this, Request.Method.POST, reportUrl, new ReportResponseHandler(), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors and timeouts take this path with code EX004.
                showResponseDialog(PaymentRequestReportActivity.this, "ERROR", "Error Occured EX004", true);
                setLoading(false);
            }
        }, userId, userToken, deviceId, "", "", "", "", "", "", "", "", "");
        // The first attempt waits 30 s and the single retry waits 60 s under the default
        // multiplier of 1, so an error can take about 90 s to show.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(context).add(request);
    }

    /**
     * Builds the same dialog as the request form, but here OK only dismisses it through
     * AlertDialogDismissListener. isError changes nothing but the title colour.
     */
    public static void showResponseDialog(PaymentRequestReportActivity activity, String title, String message, boolean isError) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
        View view = LayoutInflater.from(activity.context).inflate(R.layout.responsedialog, null);
        RelativeLayout titleBackground = view.findViewById(R.id.titleback);
        titleBackground.setBackgroundColor(activity.getResources().getColor(isError ? R.color.colorRed : R.color.colorPrimary));
        ((TextView) view.findViewById(R.id.textView_ResponseTitle)).setText(title);
        AlertDialog dialog = DialogHelper.showDialog((TextView) view.findViewById(R.id.textView_ResponseMessage), message, builder, view, false);
        ((MaterialButton) view.findViewById(R.id.button_ok)).setOnClickListener(new AlertDialogDismissListener(activity, dialog));
    }

    public final void setLoading(boolean isLoading) {
        // Only the progress bar is toggled; this screen has no submit button to hide.
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem page) {
        // The up arrow finishes this screen like back; other items go to the default handling.
        if (page.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(page);
    }
}
