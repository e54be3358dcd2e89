/*
 * Sends a balance payment to another user's number and shows the payment list, both through
 * sendPayment. sendPayment posts an EmsPayRequest via Volley and routes the answer to
 * EMSPayResponseHandler or EmsPayErrorListener. onCreate loads the stored user, wires Submit and
 * immediately asks for the list with an empty number and amount. showProgress hides Submit while a
 * request is out, and showMessage builds the result dialog whose OK listener is told whether it
 * reported an error.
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
import android.widget.ProgressBar;
import android.widget.TextView;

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
import app.recharge.EmsPayDialogClickListener;
import app.recharge.EmsPayErrorListener;
import app.recharge.EmsPayRequest;
import app.recharge.InputHelper;
import app.recharge.ReportViewModel;
import app.recharge.UserDetails;

/**
 * Pays an amount of the balance to another user by number and lists the payments.
 */
public class EMSPayActivity extends AppCompatActivity {
    public final Context context = this;
    public TextInputEditText amountInput, numberInput;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public MaterialButton submitButton;
    /**
     * Set from fetchReport in onCreate. Both stay null if that throws, and they are still sent
     * with every request.
     */
    public String userName, password, androidId;
    /**
     * Built per instance in onCreate from R.string.domain_name.
     */
    public String paymentUrl = "", paymentListUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emspay);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("EMS PAY");
        paymentUrl = getResources().getString(R.string.domain_name) + "Android/EMSPay";
        paymentListUrl = getResources().getString(R.string.domain_name) + "Android/PaymentList";
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            UserDetails user = new ViewModelProvider(this).get(ReportViewModel.class).fetchReport();
            userName = user.c;
            password = user.d;
        } catch (Exception e) {
        }
        numberInput = findViewById(R.id.textInputEditText_EMSPay_Number);
        amountInput = findViewById(R.id.textInputEditText_EMSPay_Amount);
        recyclerView = findViewById(R.id.recyclerView_EMSPay);
        progressBar = findViewById(R.id.progressBar_EMSPay);
        submitButton = findViewById(R.id.button_EMSPay_Submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = InputHelper.getTrimmedText(numberInput);
                String amount = InputHelper.getTrimmedText(amountInput);
                // Checks stop at the first failure: a number of any length other than 10, such as
                // 9 digits, gets its error and the amount is left unchecked. Only the length is
                // tested here.
                if (number.length() != 10) {
                    numberInput.setError("Invalid Number");
                } else if (amount.length() == 0) {
                    amountInput.setError("Amount Required");
                } else {
                    sendPayment(number, amount, paymentUrl);
                }
            }
        });
        // Runs on every onCreate, including recreation after rotation, so the list is requested
        // each time the screen is built.
        sendPayment("", "", paymentListUrl);
    }

    public final void sendPayment(String number, String amount, String url) {
        showProgress(true);
        // After the amount, the fixed values "0", "false", "", "EMSPAY" and "" go to EmsPayRequest
        // by position. Payments and the list send the same constants and differ only in number,
        // amount and url.
        Request<String> request = new EmsPayRequest(this, Request.Method.POST, url, new EMSPayResponseHandler(this),
                new EmsPayErrorListener(this), userName, password, androidId, number, amount, "0", "false", "", "EMSPAY", "");
        // 30 s timeout with one retry, the same policy as on the recharge screens.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(context).add(request);
    }

    public final void showProgress(boolean isLoading) {
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        // Only Submit is hidden; showProgress(false) brings it back.
        submitButton.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    /** Red title for errors; OK on a success clears the number and amount. */
    public static void showMessage(EMSPayActivity activity, String title, String message, boolean isError) {
        // A fresh dialog view is inflated per call, and unlike the recharge screens nothing is
        // stored on the activity.
        View view = LayoutInflater.from(activity.context).inflate(R.layout.responsedialog, null);
        view.findViewById(R.id.titleback).setBackgroundColor(activity.getResources().getColor(isError ? R.color.colorRed : R.color.colorPrimary));
        ((TextView) view.findViewById(R.id.textView_ResponseTitle)).setText(title);
        AlertDialog dialog = DialogHelper.showDialog((TextView) view.findViewById(R.id.textView_ResponseMessage), message,
                new AlertDialog.Builder(activity.context), view, false);
        view.findViewById(R.id.button_ok).setOnClickListener(new EmsPayDialogClickListener(activity, isError, dialog));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** One row per payment; a tapped row is highlighted. */
    public class PaymentsAdapter extends RecyclerView.Adapter<PaymentsAdapter.PaymentViewHolder> {
        /**
         * Only the row whose position equals selectedPosition is drawn colorLightPink; at -1 none
         * is.
         */
        public int selectedPosition = -1;
        public Context context;
        public List<PaymentReportItem> items;

        public PaymentsAdapter(Context context, List<PaymentReportItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public PaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // circlerow's root must itself be a TextView, since PaymentViewHolder casts the whole
            // row view to one.
            return new PaymentViewHolder(LayoutInflater.from(context).inflate(R.layout.circlerow, parent, false));
        }

        @Override
        public void onBindViewHolder(PaymentViewHolder holder, int position) {
            holder.detailsText.setText(items.get(position).getTransactionDetails());
            holder.detailsText.setBackgroundColor(getResources().getColor(
                    position == selectedPosition ? R.color.colorLightPink : R.color.colorWhite));
            // A new listener per bind gets this adapter and the bind-time position.
            holder.detailsText.setOnClickListener(new PaymentItemClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class PaymentViewHolder extends RecyclerView.ViewHolder {
            public TextView detailsText;

            public PaymentViewHolder(View view) {
                super(view);
                detailsText = (TextView) view;
            }
        }
    }
}
