/*
 * Runs the DTH recharge screen. onCreate fills the operator spinner from the stored DTH menus
 * behind a "Select Operator" placeholder and wires the form; every server call then goes through
 * Volley with a 30-second timeout and one retry. Each request first calls setLoading(true), which
 * swaps the three form buttons for the progress bar. The request, listener and handler classes are
 * given the activity itself and reach back into its public fields and dialog views, which is why
 * so much state here is public. submitRecharge covers the CONFIRM step, the PIN-driven RECHARGE
 * step and the recharge list, which differ only in the strings and URL passed.
 */
package com.cloud.sirimultirecharge;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

import app.recharge.DialogHelper;
import app.recharge.DthErrorCallback;
import app.recharge.DthOperatorRequest;
import app.recharge.DthPlanResultCallback;
import app.recharge.DthRechargeErrorHandler;
import app.recharge.DthRechargeErrorListener;
import app.recharge.DthPlanRequest;
import app.recharge.DthRechargeSubmitRequest;
import app.recharge.DthRechargeResponseListener;
import app.recharge.DthResetListener;
import app.recharge.InputHelper;
import app.recharge.OperatorViewModel;
import app.recharge.OperatorItem;
import app.recharge.ReportViewModel;
import app.recharge.UserDetails;

/**
 * DTH recharge: leaving the subscriber field looks up its operator and best offer, Plans asks for
 * the operator's plans, Submit asks the server to CONFIRM and the confirmation dialog's PIN sends
 * the RECHARGE. Cancel clears the form and loads the DTH recharge list.
 */
public class DTHRechargeActivity extends AppCompatActivity {

    /**
     * The activity itself as a Context, so the static helpers and the listener classes can build
     * dialogs and inflaters from activity.context.
     */
    public final Context context = this;
    public ReportViewModel reportViewModel;
    public OperatorViewModel operatorViewModel;
    /**
     * Read once in onCreate. userId and sessionToken stay null if fetchReport throws, and every
     * request still carries them. androidId is the device's Settings.Secure.ANDROID_ID.
     */
    public String userId, sessionToken, androidId;
    public String operatorName = "", bestOffer = "", planResponse = "";
    public Spinner operatorSpinner;
    /**
     * Position 0 is always the "Select Operator" placeholder, so spinner entry n is the (n-1)th
     * DTH menu returned by searchMenus. Plans and Submit reject the placeholder by comparing its
     * text.
     */
    public List<String> operatorList = new ArrayList<>();
    public TextInputEditText customerIdInput, amountInput, pinInput;
    public TextInputLayout pinLayout;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    // The form's own buttons. submitButton and cancelButton hold the confirmation dialog's
    // buttons, which DthRechargeResponseHandler stores there.
    public MaterialButton planButton, formSubmitButton, formCancelButton;
    // confirmation dialog views, set by DthRechargeResponseHandler
    public TextView mobileNumberView, operatorNameView, amountView;
    public MaterialButton submitButton, cancelButton;
    // response dialog views
    public RelativeLayout titleBackground;
    public TextView responseTitle, responseMessage;
    public MaterialButton okButton;

    /**
     * Static and rebuilt by every onCreate from R.string.domain_name plus a fixed path, so they
     * hold empty strings until the first onCreate has run.
     */
    public static String apiUrl = "", compliantType = "", operatorNameUrl = "", planListUrl = "", rechargeListUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dthrecharge);
        // Assumes the theme supplies an action bar, because getSupportActionBar() is dereferenced
        // directly. The up arrow is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("DTH RECHARGE");

        apiUrl = getResources().getString(R.string.domain_name) + "Android/Recharge";
        compliantType = getResources().getString(R.string.domain_name) + "Android/Compliant";
        operatorNameUrl = getResources().getString(R.string.domain_name) + "Android/GetOperatorName";
        planListUrl = getResources().getString(R.string.domain_name) + "Android/PlanList";
        rechargeListUrl = getResources().getString(R.string.domain_name) + "Android/RechargeList";

        reportViewModel = new ViewModelProvider(this).get(ReportViewModel.class);
        operatorViewModel = new ViewModelProvider(this).get(OperatorViewModel.class);
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Any failure loading the stored user is swallowed, leaving userId and sessionToken null
        // rather than stopping the screen.
        try {
            UserDetails userDetails = reportViewModel.fetchReport();
            userId = userDetails.c;
            sessionToken = userDetails.d;
        } catch (Exception ex) {}

        // Added before the menus so it sits at position 0, which is the spinner's default
        // selection and the one Cancel returns to.
        operatorList.add("Select Operator");
        // If the menu lookup throws, the spinner keeps only the placeholder and neither Plans nor
        // Submit can pass validation.
        try {
            List<OperatorItem> operators = operatorViewModel.searchMenus("DTH");
            for (int i = 0; i < operators.size(); i++) {
                operatorList.add(operators.get(i).name);
            }
        } catch (Exception ex) {}

        operatorSpinner = findViewById(R.id.spinner_DTHRecharge_Operator);
        operatorSpinner.setAdapter(new ArrayAdapter<String>(context, R.layout.simple_spinner_dropdown_item, operatorList));
        customerIdInput = findViewById(R.id.textInputEditText_DTHRecharge_CustomerID);
        amountInput = findViewById(R.id.textInputEditText_DTHRecharge_Amount);
        progressBar = findViewById(R.id.progressBar_DTHRecharge);
        planButton = findViewById(R.id.button_DTHRecharge_PlanInfo);
        formSubmitButton = findViewById(R.id.button_DTHRecharge_Submit);
        formCancelButton = findViewById(R.id.button_DTHRecharge_Cancel);
        recyclerView = findViewById(R.id.recyclerView_DTHRecharge);

        // onFocusChange runs both when the field gains focus and when it loses it. Only losing
        // focus with a non-empty trimmed subscriber ID sends the operator lookup, so passing
        // through an empty field sends nothing, while every departure from a filled field sends
        // another lookup.
        customerIdInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String number = InputHelper.getTrimmedText(customerIdInput);
                if (!hasFocus && number.length() != 0) {
                    setLoading(true);
                    Request request = new DthOperatorRequest(DTHRechargeActivity.this, Request.Method.POST, operatorNameUrl, new DthRechargeResponseListener(DTHRechargeActivity.this), new DthRechargeErrorListener(DTHRechargeActivity.this), userId, sessionToken, androidId, number);
                    // 30 000 ms timeout with one retry. DEFAULT_BACKOFF_MULT is 1, so the retry's
                    // timeout grows to 60 000 ms, and a silent server is given roughly 90 s in
                    // total before the error listener runs. Every request on this screen uses the
                    // same policy.
                    request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    // Each request gets a newly created RequestQueue rather than a shared one.
                    Volley.newRequestQueue(context).add(request);
                }
            }
        });

        planButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = InputHelper.getTrimmedText(customerIdInput);
                // Never null, since the adapter always holds at least the placeholder.
                String operator = operatorSpinner.getSelectedItem().toString();
                // The checks don't short-circuit, so an empty ID and an unselected operator are
                // both reported from one tap.
                boolean error = false;
                if (number.length() == 0) {
                    customerIdInput.setError("Subscriber ID Required");
                    error = true;
                }
                if (operator.equals("Select Operator")) {
                    Toast.makeText(context, "Select Operator", Toast.LENGTH_LONG).show();
                    error = true;
                }
                if (!error) {
                    setLoading(true);
                    // Sends the operator as its spinner text. The answer goes to
                    // DthPlanResultCallback and failures go to DthRechargeErrorHandler, which is a
                    // different pair from the lookup's listeners.
                    Request request = new DthPlanRequest(DTHRechargeActivity.this, Request.Method.POST, planListUrl, new DthPlanResultCallback(DTHRechargeActivity.this), new DthRechargeErrorHandler(DTHRechargeActivity.this), userId, sessionToken, androidId, number, operator);
                    request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    Volley.newRequestQueue(context).add(request);
                }
            }
        });

        formSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = InputHelper.getTrimmedText(customerIdInput);
                String amount = InputHelper.getTrimmedText(amountInput);
                String operator = operatorSpinner.getSelectedItem().toString();
                // As with Plans, every check runs, so all missing inputs are flagged together. The
                // amount is only checked for being non-empty.
                boolean error = false;
                if (number.length() == 0) {
                    customerIdInput.setError("Subscriber ID Required");
                    error = true;
                }
                if (amount.length() == 0) {
                    amountInput.setError("Amount Required");
                    error = true;
                }
                if (operator.equals("Select Operator")) {
                    Toast.makeText(context, "Select Operator", Toast.LENGTH_LONG).show();
                    error = true;
                }
                if (!error) {
                    // Mapped by position: number is mobileNumber, pin and circleName are empty,
                    // rechargeType is "RECHARGE" and requestType is "CONFIRM". No dialog is
                    // passed, since none is open yet.
                    submitRecharge(DTHRechargeActivity.this, userId, sessionToken, androidId, number, amount, "", operator, "", "RECHARGE", "CONFIRM", "", "", apiUrl, null);
                }
            }
        });

        formCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customerIdInput.setText("");
                amountInput.setText("");
                customerIdInput.setError(null);
                amountInput.setError(null);
                // Returning to position 0 puts the placeholder back, so the next Plans or Submit
                // needs an operator chosen again.
                operatorSpinner.setSelection(0, true);
                // With every string empty and rechargeListUrl as the target, the same request path
                // fetches the DTH recharge list instead of recharging.
                submitRecharge(DTHRechargeActivity.this, userId, sessionToken, androidId, "", "", "", "", "", "", "", "", "", rechargeListUrl, null);
            }
        });
    }

    /** A plan picked on DTHPlanActivity comes back as "result", its amount with the rupee sign. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled, so backing out of the plan list leaves
        // the amount as it was.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Strips the rupee sign, so "₹299" becomes "299". On RESULT_OK, data must carry a
            // "result" extra, because it is dereferenced directly.
            amountInput.setText(data.getStringExtra("result").replace("\u20B9", ""));
            amountInput.setError(null);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            try { finish(); } catch (Exception ex) {}
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called with true before every request so that a second tap can't queue another request;
     * false shows the buttons again.
     */
    public final void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        planButton.setVisibility(loading ? View.GONE : View.VISIBLE);
        formSubmitButton.setVisibility(loading ? View.GONE : View.VISIBLE);
        formCancelButton.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    /**
     * Recharge (CONFIRM, RECHARGE), recharge list and complaint requests; the twelve strings are
     * DthRechargeSubmitRequest's. The dialog, when given, is closed once the answer arrives.
     */
    public static void submitRecharge(DTHRechargeActivity activity, String username, String password, String androidId, String mobileNumber, String amount, String pin, String operatorName, String circleName, String rechargeType, String requestType, String rechargeId, String complaintMessage, String url, AlertDialog dialog) {
        activity.setLoading(true);
        // The strings after url go to DthRechargeSubmitRequest in exactly this method's parameter
        // order, so callers must keep the twelve values in that order.
        Request request = new DthRechargeSubmitRequest(activity, Request.Method.POST, url, new DthRechargeResponseHandler(activity, username, password, androidId, dialog), new DthErrorCallback(activity, dialog),
                username, password, androidId, mobileNumber, amount, pin, operatorName, circleName, rechargeType, requestType, rechargeId, complaintMessage);
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(activity).add(request);
    }

    /** OK clears the form after a success (DthResetListener). */
    public static void showMessage(DTHRechargeActivity activity, String title, String message, boolean isError) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
        View view = LayoutInflater.from(activity.context).inflate(R.layout.responsedialog, null);
        // Every call re-inflates the dialog and overwrites these activity fields, so they always
        // refer to the most recent result dialog.
        activity.titleBackground = view.findViewById(R.id.titleback);
        activity.responseTitle = view.findViewById(R.id.textView_ResponseTitle);
        activity.responseMessage = view.findViewById(R.id.textView_ResponseMessage);
        activity.okButton = view.findViewById(R.id.button_ok);
        // Red title bar for errors, the primary colour otherwise.
        activity.titleBackground.setBackgroundColor(activity.getResources().getColor(isError ? R.color.colorRed : R.color.colorPrimary));
        activity.responseTitle.setText(title);
        AlertDialog dialog = DialogHelper.showDialog(activity.responseMessage, message, builder, view, false);
        // isError travels with the dialog so the listener can tell a success from a failure.
        activity.okButton.setOnClickListener(new DthResetListener(activity, isError, dialog));
    }

    /**
     * Shows RechargeReportItem rows as rechargereportlayout cards. Tapping a card hands this
     * adapter and the row's position to DthRechargeDetailsClickListener.
     */
    public class DthRechargeAdapter extends RecyclerView.Adapter {
        public final DTHRechargeActivity activity = DTHRechargeActivity.this;
        public Context context;
        public List<RechargeReportItem> items;
        /**
         * -1 means no row is selected; nothing in this adapter changes the value.
         */
        public int selectedPosition = -1;

        public DthRechargeAdapter(Context context, List<RechargeReportItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            // items must not be null; an empty list shows no rows.
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RechargeViewHolder(LayoutInflater.from(context).inflate(R.layout.rechargereportlayout, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            RechargeViewHolder holder = (RechargeViewHolder) viewHolder;
            RechargeReportItem item = items.get(position);
            holder.dateView.setText(item.getSDate());
            holder.sentTimeView.setText(item.getSTime());
            holder.receivedTimeView.setText(item.getRTime());
            holder.mobileNumberView.setText(item.getMobileNumber());
            holder.transactionIdView.setText(item.getOperatorTransactionID());
            // Upper-cased before comparing, so "Success" and "success" both give colorSuccess.
            // Anything other than SUCCESS, FAILURE or SUSPENSE, such as "PENDING" or an empty
            // string, falls through to colorPending. A null status would throw here.
            String status = item.getStatus().toUpperCase();
            int colour = status.equals("SUCCESS") ? R.color.colorSuccess : status.equals("FAILURE") ? R.color.colorFailure
                    : status.equals("SUSPENSE") ? R.color.colorSuspense : R.color.colorPending;
            holder.statusView.setTextColor(getResources().getColor(R.color.colorWhite));
            holder.statusView.setBackgroundColor(getResources().getColor(colour));
            holder.card.setStrokeColor(getResources().getColor(colour));
            // The displayed status keeps the server's casing, padded with one space on each side.
            holder.statusView.setText(" " + item.getStatus() + " ");
            holder.amountView.setText(String.valueOf(item.getAmount()));
            holder.userBalanceView.setText(String.valueOf(item.getUserBalance()));
            holder.balanceTypeView.setText(item.isDMR() ? " DMR " : " NORMAL ");
            // Glide loads the logo asynchronously. On a recycled view it replaces the pending load
            // left by the earlier row for that ImageView.
            Glide.with(DTHRechargeActivity.this.context).load(item.getOperatorImageURL()).into(holder.operatorLogo);
            // A fresh listener per bind captures the position that is current at bind time.
            holder.card.setOnClickListener(new DthRechargeDetailsClickListener(this, position));
        }

        public class RechargeViewHolder extends RecyclerView.ViewHolder {
            public ImageView operatorLogo;
            public MaterialTextView dateView, sentTimeView, receivedTimeView, mobileNumberView, transactionIdView, statusView, amountView, userBalanceView, balanceTypeView;
            public MaterialCardView card;

            /**
             * Finds every view once per inflated card, so onBindViewHolder only has to assign
             * values.
             */
            public RechargeViewHolder(View v) {
                super(v);
                operatorLogo = v.findViewById(R.id.imageView_RechargeReportLayout_Operator);
                dateView = v.findViewById(R.id.textView_RechargeReportLayout_DateV);
                sentTimeView = v.findViewById(R.id.textView_RechargeReportLayout_STimeV);
                receivedTimeView = v.findViewById(R.id.textView_RechargeReportLayout_RTimeV);
                mobileNumberView = v.findViewById(R.id.textView_RechargeReportLayout_MobileNumberV);
                transactionIdView = v.findViewById(R.id.textView_RechargeReportLayout_TransactionIDV);
                statusView = v.findViewById(R.id.textView_RechargeReportLayout_StatusV);
                amountView = v.findViewById(R.id.textView_RechargeReportLayout_AmountV);
                userBalanceView = v.findViewById(R.id.textView_RechargeReportLayout_UserBalanceV);
                balanceTypeView = v.findViewById(R.id.textView_RechargeReportLayout_BalanceTypeV);
                card = v.findViewById(R.id.cardView_RechargeReportLayout_ID);
            }
        }
    }

    /** Label and value rows (R.layout.listviewrow) of a recharge's details dialog. */
    public class RechargeDetailsAdapter extends ArrayAdapter<String> {
        /**
         * labels is also handed to ArrayAdapter, so the row count is labels.size(). values needs
         * at least that many entries, or getView throws IndexOutOfBoundsException.
         */
        public List<String> labels, values;

        public RechargeDetailsAdapter(Context context, int layout, List<String> labels, List<String> values) {
            super(context, layout, labels);
            this.labels = labels;
            this.values = values;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Row i pairs labels[i] with values[i]; a new row is inflated on each call.
            View row = getLayoutInflater().inflate(R.layout.listviewrow, parent, false);
            ((TextView) row.findViewById(R.id.textView_ColumnHeader)).setText(labels.get(position));
            ((TextView) row.findViewById(R.id.textView_ColumnValue)).setText(values.get(position));
            return row;
        }
    }
}
