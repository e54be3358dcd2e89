/*
 * Runs the postpaid payment screen. onCreate appends endpoint paths to the domain_name string,
 * fills the operator spinner from OperatorViewModel, wires the Get Bill and Submit buttons, and at
 * once asks for the user's payment list. Every network call goes through submitRecharge, which
 * packs twenty positional strings into one PostpaidRechargeRequest, hides the action buttons and
 * routes the reply to a new PostpaidResponseHandler. Steps share state through public fields:
 * operatorSelected sets operatorName just before a request, and the bill fields are sent back as
 * they stand with CONFIRM. The two inner adapters draw the payment list and the per-payment
 * details dialog.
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

import java.util.ArrayList;
import java.util.List;

import app.recharge.DialogHelper;
import app.recharge.InputHelper;
import app.recharge.OperatorViewModel;
import app.recharge.OperatorItem;
import app.recharge.PostpaidErrorListener;
import app.recharge.PostpaidRechargeRequest;
import app.recharge.ReportViewModel;
import app.recharge.PostpaidResetListener;
import app.recharge.UserDetails;

/**
 * Postpaid bill payment: Get Bill fills the customer name, amount and bill details, Submit sends a
 * CONFIRM whose dialog sends the RECHARGE. The list below shows the user's postpaid payments.
 */
public class PostpaidRechargeActivity extends AppCompatActivity {
    /**
     * The activity itself, exposed so static helpers, inner adapters and
     * PostpaidRechargeDetailsClickListener can reach a Context as activity.context.
     */
    public final Context context = this;
    // the Recharge, Compliant and RechargeList paths
    public static String rechargeType = "", SESSION_ID = "", rechargeListUrl = "";

    /**
     * Index 0 always holds the Select Operator placeholder, so real operators start at index 1.
     */
    public Spinner operatorSpinner;
    public List<String> operatorNames = new ArrayList<>();
    // the form: mobile number, customer mobile number, customer name, amount and bill details
    public TextInputEditText accountInput, customerIdInput, customerNameView, dueAmountView;
    public TextView summaryView;
    // views of the confirm dialog, set by PostpaidResponseHandler
    public TextView operatorNameView, mobileNumberView, customerMobileView, customerNameConfirmView, billNumberView,
            billDateView, billPeriodView, dueDateView, amountView, extraAmountView, totalAmountView;
    public TextInputEditText pinEditText;
    public TextInputLayout pinLayout;
    public MaterialButton submitButton, cancelButton;
    public MaterialButton billButton, payButton;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    // the fetched bill
    public String billId = "", billNumber = "", billDate = "", billPeriod = "", dueDate = "", dueAmount = "", referenceId = "", customerName = "";
    /**
     * operatorName is overwritten by every successful operatorSelected call; userId and userToken
     * stay null if the lookup in onCreate throws, and are then passed on as null.
     */
    public String operatorName = "", userId, userToken, androidId;
    // biller settings PostpaidResetListener clears
    public String operatorCode, accountLabel, customerIdLabel, consumerNumberLabel, referenceLabel, billerId, billAmount;
    public boolean accountRequired, customerIdRequired, consumerNumberRequired, referenceRequired, billFetched, partialPaymentAllowed, billVerified;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postpaid_recharge);
        // The up arrow this enables is handled in onOptionsItemSelected, which finishes the
        // screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("POSTPAID BILL PAYMENT");

        // The paths are plain concatenation, so domain_name must end with a path separator.
        // Because the fields are static, every instance shares them, and they hold empty strings
        // until the first onCreate runs.
        String domain = getResources().getString(R.string.domain_name);
        rechargeType = domain + "Android/Recharge";
        SESSION_ID = domain + "Android/Compliant";
        rechargeListUrl = domain + "Android/RechargeList";

        ReportViewModel reportViewModel = new ViewModelProvider(this).get(ReportViewModel.class);
        OperatorViewModel operatorViewModel = new ViewModelProvider(this).get(OperatorViewModel.class);
        // ANDROID_ID goes with every request from this screen as the device identifier.
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // The placeholder is added before the try block, so it sits at index 0 even when the
        // lookups below fail.
        operatorNames.add("Select Operator");
        try {
            // If fetchReport throws, the empty catch skips the operator loop as well: the spinner
            // shows only the placeholder, and userId and userToken stay null. Otherwise fields c
            // and d are copied into the two credential fields used by every request.
            UserDetails user = reportViewModel.fetchReport();
            userId = user.c;
            userToken = user.d;
            // Only each operator's name is kept, in the order searchMenus returns them; that text
            // is later sent as the operator.
            for (OperatorItem operator : operatorViewModel.searchMenus("POSTPAID"))
                operatorNames.add(operator.name);
        } catch (Exception e) {
        }

        operatorSpinner = findViewById(R.id.spinner_PostpaidRecharge_Operator);
        accountInput = findViewById(R.id.textInputEditText_PostpaidRecharge_MobileNumber);
        customerIdInput = findViewById(R.id.textInputEditText_PostpaidRecharge_CustomerMobileNumber);
        customerNameView = findViewById(R.id.textInputEditText_PostpaidRecharge_CustomerName);
        dueAmountView = findViewById(R.id.textInputEditText_PostpaidRecharge_Amount);
        summaryView = findViewById(R.id.textView_PostpaidRecharge_BillDetails);
        billButton = findViewById(R.id.button_PostpaidRecharge_GetBill);
        payButton = findViewById(R.id.button_PostpaidRecharge_Submit);
        progressBar = findViewById(R.id.progressBar_PostpaidRecharge);
        recyclerView = findViewById(R.id.recyclerView_PostpaidRecharge);

        ArrayAdapter<String> operatorAdapter = new ArrayAdapter<>(this, R.layout.circlerow, operatorNames);
        operatorAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        operatorSpinner.setAdapter(operatorAdapter);

        billButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = InputHelper.getTrimmedText(accountInput);
                // operatorSelected runs before the number check, so one tap can show both the
                // operator toast and the number error.
                boolean error = !operatorSelected();
                if (number.length() == 0) {
                    accountInput.setError("Mobile Number Required");
                    error = true;
                }
                if (!error) {
                    // GETBILL needs only the operator and number; the thirteen empty strings fill
                    // customerMobile through complaintMessage in parameter order.
                    submitRecharge(PostpaidRechargeActivity.this, userId, userToken, androidId, operatorName, "GETBILL", number,
                            "", "", "", "", "", "", "", "", "", "", "", "", "", rechargeType);
                }
            }
        });

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = InputHelper.getTrimmedText(accountInput);
                // The typed amount is sent as amount, while the dueAmount field from the fetched
                // bill is sent separately, so the two values can differ.
                String amount = InputHelper.getTrimmedText(dueAmountView);
                boolean error = !operatorSelected();
                if (number.length() == 0) {
                    accountInput.setError("Mobile Number Required");
                    error = true;
                }
                if (amount.length() == 0) {
                    dueAmountView.setError("Amount Required");
                    error = true;
                }
                if (!error) {
                    // The customer name is read from the editable view, not from the customerName
                    // field. pinNumber goes empty, and the bill fields are sent with whatever they
                    // hold now, which is empty strings if no bill was fetched.
                    submitRecharge(PostpaidRechargeActivity.this, userId, userToken, androidId, operatorName, "CONFIRM", number,
                            InputHelper.getTrimmedText(customerIdInput), amount, "", InputHelper.getTrimmedText(customerNameView),
                            billNumber, billDate, billPeriod, dueDate, dueAmount, referenceId, billId, "", "", rechargeType);
                }
            }
        });

        // Runs on every creation after the credential lookup, so the list request carries whatever
        // userId and userToken ended up as. Because submitRecharge calls setLoading(true), both
        // buttons stay hidden until something calls setLoading(false).
        submitRecharge(this, userId, userToken, androidId, "", "RECHARGELIST", "", "", "", "", "", "", "", "", "", "", "", "", "", "", rechargeListUrl);
    }

    /** Takes the chosen operator into operatorName; a toast asks for one when none is chosen. */
    public final boolean operatorSelected() {
        // Position 0 is the placeholder and -1 means nothing is selected, so both count as no
        // operator.
        if (operatorSpinner.getSelectedItemPosition() <= 0) {
            Toast.makeText(context, "Select Operator", Toast.LENGTH_LONG).show();
            return false;
        }
        // The display text itself is stored and later sent as the operator name.
        operatorName = operatorSpinner.getSelectedItem().toString();
        return true;
    }

    /** Bill, confirm, recharge, recharge list and complaint requests, answered by PostpaidResponseHandler. */
    public static void submitRecharge(PostpaidRechargeActivity activity, String username, String password, String androidId, String operatorName, String requestType, String mobileNumber, String customerMobile, String amount, String pinNumber, String customerName, String billNumber, String billDate, String billPeriod, String dueDate, String dueAmount, String referenceId, String billId, String rechargeId, String complaintMessage, String url) {
        // Calls differ only by requestType and url: GETBILL, CONFIRM and RECHARGELIST set a type,
        // while complaints pass an empty type with the Compliant path. Each call builds its own
        // PostpaidResponseHandler, which is given the credentials, and its own
        // PostpaidErrorListener.
        Request request = new PostpaidRechargeRequest(activity, Request.Method.POST, url,
                new PostpaidResponseHandler(activity, username, password, androidId), new PostpaidErrorListener(activity),
                username, password, androidId, operatorName, requestType, mobileNumber, customerMobile, amount, pinNumber, customerName,
                billNumber, billDate, billPeriod, dueDate, dueAmount, referenceId, billId, rechargeId, complaintMessage);
        activity.setLoading(true);
        // 30000 ms timeout with one retry. Volley grows the timeout by the backoff multiplier of
        // 1, so the retry waits 60000 ms, and a server that never answers takes about 90 seconds
        // to reach the error listener.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Each call creates and starts a fresh RequestQueue through Volley.newRequestQueue instead
        // of sharing one.
        Volley.newRequestQueue(activity.context).add(request);
    }

    /**
     * Builds the result dialog from responsedialog with a red title bar when isError is true and
     * the primary colour otherwise. The OK button gets a PostpaidResetListener holding the
     * activity, the error flag and the shown dialog.
     */
    public static void showMessage(PostpaidRechargeActivity activity, String title, String message, boolean isError) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
        View view = LayoutInflater.from(activity.context).inflate(R.layout.responsedialog, null);
        RelativeLayout titleLayout = view.findViewById(R.id.titleback);
        titleLayout.setBackgroundColor(activity.getResources().getColor(isError ? R.color.colorRed : R.color.colorPrimary));
        ((TextView) view.findViewById(R.id.textView_ResponseTitle)).setText(title);
        AlertDialog dialog = DialogHelper.showDialog((TextView) view.findViewById(R.id.textView_ResponseMessage), message, builder, view, false);
        view.findViewById(R.id.button_ok).setOnClickListener(new PostpaidResetListener(activity, isError, dialog));
    }

    public final void setLoading(boolean isLoading) {
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        billButton.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        payButton.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Draws RechargeReportItem rows as rechargereportlayout cards. It extends the raw
     * RecyclerView.Adapter, so holders arrive untyped and onBindViewHolder casts them.
     */
    public class RechargesAdapter extends RecyclerView.Adapter {
        public final PostpaidRechargeActivity activity = PostpaidRechargeActivity.this;
        public Context context;
        /**
         * Held by reference, not copied here, so the list and this adapter change together.
         */
        public List<RechargeReportItem> items;
        /**
         * -1 means no row is selected; PostpaidRechargeDetailsClickListener toggles it, and
         * binding here never reads it.
         */
        public int selectedPosition = -1;

        public RechargesAdapter(Context context, List<RechargeReportItem> items) {
            this.context = context;
            this.items = items;
        }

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
            // attachToRoot is false because RecyclerView attaches the row itself; the parent is
            // still passed so the row's layout params resolve.
            return new RechargeViewHolder(LayoutInflater.from(context).inflate(R.layout.rechargereportlayout, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // The cast holds because onCreateViewHolder only returns RechargeViewHolder.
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
            // Glide loads the operator logo from its URL in the background and sets it on the
            // image view once it is ready.
            Glide.with(context).load(item.getOperatorImageURL()).into(holder.logo);
            // A new listener is made on each bind and keeps the position from that bind.
            holder.card.setOnClickListener(new PostpaidRechargeDetailsClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /** Header and value rows of the payment details dialog. */
    public class RechargeDetailsAdapter extends ArrayAdapter<String> {
        /**
         * Parallel lists: the row at position i shows headers.get(i) beside values.get(i).
         */
        public ArrayList<String> headers, values;

        public RechargeDetailsAdapter(Context context, int resource, ArrayList<String> headers, ArrayList<String> values) {
            // The superclass is given headers, so getCount equals the number of headers; values
            // needs at least that many entries or getView throws.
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
}
