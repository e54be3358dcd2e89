/*
 * Drives the mobile recharge screen. onCreate fills the operator and circle spinners from view
 * models, wires the number field and the Plans, ROffer and Submit buttons, then immediately posts
 * a RECHARGELIST request. Every network call goes through send, which shows the progress bar and
 * queues a Volley request with a 30 s timeout and one retry. The reply listeners are handed this
 * activity, and the static helpers take it as their first argument to open MobilePlanActivity or
 * show a result dialog. The chosen plan returns through onActivityResult under request code 1, and
 * the inner adapters render the recharge list and a header/value details list.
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
import android.widget.RadioButton;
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

import java.util.ArrayList;
import java.util.List;

import app.recharge.CircleViewModel;
import app.recharge.DialogHelper;
import app.recharge.IdAndName;
import app.recharge.InputHelper;
import app.recharge.OperatorViewModel;
import app.recharge.MobilePlanResponseListener;
import app.recharge.MobileRechargeErrorHandler;
import app.recharge.MobileOperatorErrorListener;
import app.recharge.MobileRechargeErrorListener2;
import app.recharge.MobileOfferErrorListener;
import app.recharge.MobilePlanRequest;
import app.recharge.MobileOperatorRequest;
import app.recharge.MobileOfferRequest;
import app.recharge.MobileOperatorResponseListener;
import app.recharge.MobileOfferResponseListener;
import app.recharge.OperatorItem;
import app.recharge.RechargeRequest;
import app.recharge.ReportViewModel;
import app.recharge.ResetFormClickListener;
import app.recharge.UserDetails;

/**
 * Prepaid mobile recharge: the number's operator and circle are looked up when the number field
 * loses focus, plans open MobilePlanActivity (a tapped plan fills the amount), and Submit sends a
 * CONFIRM whose dialog sends the RECHARGE. The list below shows the user's mobile recharges.
 */
public class MobileRechargeActivity extends AppCompatActivity {
    public final Context context = this;
    /**
     * These are static, so they are shared by all instances and overwritten each time onCreate
     * runs; they are empty until then. MOBILE_RECHARGE_TYPE holds the Android/Compliant endpoint
     * URL.
     */
    public static String rechargeUrl = "", rechargeListUrl = "", MOBILE_RECHARGE_TYPE = "", operatorNameUrl = "", planListUrl = "";
    public static final String TAG = "MobileRechargeActivity";

    public TextInputEditText mobileNumberInput, amountInput, pinInput;
    public TextInputLayout pinLayout;
    public Spinner operatorSpinner, circleSpinner;
    /**
     * Index 0 of each list is a placeholder label, which selected() treats as no choice made.
     */
    public List<String> operatorNames = new ArrayList<>(), circleNames = new ArrayList<>();
    public View rcLayout;
    public RadioButton prepaidRadio, postpaidRadio;
    // views of the confirm dialog, set by MobileRechargeResponseHandler
    public TextView mobileNumberView, operatorNameView, circleNameView, rechargeTypeView, amountView;
    public MaterialButton confirmButton, cancelButton;
    public MaterialButton submitButton, planButton, offerButton;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    /**
     * bestOffer starts empty, and showBestOffers treats that as nothing to show. planDetails,
     * offerDetails and lastResponse are only read here, by the helpers that build the plan
     * screen's extras.
     */
    public String operatorName = "", circleName = "", bestOffer = "", planDetails, offerDetails, lastResponse;
    /**
     * userId and userToken are sent as the username and password parameters of every request from
     * this screen.
     */
    public String userId, userToken, androidId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_recharge);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("MOBILE RECHARGE");

        String domain = getResources().getString(R.string.domain_name);
        // Every endpoint is the domain_name resource followed by a path, for example domain +
        // "Android/Recharge".
        rechargeUrl = domain + "Android/Recharge";
        rechargeListUrl = domain + "Android/RechargeList";
        MOBILE_RECHARGE_TYPE = domain + "Android/Compliant";
        operatorNameUrl = domain + "Android/GetOperatorName";
        planListUrl = domain + "Android/PlanList";

        // Providers scoped to this activity return the same view model instances across
        // configuration changes.
        ReportViewModel reportViewModel = new ViewModelProvider(this).get(ReportViewModel.class);
        OperatorViewModel operatorViewModel = new ViewModelProvider(this).get(OperatorViewModel.class);
        CircleViewModel circleViewModel = new ViewModelProvider(this).get(CircleViewModel.class);
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // The placeholders are added first so they stay at position 0, ahead of every operator and
        // circle name.
        operatorNames.add("Select Operator");
        circleNames.add("Select Circle");
        // If a lookup throws, the later ones are skipped, so the spinners can end up holding only
        // their placeholders and userId and userToken can stay null.
        try {
            UserDetails user = reportViewModel.fetchReport();
            userId = user.c;
            userToken = user.d;
            // Only the operators found under MOBILE are offered.
            for (OperatorItem operator : operatorViewModel.searchMenus("MOBILE"))
                operatorNames.add(operator.name);
            for (IdAndName circle : circleViewModel.getAll())
                circleNames.add(circle.name);
        } catch (Exception e) {
        }

        mobileNumberInput = findViewById(R.id.textInputEditText_MobileRecharge_MobileNumber);
        amountInput = findViewById(R.id.textInputEditText_MobileRecharge_Amount);
        operatorSpinner = findViewById(R.id.spinner_MobileRecharge_Operator);
        circleSpinner = findViewById(R.id.spinner_MobileRecharge_Circle);
        rcLayout = findViewById(R.id.linearLayout_MobileRecharge_RC);
        prepaidRadio = findViewById(R.id.radioButton_MobileRecharge_Prepaid);
        postpaidRadio = findViewById(R.id.radioButton_MobileRecharge_Postpaid);
        submitButton = findViewById(R.id.button_MobileRecharge_Submit);
        planButton = findViewById(R.id.button_MobileRecharge_Plans);
        offerButton = findViewById(R.id.button_MobileRecharge_ROffer);
        progressBar = findViewById(R.id.progressBar_MobileRecharge);
        recyclerView = findViewById(R.id.recyclerView_MobileRecharge);

        // Both spinners use the circlerow layout for the closed view and the simple dropdown
        // layout for their lists.
        ArrayAdapter<String> operatorAdapter = new ArrayAdapter<>(this, R.layout.circlerow, operatorNames);
        operatorAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        operatorSpinner.setAdapter(operatorAdapter);
        ArrayAdapter<String> circleAdapter = new ArrayAdapter<>(this, R.layout.circlerow, circleNames);
        circleAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        circleSpinner.setAdapter(circleAdapter);

        // the operator and circle of a number come from the server when the field is left
        mobileNumberInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Fires whenever the field loses focus with non-empty text. The raw, untrimmed
                // text is sent, and every such blur sends a new lookup.
                if (!hasFocus && !mobileNumberInput.getText().toString().equals("")) {
                    send(new MobileOperatorRequest(MobileRechargeActivity.this, Request.Method.POST, operatorNameUrl,
                            new MobileOperatorResponseListener(MobileRechargeActivity.this), new MobileOperatorErrorListener(MobileRechargeActivity.this),
                            userId, userToken, androidId, mobileNumberInput.getText().toString()));
                }
            }
        });

        planButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plans needs both an operator and a circle. The chosen operator's name is passed
                // to the response listener as well as to the request.
                if (selected()) {
                    String operator = operatorSpinner.getSelectedItem().toString();
                    send(new MobilePlanRequest(MobileRechargeActivity.this, Request.Method.POST, planListUrl,
                            new MobilePlanResponseListener(MobileRechargeActivity.this, operator), new MobileRechargeErrorListener2(MobileRechargeActivity.this),
                            userId, userToken, androidId, InputHelper.getTrimmedText(mobileNumberInput), operator, circleSpinner.getSelectedItem().toString()));
                }
            }
        });

        // shown for the operators whose lookup answers RCType "True": the number's own offers
        offerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = InputHelper.getTrimmedText(mobileNumberInput);
                if (selected()) {
                    // Uses the same plan-list URL as Plans, but a different request class and
                    // listeners, and the number is handed to the response listener.
                    send(new MobileOfferRequest(MobileRechargeActivity.this, Request.Method.POST, planListUrl,
                            new MobileOfferResponseListener(MobileRechargeActivity.this, number), new MobileOfferErrorListener(MobileRechargeActivity.this),
                            userId, userToken, androidId, number, operatorSpinner.getSelectedItem().toString(), circleSpinner.getSelectedItem().toString()));
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = InputHelper.getTrimmedText(mobileNumberInput);
                String amount = InputHelper.getTrimmedText(amountInput);
                // selected() runs first and toasts at most one missing choice. The number and
                // amount checks still run, so all empty-field errors show at once.
                boolean error = !selected();
                if (number.length() == 0) {
                    mobileNumberInput.setError("Mobile Number Required");
                    error = true;
                }
                if (amount.length() == 0) {
                    amountInput.setError("Amount Required");
                    error = true;
                }
                if (!error) {
                    // Sends a CONFIRM with an empty PIN and no dialog. The recharge type is
                    // RECHARGE when Prepaid is checked and POSTPAID otherwise.
                    submitCompliant(MobileRechargeActivity.this, userId, userToken, androidId, number, amount, "",
                            operatorSpinner.getSelectedItem().toString(), circleSpinner.getSelectedItem().toString(),
                            prepaidRadio.isChecked() ? "RECHARGE" : "POSTPAID", "CONFIRM", "", "", rechargeUrl, null);
                }
            }
        });

        // Loads the recharge list as soon as the screen opens, using the RechargeList URL with
        // every field blank except the credentials and Android ID. It runs even if the view model
        // lookups above failed.
        submitCompliant(this, userId, userToken, androidId, "", "", "", "", "", "", "RECHARGELIST", "", "", rechargeListUrl, null);
    }

    /** An operator and a circle must be chosen; a toast says which is missing. */
    public final boolean selected() {
        // The check is <= 0 so it covers both the placeholder at 0 and -1, the no-selection
        // position an empty spinner reports.
        if (operatorSpinner.getSelectedItemPosition() <= 0) {
            Toast.makeText(context, "Select Operator", Toast.LENGTH_LONG).show();
            return false;
        }
        if (circleSpinner.getSelectedItemPosition() <= 0) {
            Toast.makeText(context, "Select Circle", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Every request from this screen passes through here: loading is shown, then a fresh Volley
     * queue gets the request with a 30000 ms timeout and one retry. Nothing here clears loading
     * again.
     */
    public final void send(Request request) {
        setLoading(true);
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(context).add(request);
    }

    /** Recharge list, confirm, recharge and complaint requests; dialog is closed when the answer comes. */
    public static void submitCompliant(MobileRechargeActivity activity, String username, String password, String androidId, String mobileNumber, String amount, String pinNumber, String operatorName, String circleName, String rechargeType, String requestType, String rechargeId, String complaintMessage, String url, AlertDialog dialog) {
        // Both handlers receive the same dialog, which is null for the calls made in this class.
        // All the trailing arguments are Strings, so a swapped pair still compiles; their order
        // must match RechargeRequest's trailing parameters.
        activity.send(new RechargeRequest(activity, Request.Method.POST, url,
                new MobileRechargeResponseHandler(activity, username, password, androidId, dialog), new MobileRechargeErrorHandler(activity, dialog),
                username, password, androidId, mobileNumber, amount, pinNumber, operatorName, circleName, rechargeType, requestType, rechargeId, complaintMessage));
    }

    /** After a lookup the answer's best offers open the plan screen, as on the DTH screen. */
    public static void showBestOffers(MobileRechargeActivity activity, String circleName) {
        // Nothing opens while bestOffer still holds its initial empty value.
        if (!activity.bestOffer.equals("")) {
            Intent intent = new Intent(activity.context, MobilePlanActivity.class);
            intent.putExtra("response", activity.bestOffer);
            intent.putExtra("circlename", circleName);
            // Request code 1 is the one onActivityResult checks before taking the chosen plan.
            activity.startActivityForResult(intent, 1);
        }
    }

    /** The plans and offers of the chosen operator, split by MobilePlanResponseListener. */
    public static void showOperatorPlans(MobileRechargeActivity activity, String operatorName) {
        Intent intent = new Intent(activity.context, MobilePlanActivity.class);
        // Wraps the two stored JSON fragments into one object: for example, {A} and {B} become
        // {"jresponse":[{A},{B}]}. A null fragment becomes the text null inside the array.
        intent.putExtra("response", "{\"jresponse\":[" + activity.planDetails + "," + activity.offerDetails + "]}");
        // Unlike showBestOffers, the circle is taken from the spinner's current selection rather
        // than from an argument.
        intent.putExtra("circlename", activity.circleSpinner.getSelectedItem().toString());
        activity.startActivityForResult(intent, 1);
    }

    /** The offers for the number, as lastResponse holds them. */
    public static void handleResponse(MobileRechargeActivity activity, String number) {
        Intent intent = new Intent(activity.context, MobilePlanActivity.class);
        // lastResponse is passed through unchanged as the plan screen's response.
        intent.putExtra("response", activity.lastResponse);
        intent.putExtra("circlename", activity.circleSpinner.getSelectedItem().toString());
        activity.startActivityForResult(intent, 1);
    }

    /** A plan tapped on the plan screen comes back as "result", e.g. "₹299", and fills the amount. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled, so a cancelled plan screen leaves the
        // amount as it was.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            amountInput.setText(data.getStringExtra("result").replace("\u20B9", ""));
            // Clearing the error removes any earlier Amount Required mark left by Submit.
            amountInput.setError(null);
        }
    }

    /**
     * Builds the shared result dialog with a red title bar for errors and the primary colour
     * otherwise. OK goes to ResetFormClickListener with the same isError flag and the dialog.
     */
    public static void showResponse(MobileRechargeActivity activity, String title, String message, boolean isError) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
        View view = LayoutInflater.from(activity.context).inflate(R.layout.responsedialog, null);
        RelativeLayout titleLayout = view.findViewById(R.id.titleback);
        titleLayout.setBackgroundColor(activity.getResources().getColor(isError ? R.color.colorRed : R.color.colorPrimary));
        ((TextView) view.findViewById(R.id.textView_ResponseTitle)).setText(title);
        AlertDialog dialog = DialogHelper.showDialog((TextView) view.findViewById(R.id.textView_ResponseMessage), message, builder, view, false);
        view.findViewById(R.id.button_ok).setOnClickListener(new ResetFormClickListener(activity, isError, dialog));
    }

    /**
     * Only Submit and Plans are hidden while loading; the progress bar takes their place.
     */
    public final void setLoading(boolean isLoading) {
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        submitButton.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        planButton.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate simply finishes this activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Renders the recharge list it is given. Each card's click listener receives this adapter and
     * the row's position.
     */
    public class RechargeListAdapter extends RecyclerView.Adapter {
        public final MobileRechargeActivity activity = MobileRechargeActivity.this;
        public Context context;
        public List<RechargeReportItem> items;
        public int selectedPosition = -1;

        public RechargeListAdapter(Context context, List<RechargeReportItem> items) {
            this.context = context;
            this.items = items;
        }

        /**
         * Each row's views are looked up once, when the holder is created, so binding only sets
         * values.
         */
        public class RechargeViewHolder extends RecyclerView.ViewHolder {
            public ImageView logo;
            public TextView date, sentTime, receivedTime, number, transactionId, status, amount, balance;
            public MaterialCardView card;

            public RechargeViewHolder(View view) {
                super(view);
                logo = view.findViewById(R.id.imageView_RechargeReportLayout_Operator);
                date = view.findViewById(R.id.textView_RechargeReportLayout_DateV);
                sentTime = view.findViewById(R.id.textView_RechargeReportLayout_STimeV);
                receivedTime = view.findViewById(R.id.textView_RechargeReportLayout_RTimeV);
                number = view.findViewById(R.id.textView_RechargeReportLayout_MobileNumberV);
                transactionId = view.findViewById(R.id.textView_RechargeReportLayout_TransactionIDV);
                status = view.findViewById(R.id.textView_RechargeReportLayout_StatusV);
                amount = view.findViewById(R.id.textView_RechargeReportLayout_AmountV);
                balance = view.findViewById(R.id.textView_RechargeReportLayout_UserBalanceV);
                card = view.findViewById(R.id.cardView_RechargeReportLayout_ID);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent without attaching, as RecyclerView expects, so the row
            // gets layout params suited to the list.
            return new RechargeViewHolder(LayoutInflater.from(context).inflate(R.layout.rechargereportlayout, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            RechargeViewHolder holder = (RechargeViewHolder) viewHolder;
            RechargeReportItem item = items.get(position);
            holder.date.setText(item.getSDate());
            holder.sentTime.setText(item.getSTime());
            holder.receivedTime.setText(item.getRTime());
            holder.number.setText(item.getMobileNumber());
            holder.transactionId.setText(item.getOperatorTransactionID());
            holder.status.setText(item.getStatus());
            holder.amount.setText(String.valueOf(item.getAmount()));
            holder.balance.setText(String.valueOf(item.getUserBalance()));
            // Glide loads the operator logo from its URL asynchronously into the reused ImageView,
            // replacing any earlier load on that view.
            Glide.with(context).load(item.getOperatorImageURL()).into(holder.logo);
            // A new listener is created on each bind so it captures this row's current position.
            holder.card.setOnClickListener(new MobileRechargeItemClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /** Header and value rows of the recharge details dialog. */
    public class CompliantReportListToken extends ArrayAdapter<String> {
        /**
         * Only headers is passed to the superclass, so it sets the row count. values must have at
         * least as many entries, or getView throws.
         */
        public ArrayList<String> headers, values;

        public CompliantReportListToken(Context context, int resource, ArrayList<String> headers, ArrayList<String> values) {
            super(context, resource, headers);
            this.headers = headers;
            this.values = values;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored and a fresh row is inflated on every call.
            View row = getLayoutInflater().inflate(R.layout.listviewrow, parent, false);
            ((TextView) row.findViewById(R.id.textView_ColumnHeader)).setText(headers.get(position));
            ((TextView) row.findViewById(R.id.textView_ColumnValue)).setText(values.get(position));
            return row;
        }
    }
}
