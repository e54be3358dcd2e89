/*
 * Sends a balance transfer and lists the user's payments. onCreate reads the stored user through
 * ReportViewModel, wires up the user picker and the submit button, then calls sendPayment with an
 * empty amount to load the payment list. Picking a user starts ToUserListActivity;
 * onActivityResult takes its result, shows it on the button and fetches that user's details. The
 * list, the user details and the transfer all go through sendPayment and differ only by URL and
 * amount. PaymentResponseListener and PaymentErrorListener receive this activity, and
 * displayBottomSheet shows messages.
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
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import java.util.List;

import app.recharge.DialogHelper;
import app.recharge.InputHelper;
import app.recharge.PaymentErrorListener;
import app.recharge.PaymentRequest;
import app.recharge.PaymentResetListener;
import app.recharge.ReportViewModel;
import app.recharge.UserDetails;

/**
 * Transfers balance to a user of the logged-in user's payment list, picked on ToUserListActivity,
 * and lists the payments.
 */
public class PaymentActivity extends AppCompatActivity {
    /**
     * The activity itself, needed inside the anonymous click listeners, where this refers to the
     * listener.
     */
    public final Context context = this;
    public TextView nameText, balanceText, discountText;
    public TextInputEditText amountInput, accountNumberInput, bankNameInput, branchInput, ifscInput,
            transactionIdInput, depositDateInput, remarksInput;
    public CheckBox confirmCheckBox;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public MaterialButton userButton, submitButton;
    /**
     * Only userId starts as an empty string; userName and password stay null if fetchReport
     * throws. An empty userId is what the submit button treats as no user chosen.
     */
    public String userName, password, androidId, userId = "";
    /**
     * Filled in onCreate from domain_name, and empty until then.
     */
    public String paymentUrl = "", paymentListUrl = "", userDetailsUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("PAYMENT");
        paymentUrl = getResources().getString(R.string.domain_name) + "Android/Payment";
        paymentListUrl = getResources().getString(R.string.domain_name) + "Android/PaymentList";
        userDetailsUrl = getResources().getString(R.string.domain_name) + "Android/PaymentUserDetails";
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            UserDetails user = new ViewModelProvider(this).get(ReportViewModel.class).fetchReport();
            // These two UserDetails fields go into every PaymentRequest as userName and password.
            userName = user.c;
            password = user.d;
        } catch (Exception e) {
        }
        userButton = findViewById(R.id.button_Payment_SelectUser);
        nameText = findViewById(R.id.textView_Payment_NameV);
        balanceText = findViewById(R.id.textView_Payment_BalanceV);
        discountText = findViewById(R.id.textView_Payment_DiscountV);
        amountInput = findViewById(R.id.textInputEditText_Payment_Amount);
        confirmCheckBox = findViewById(R.id.checkBox_Payment_Received);
        accountNumberInput = findViewById(R.id.textInputEditText_Payment_AccountNumber);
        bankNameInput = findViewById(R.id.textInputEditText_Payment_BankName);
        branchInput = findViewById(R.id.textInputEditText_Payment_Branch);
        ifscInput = findViewById(R.id.textInputEditText_Payment_IFSC);
        transactionIdInput = findViewById(R.id.textInputEditText_Payment_TransactionID);
        depositDateInput = findViewById(R.id.textInputEditText_Payment_DepositDate);
        remarksInput = findViewById(R.id.textInputEditText_Payment_Remarks);
        progressBar = findViewById(R.id.progressBar_Payment);
        submitButton = findViewById(R.id.button_Payment_Submit);
        recyclerView = findViewById(R.id.recyclerView_Payment);
        userButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is the one onActivityResult checks for; results with any other
                // code are ignored there.
                startActivityForResult(new Intent(context, ToUserListActivity.class), 1);
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user check comes before the amount check, so when neither is set, only the
                // Select User toast appears.
                String amount = InputHelper.getTrimmedText(amountInput);
                if (userId.length() == 0) {
                    Toast.makeText(context, "Select User", Toast.LENGTH_SHORT).show();
                } else if (amount.length() == 0) {
                    amountInput.setError("Amount Required");
                } else {
                    // Only this call sends a non-empty amount, and only to paymentUrl.
                    sendPayment(amount, paymentUrl);
                }
            }
        });
        // Runs at start-up while userId is still empty, so the list request carries no chosen user
        // and no amount.
        sendPayment("", paymentListUrl);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CANCELED, for example after pressing back, keeps the earlier userId.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The picked user comes back in the "result" extra and becomes the userId sent with
            // every later request.
            userId = data.getStringExtra("result");
            userButton.setText(userId);
            // Fetches the chosen user's details, again with an empty amount.
            sendPayment("", userDetailsUrl);
        }
    }

    /** The transfer, the list and the chosen user's details all go as a PaymentRequest. */
    public final void sendPayment(String amount, String url) {
        setLoading(true);
        // Besides the credentials, the device id, userId and amount, it sends the text currently
        // shown in discountText, a fixed "false", the checkbox as "true" or "false", the fixed
        // type "TRANSFER" and the remarks.
        Request<String> request = new PaymentRequest(this, Request.Method.POST, url, new PaymentResponseListener(this, "false"),
                new PaymentErrorListener(this), userName, password, androidId, userId, amount, discountText.getText().toString(),
                "false", confirmCheckBox.isChecked() ? "true" : "false", "TRANSFER", InputHelper.getTrimmedText(remarksInput));
        // 30-second first timeout and one retry; with the default backoff multiplier of 1, the
        // retry gets 30000 + 30000 × 1 = 60000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new Volley request queue is created for each call.
        Volley.newRequestQueue(context).add(request);
    }

    public final void setLoading(boolean isLoading) {
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        // The submit button is hidden whenever the progress bar shows, so no second submit can be
        // started until setLoading(false) is called.
        submitButton.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    /** Red title for errors; OK on a success clears the form. */
    public static void displayBottomSheet(PaymentActivity activity, String title, String message, boolean isError) {
        // Inflated with a null parent because the dialog, not a view group, holds the view.
        View view = LayoutInflater.from(activity.context).inflate(R.layout.responsedialog, null);
        // isError picks red over colorPrimary for the title strip.
        view.findViewById(R.id.titleback).setBackgroundColor(activity.getResources().getColor(isError ? R.color.colorRed : R.color.colorPrimary));
        ((TextView) view.findViewById(R.id.textView_ResponseTitle)).setText(title);
        // The AlertDialog returned by DialogHelper is passed, together with isError, to the OK
        // button's PaymentResetListener.
        AlertDialog dialog = DialogHelper.showDialog((TextView) view.findViewById(R.id.textView_ResponseMessage), message,
                new AlertDialog.Builder(activity.context), view, false);
        view.findViewById(R.id.button_ok).setOnClickListener(new PaymentResetListener(activity, isError, dialog));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the up arrow enabled in onCreate; any other item goes to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** One row per payment. */
    public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.PaymentViewHolder> {
        /**
         * Given by the caller and used only to inflate rows.
         */
        public Context context;
        public List<PaymentReportItem> items;

        public PaymentAdapter(Context context, List<PaymentReportItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public PaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The root of circlerow is used as the row's TextView; see PaymentViewHolder.
            return new PaymentViewHolder(LayoutInflater.from(context).inflate(R.layout.circlerow, parent, false));
        }

        @Override
        public void onBindViewHolder(PaymentViewHolder holder, int position) {
            // Each row shows only the transaction details string of its PaymentReportItem.
            holder.detailsText.setText(items.get(position).getTransactionDetails());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class PaymentViewHolder extends RecyclerView.ViewHolder {
            public TextView detailsText;

            public PaymentViewHolder(View view) {
                super(view);
                // Casts the row's root view, so the top-level element of circlerow must be a
                // TextView, or this throws ClassCastException.
                detailsText = (TextView) view;
            }
        }
    }
}
