/*
 * Builds the fund request form. Users from UserViewModel fill the user spinner, and picking one
 * posts to the user-details endpoint so that user's banks can be listed. Submit checks the user,
 * bank, amount and reference, then posts the request. Every server call goes through
 * submitPaymentRequest, which differs only in its URL and in which arguments are non-empty, and
 * each reply goes to a PaymentRequestResponseHandler bound to the chosen user id. The request list
 * is fetched once at the end of onCreate. setLoading hides Submit while a call is pending.
 */
package com.cloud.sirimultirecharge;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.recharge.DialogHelper;
import app.recharge.InputHelper;
import app.recharge.PaymentRequestErrorListener;
import app.recharge.PaymentRequestRequest;
import app.recharge.PaymentRequestResetListener;
import app.recharge.PaymentRequestUser;
import app.recharge.ReportViewModel;
import app.recharge.UserDetails;
import app.recharge.UserViewModel;

/**
 * Sends a fund request to a user above the logged-in one, naming the bank, mode and reference of
 * the deposit, and lists the requests.
 */
public class PaymentRequestActivity extends AppCompatActivity {
    /**
     * The activity itself, kept as a field so inner listeners and the static helpers can reach a
     * Context through an activity reference.
     */
    public final Context context = this;
    public Spinner userSpinner, bankSpinner, paymentModeSpinner, transferTypeSpinner;
    public TextInputEditText amountInput, referenceInput, remarksInput;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public MaterialButton submitButton;
    /**
     * Starts as an empty list, so the label loop and the isEmpty check still work when the
     * view-model lookup fails. Spinner positions index straight into this list.
     */
    public List<PaymentRequestUser> users = new ArrayList<>();
    /**
     * The credentials and device id sent with every call. userName and password stay null if the
     * lookup in onCreate throws.
     */
    public String userName, password, androidId;
    /**
     * Filled in onCreate from the domain_name resource. They stay empty until then.
     */
    public String paymentRequestUrl = "", userDetailsUrl = "";
    /** The request list's URL, where the reply to a sent request chains. */
    public static String requestType = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_request);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("PAYMENT REQUEST");
        paymentRequestUrl = getResources().getString(R.string.domain_name) + "Android/PaymentRequest";
        userDetailsUrl = getResources().getString(R.string.domain_name) + "Android/PaymentRequestUserDetails";
        requestType = getResources().getString(R.string.domain_name) + "Android/PaymentRequestList";
        // The device's ANDROID_ID, passed as the androidId argument of every request this screen
        // sends.
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // The credentials are read before the user list. An exception anywhere in this block
        // leaves the values not yet set at their defaults: null credentials and an empty users
        // list.
        try {
            UserDetails user = new ViewModelProvider(this).get(ReportViewModel.class).fetchReport();
            userName = user.c;
            password = user.d;
            users = new ViewModelProvider(this).get(UserViewModel.class).getAll();
        } catch (Exception e) {
        }
        userSpinner = findViewById(R.id.spinner_PaymentRequest_User);
        bankSpinner = findViewById(R.id.spinner_PaymentRequest_Bank);
        paymentModeSpinner = findViewById(R.id.spinner_PaymentRequest_PaymentMode);
        transferTypeSpinner = findViewById(R.id.spinner_PaymentRequest_TransferType);
        amountInput = findViewById(R.id.textInputEditText_PaymentRequest_Amount);
        referenceInput = findViewById(R.id.textInputEditText_PaymentRequest_Reference);
        remarksInput = findViewById(R.id.textInputEditText_PaymentRequest_Remarks);
        progressBar = findViewById(R.id.progressBar_PaymentRequest);
        submitButton = findViewById(R.id.button_PaymentRequest_Submit);
        recyclerView = findViewById(R.id.recyclerView_PaymentRequest);
        // Each label is the name and the user id joined by " - ", built in the same order as
        // users, so spinner position i maps to users.get(i).
        List<String> userNames = new ArrayList<>();
        for (PaymentRequestUser user : users) {
            userNames.add(user.name + " - " + user.userId);
        }
        setItems(userSpinner, userNames);
        // The selected label is sent verbatim as modesOfPayment.
        setItems(paymentModeSpinner, Arrays.asList("NEFT", "IMPS", "RTGS", "UPI", "CASH DEPOSIT"));
        // Position 1, DMR, becomes the dmr argument "true" at submit time; NORMAL gives "false".
        setItems(transferTypeSpinner, Arrays.asList("NORMAL", "DMR"));
        // The chosen user's bank list (FBankList) fills the bank spinner.
        userSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A details lookup: only the user id and the details URL are filled, and every
                // other field is an empty string. Android also fires this for the spinner's
                // initial selection, so the first user's banks are requested without a tap.
                submitPaymentRequest(PaymentRequestActivity.this, userName, password, androidId,
                        users.get(position).userId, "", "", "", "", "", "", userDetailsUrl);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amount = InputHelper.getTrimmedText(amountInput);
                String reference = InputHelper.getTrimmedText(referenceInput);
                // Checked first because both users.get and
                // bankSpinner.getSelectedItem().toString() below need a non-empty user list and a
                // selected bank.
                if (users.isEmpty() || bankSpinner.getSelectedItem() == null) {
                    showMessage(PaymentRequestActivity.this, "PAYREQ RESPONSE", "Select the user and the bank", true);
                } else if (amount.length() == 0) {
                    amountInput.setError("Amount Required");
                } else if (reference.length() == 0) {
                    referenceInput.setError("Reference Number Required");
                } else {
                    // A real submission to paymentRequestUrl. The user id comes from the spinner
                    // position, and the bank and mode are sent as their spinner labels.
                    // toBankDetails is passed empty.
                    submitPaymentRequest(PaymentRequestActivity.this, userName, password, androidId,
                            users.get(userSpinner.getSelectedItemPosition()).userId,
                            transferTypeSpinner.getSelectedItemPosition() == 1 ? "true" : "false", amount,
                            bankSpinner.getSelectedItem().toString(), paymentModeSpinner.getSelectedItem().toString(),
                            "", reference, paymentRequestUrl);
                }
            }
        });
        // Fetches the request list once at startup; only the credentials and the device id are
        // filled.
        submitPaymentRequest(this, userName, password, androidId, "", "", "", "", "", "", "", requestType);
    }

    /**
     * Uses the circlerow layout for the closed spinner and simple_spinner_dropdown_item for the
     * open list.
     */
    private void setItems(Spinner spinner, List<String> items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.circlerow, items);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /**
     * Shows the progress bar, then posts one request with a fresh response handler and error
     * listener tied to this activity. The url alone decides which endpoint is hit; empty strings
     * fill the fields that call does not use.
     */
    public static void submitPaymentRequest(PaymentRequestActivity activity, String username, String password,
                                            String androidId, String userId, String dmr, String amount,
                                            String fromBankDetails, String modesOfPayment, String toBankDetails,
                                            String referenceNumber, String url) {
        activity.setLoading(true);
        Request<String> request = new PaymentRequestRequest(activity, Request.Method.POST, url,
                new PaymentRequestResponseHandler(activity, username, password, androidId, userId),
                new PaymentRequestErrorListener(activity), username, password, androidId, userId, dmr, amount,
                fromBankDetails, modesOfPayment, toBankDetails, referenceNumber);
        // Volley waits 30 s for the first attempt. The retry timeout grows by the default
        // multiplier of 1 to 60 s, so up to about 90 s can pass before the error listener runs.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(activity.context).add(request);
    }

    /**
     * Shows the progress bar and the Submit button opposite each other, so the form cannot be
     * resubmitted while a call is pending.
     */
    public final void setLoading(boolean isLoading) {
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        submitButton.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    /** Red title for errors; OK on a success clears the form. */
    public static void showMessage(PaymentRequestActivity activity, String title, String message, boolean isError) {
        // Inflated with a null parent because the view becomes the content of an AlertDialog.
        View view = LayoutInflater.from(activity.context).inflate(R.layout.responsedialog, null);
        view.findViewById(R.id.titleback).setBackgroundColor(activity.getResources().getColor(isError ? R.color.colorRed : R.color.colorPrimary));
        ((TextView) view.findViewById(R.id.textView_ResponseTitle)).setText(title);
        AlertDialog dialog = DialogHelper.showDialog((TextView) view.findViewById(R.id.textView_ResponseMessage), message,
                new AlertDialog.Builder(activity.context), view, false);
        // The listener gets isError and the dialog, so one click on OK can both react to the
        // outcome and close the dialog.
        view.findViewById(R.id.button_ok).setOnClickListener(new PaymentRequestResetListener(activity, isError, dialog));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow finishes this screen like back; other items go to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** One row per request; a tapped row is highlighted. */
    public class PaymentRequestAdapter extends RecyclerView.Adapter<PaymentRequestAdapter.RequestViewHolder> {
        /**
         * -1 means no row is highlighted. The click listener gets this adapter and the row
         * position.
         */
        public int selectedPosition = -1;
        public Context context;
        public List<PaymentRequestReportItem> items;

        public PaymentRequestAdapter(Context context, List<PaymentRequestReportItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public RequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RequestViewHolder(LayoutInflater.from(context).inflate(R.layout.circlerow, parent, false));
        }

        @Override
        public void onBindViewHolder(RequestViewHolder holder, int position) {
            PaymentRequestReportItem item = items.get(position);
            // Example: an amount of 500 prints as ₹500.00 through %.2f. String.format uses the
            // default locale, so the decimal separator follows it.
            holder.detailsText.setText(item.getPDate() + " " + item.getPTime() + "  \u20B9" + String.format("%.2f", item.getAmount())
                    + " to " + item.getTUserID() + "\n" + item.getFBankDetails() + " " + item.getModesOfPayment() + " "
                    + item.getReferenceNumber() + "  " + item.getStatus());
            // Set on every bind because recycled rows would otherwise keep the pink of an earlier
            // selected row.
            holder.detailsText.setBackgroundColor(getResources().getColor(
                    position == selectedPosition ? R.color.colorLightPink : R.color.colorWhite));
            // A new listener per bind, capturing the position this row was bound at.
            holder.detailsText.setOnClickListener(new PaymentRequestItemClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class RequestViewHolder extends RecyclerView.ViewHolder {
            public TextView detailsText;

            public RequestViewHolder(View view) {
                super(view);
                // The circlerow root is cast to a TextView, so that layout must consist of a
                // single TextView.
                detailsText = (TextView) view;
            }
        }
    }
}
