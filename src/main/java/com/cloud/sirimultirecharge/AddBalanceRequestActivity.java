/*
 * Lets a logged-in user add wallet balance through UPI, either by opening a UPI app from a deep
 * link or by showing a QR code with a countdown. On start it fetches the balance and the allowed
 * amount range. Submit checks the amount, asks for confirmation and posts an add-balance request.
 * When the UPI app returns with RESULT_OK, a status check is posted, which updates the balance and
 * reloads the payment request list. Every call goes through sendRequest, which posts form fields
 * with Volley and branches on the reply's StatusType. The shared fields orderId and
 * checkTransStatus link an add request to its later check, and they are saved across activity
 * recreation.
 */
package com.cloud.sirimultirecharge;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.recharge.DialogHelper;
import app.recharge.InputHelper;
import app.recharge.ReportViewModel;
import app.recharge.UserDetails;

import org.json.JSONArray;
import org.json.JSONObject;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

public class AddBalanceRequestActivity
        extends AppCompatActivity {

    /**
     * Views found in onCreate; the response dialog fields here and in the okButton group are
     * reassigned on each showResponseDialog call, so they point at the most recent dialog.
     */
    public TextView responseTitleText, responseMessageText, balanceText, amountRangeText;
    public TextInputEditText amountInput;
    public RadioButton upiRadioButton;
    public ProgressBar progressBar;
    public RelativeLayout titleLayout;
    public MaterialButton submitButton, cancelButton, okButton;
    public ReportViewModel viewModel;

    /**
     * Taken from the view model's session object in onCreate; if fetchReport throws they stay
     * null, and every request then carries them as they are.
     */
    public String userName, password;
    /**
     * orderId is set from an ADDBALANCEREQUEST reply and sent with the status check; submit,
     * cancel and the code that sends a check all reset it to empty.
     */
    public String androidId, orderId;
    /**
     * True only between a successful add-balance reply and the moment a status check is queued;
     * saved together with orderId in onSaveInstanceState.
     */
    public boolean checkTransStatus = false;
    public RecyclerView recyclerView;
    /**
     * Filled by the GETUSERBALANCEREQUEST reply; both start at 0, so until that reply arrives only
     * an amount of exactly 0 passes the submit range check.
     */
    public double minAmount = 0, maxAmount = 0;
    /**
     * Reset to 0 in onCreate, on submit and when a QR dialog opens; nothing in this class reads
     * it.
     */
    public int refreshCountdown;
    /**
     * Kept so onDestroy can cancel the QR countdown that is still running.
     */
    public CountDownTimer countDownTimer;
    public final Context context = this;
    /**
     * Static endpoint URLs, rebuilt in each onCreate by appending a path to the domain_name string
     * resource, for example the domain followed by "Android/GetUserBalance".
     */
    public static String addBalanceQrUrl = "", paymentRequestListUrl = "",
            checkBalanceRequestUrl = "", userBalanceUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addbalance_request);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("ADD BALANCE (UPI)");

        // Each creation starts with no pending order; values saved before recreation are applied
        // only at the end of onCreate, from savedInstanceState.
        checkTransStatus = false;
        orderId = "";
        minAmount = 0;
        maxAmount = 0;
        refreshCountdown = 0;

        addBalanceQrUrl=getResources().getString(R.string.domain_name) + "Android/AddBalanceQRRequest";
        paymentRequestListUrl=getResources().getString(R.string.domain_name) + "Android/PaymentRequestList";
        checkBalanceRequestUrl=getResources().getString(R.string.domain_name) + "Android/CheckBalanceRequest";
        userBalanceUrl=getResources().getString(R.string.domain_name) + "Android/GetUserBalance";

        // Look up the view model in the store, creating it through the factory when missing
        String canonicalName = ReportViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel model = new ViewModelProvider(this).get(key, ReportViewModel.class);
        viewModel = (ReportViewModel) model;
        // The device id is sent with every request under the key "androidid".
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            // Any exception from fetchReport is swallowed, leaving the credentials null.
            UserDetails sessionInfo = viewModel.fetchReport();
            userName = sessionInfo.c;
            password = sessionInfo.d;
        } catch (Exception e){

        }
        recyclerView = findViewById(R.id.recyclerView_AddBalanceRequest);
        try {
            // An empty adapter gives the list a layout manager and adapter before the first
            // PAYMENTREQUESTLIST reply replaces it.
            List<PaymentRequestReportItem> reports = new ArrayList<>();
            PaymentRequestAdapter reportItemAdapter = new PaymentRequestAdapter(context, reports);

            recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(
                    context));
            recyclerView.setAdapter(reportItemAdapter);
        } catch (Exception e){

        }

        amountInput = findViewById(R.id.textInputEditText_AddBalanceRequest_Amount);
        upiRadioButton = findViewById(R.id.radioButton_AddBalanceRequest_UPI);
        RadioButton upiQRCodeRadioButton = findViewById(R.id.radioButton_AddBalanceRequest_QRCode);
        RadioGroup radioGroup = findViewById(R.id.radioGroup_AddBalanceRequest);
        progressBar = findViewById(R.id.progressBar_AddBalanceRequest);
        balanceText = findViewById(R.id.textView_AddBalanceRequest_BalanceV);
        amountRangeText = findViewById(R.id.textView_AddBalanceRequest_AmountRange);
        submitButton = findViewById(R.id.button_AddBalanceRequest_Submit);
        cancelButton = findViewById(R.id.button_AddBalanceRequest_Cancel);

        // First request: only the credentials and device id are non-empty, and the
        // GETUSERBALANCEREQUEST reply fills in the balance, minAmount and maxAmount.
        sendRequest(userName, password, androidId,
                "", "", "", "", "", "", "", userBalanceUrl);

        submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Pending order state is cleared before validation, so a confirmed submit always
                // sends an empty order id and the server issues a new one.
                String amt = InputHelper.getTrimmedText(amountInput);
                checkTransStatus = false;
                orderId = "";
                refreshCountdown = 0;
                boolean valiadte = false;
                if (amt.length() == 0){
                    amountInput.setError("Amount Required");
                    valiadte=true;
                } else try {
                    double amount = Double.parseDouble(amt);
                    if (!(minAmount <= amount && maxAmount >= amount)){
                        amountInput.setError("Check Amount Range");
                        valiadte=true;
                    }
                } catch (NumberFormatException e) {
                    valiadte=true;
                }

                if (valiadte == false) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                    LayoutInflater layoutInflater = LayoutInflater.from(context);
                    View confirmView = layoutInflater.inflate(R.layout.confirmaddbalance, null);
                    TextView confirmMessage = confirmView.findViewById(R.id.textView_ConfirmAddBalance_Message);
                    // %.2f turns an input of "250" into "250.00" in the confirmation text, using
                    // the default locale.
                    confirmMessage.setText(new StringBuilder("Are you confirm to add amount of ₹")
                            .append(String.format("%.2f", Double.parseDouble(amt)))
                            .append(" in your wallet?").toString());
                    Button confirmationSubmitButton = confirmView.findViewById(R.id.button_ConfirmAddBalance_Submit);
                    Button confirmationCancelButton = confirmView.findViewById(R.id.button_ConfirmAddBalance_Cancel);
                    alertDialogBuilder.setView(confirmView);
                    // Not cancelable, so only its Submit and Cancel buttons close it.
                    alertDialogBuilder.setCancelable(false);
                    final AlertDialog confirmDialog = alertDialogBuilder.create();
                    confirmDialog.show();

                    confirmationSubmitButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The radio button picks tbankdetails "UPI" or "UPI QRCODE". The reply
                            // handler reads the same button again to choose between the deep link
                            // and the QR dialog, so the state when the reply arrives decides the
                            // path.
                            if (upiRadioButton.isChecked()){
                                sendRequest(userName, password, androidId,
                                        orderId, "PAYMENT GATEWAY", amt, "false", "UPI", "UPI", "", addBalanceQrUrl);
                            } else {
                                sendRequest(userName, password, androidId,
                                        orderId, "PAYMENT GATEWAY", amt, "false", "UPI", "UPI QRCODE", "", addBalanceQrUrl);
                            }
                            // The field is cleared only after the request is queued; amt has
                            // already been captured for the request and its listener.
                            amountInput.setText("");
                            amountInput.setError(null);
                            confirmDialog.dismiss();
                        }
                    });
                    confirmationCancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                        }
                    });
                } else {
                    amountInput.setError("Check Amount Field");
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Drops any pending order, resets the form to UPI and reloads the request list.
                checkTransStatus = false;
                orderId = "";
                amountInput.setText("");
                amountInput.setError(null);
                upiRadioButton.setChecked(true);
                sendRequest(userName, password, androidId,
                        orderId, "", "", "", "", "", "", paymentRequestListUrl);
            }
        });

        // Keys match those written in onSaveInstanceState. If a check was pending when the
        // activity was destroyed, it is sent now and the state is cleared so it goes out only
        // once.
        if (savedInstanceState != null) {
            checkTransStatus = savedInstanceState.getBoolean("chktransstatus");
            orderId = savedInstanceState.getString("OrderID");
            if (checkTransStatus == true && orderId != ""){
                sendRequest(userName, password, androidId,
                        orderId, "PAYMENT GATEWAY", "", "", "UPI", "UPI", "", checkBalanceRequestUrl);
                checkTransStatus = false;
                orderId = "";
            }
        }
    }

    /**
     * Posts the given values and fixed report fields to url, then branches on the reply's
     * StatusType. The CHECKBALANCEREQUEST branch and the non-SUCCESS path call sendRequest again
     * to reload the list, so a single call can chain a second request.
     */
    public final void sendRequest(final String username, final String password, final String androidid,
                             final String orderID, final String fbankdetails, final String amt, final String dmr,
                             final String modesofpayment, final String tbankdetails, final String referencenumber,
                             String url) {
        // Shows the progress bar and hides Submit and Cancel until the reply or error handler
        // runs.
        setLoading(true);
        Request stringRequest = new StringRequest(
                Request.Method.POST,
                url,
                new PaymentRequestResponseListener(username, password, androidid, dmr, amt) {
                    @Override
                    public void onResponse(Object responseObject) {
                        String response = (String) responseObject;
                        try {
                            // Status, StatusDescription and StatusType are read before any branch,
                            // so a reply lacking any of them throws and ends in the EX004 dialog.
                            JSONObject jsonResponse = new JSONObject(response);
                            String status = jsonResponse.getString("Status");
                            String statusDescription = jsonResponse.getString("StatusDescription");
                            String statusType = jsonResponse.getString("StatusType");
                            if (status.equals("SUCCESS")) {
                                if (statusType.equals("ADDBALANCEREQUEST")) {
                                    // orderId is stored before the remaining fields are read. If a
                                    // later read throws, for example on a missing waitminutes,
                                    // orderId holds the new id but checkTransStatus stays false,
                                    // so no status check follows.
                                    orderId = jsonResponse.getString("orderid");
                                    String deepLink = jsonResponse.getString("deeplink");
                                    String qrImage = jsonResponse.getString("qrimage");
                                    Integer waitMinutes = jsonResponse.getInt("waitminutes");
                                    Integer closeButtonWaitSeconds = jsonResponse.getInt("closebuttonwaitseconds");
                                    checkTransStatus = true;
                                    if (upiRadioButton.isChecked()) {
                                        Uri uri = Uri.parse(deepLink);
                                        // ACTION_VIEW on the deep link, wrapped in a chooser, lets
                                        // the user pick a UPI app. Request code 123 is matched in
                                        // onActivityResult, which then sends the status check.
                                        Intent chooserIntent = Intent.createChooser(new Intent(Intent.ACTION_VIEW, uri), "Pay with");
                                        if (chooserIntent.resolveActivity(getPackageManager()) != null) {
                                            startActivityForResult(chooserIntent, 123);
                                        } else {
                                            Toast.makeText(context, "No activity found to handle UPI Payment", Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                                        LayoutInflater layoutInflater = LayoutInflater.from(context);
                                        View qrCodeView = layoutInflater.inflate(R.layout.qrcodescreen, null);
                                        TextView confirmMessage = qrCodeView.findViewById(R.id.textView_ConfirmQRCode_Message);
                                        TextView timerMessage = qrCodeView.findViewById(R.id.textView_ConfirmQRCode_Time);
                                        ImageView qrImageView = qrCodeView.findViewById(R.id.imageView_ConfirmQRCode_QRCode);

                                        confirmMessage.setText("Amount ₹" + String.format("%.2f", Double.parseDouble(amt)));
                                        // qrimage is Base64 text; malformed input makes decode
                                        // throw IllegalArgumentException, which is caught below as
                                        // EX004.
                                        byte[] imageBytes = Base64.decode(qrImage, Base64.DEFAULT);
                                        Glide.with(context)
                                                .load(imageBytes)
                                                .into(qrImageView);

                                        MaterialButton cancelButton = (MaterialButton) qrCodeView.findViewById(R.id.button_ConfirmQRCode_Cancel);
                                        // The Close button starts disabled; TransactionTimer
                                        // receives it together with closebuttonwaitseconds.
                                        cancelButton.setEnabled(false);
                                        alertDialogBuilder.setView(qrCodeView);
                                        alertDialogBuilder.setCancelable(false);
                                        final AlertDialog qrCodeDialog = alertDialogBuilder.create();
                                        qrCodeDialog.show();
                                        refreshCountdown = 0;
                                        // Total time is waitminutes in milliseconds with a 1000 ms
                                        // tick; a waitminutes of 5 gives 300000 ms, about one tick
                                        // per second for five minutes. The result of start() is
                                        // stored so onDestroy can cancel it.
                                        countDownTimer =
                                                new TransactionTimer(this,
                                                        TimeUnit.MINUTES.toMillis(waitMinutes),
                                                        1000L,
                                                        closeButtonWaitSeconds,
                                                        waitMinutes,
                                                        cancelButton,
                                                        timerMessage,
                                                        qrCodeDialog)
                                                        .start();
                                        // The Close handler is given this listener and the QR
                                        // dialog.
                                        cancelButton.setOnClickListener(new CancelTimerClickListener(
                                                this,
                                                qrCodeDialog));
                                    }
                                } else if (statusType.equals("CHECKBALANCEREQUEST")) {
                                    // A status-check reply shows a non-error dialog, updates the
                                    // balance and reloads the list. orderId is read when the reply
                                    // arrives, and by then the caller that sent the check has
                                    // reset it to empty.
                                    showResponseDialog("ADD BALANCE RESPONSE", statusDescription, false);
                                    balanceText.setText("₹ " + jsonResponse.getString("balance"));
                                    sendRequest(username, password, androidid,
                                            orderId, "", "", "", "", "", "", paymentRequestListUrl);
                                } else if (statusType.equals("PAYMENTREQUESTLIST")) {
                                    try {
                                        JSONArray reports = jsonResponse.getJSONArray("PaymentRequestsList");
                                        Gson gson = new Gson();
                                        // The type token is built from this listener and supplies
                                        // Gson with the list's element type.
                                        PaymentRequestReportTypeToken typeToken = new PaymentRequestReportTypeToken(this);
                                        List<PaymentRequestReportItem> reportItemList =
                                                (List<PaymentRequestReportItem>) gson.fromJson(reports.toString(), typeToken.getType());
                                        // A new adapter is built on each reload, so
                                        // expandedPosition returns to 0 and the first row is shown
                                        // expanded.
                                        PaymentRequestAdapter reportItemAdapter = new PaymentRequestAdapter(context, reportItemList);
                                        recyclerView.setHasFixedSize(true);
                                        recyclerView.setItemViewCacheSize(20);
                                        recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context));
                                        recyclerView.setAdapter(reportItemAdapter);
                                    } catch (Exception e) {
                                        showResponseDialog("ERROR", "Error Occured EX002", true);
                                    }
                                } else if (statusType.equals("GETUSERBALANCEREQUEST")) {
                                    try {
                                        balanceText.setText("₹ " + jsonResponse.getString("balance"));
                                        // getDouble throws when a key is missing, which leads to
                                        // EX003. String.valueOf prints a value such as 100 as
                                        // "100.0" in the range text.
                                        minAmount = jsonResponse.getDouble("minAmount");
                                        maxAmount = jsonResponse.getDouble("maxAmount");
                                        amountRangeText.setText("Min ₹ " + String.valueOf(minAmount)
                                                + ", Max ₹ " + String.valueOf(maxAmount));
                                    } catch (Exception e) {
                                        showResponseDialog("ERROR", "Error Occured EX003", true);
                                    }
                                }
                            } else {
                                // Any Status other than SUCCESS shows the server's description as
                                // an error, then reloads the list.
                                showResponseDialog("ADD BALANCE RESPONSE", statusDescription, true);
                                sendRequest(username, password, androidid,
                                        orderId, "", "", "", "", "", "", paymentRequestListUrl);
                            }
                        } catch (Exception e) {
                            showResponseDialog("ERROR", "Error Occured EX004", true);
                        }
                        // Runs after every branch, including after the EX004 dialog, to restore
                        // the buttons.
                        setLoading(false);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Reached on a network failure, on a timeout after the retry, or on an
                        // error status code.
                        showResponseDialog("ERROR", "Error Occured EX005", true);
                        setLoading(false);
                    }
                }) {
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("username", username);
                params.put("password", password);
                params.put("androidid", androidid);
                params.put("orderid", orderID);
                params.put("dmr", dmr);
                params.put("amount", amt);
                params.put("fbankdetails", fbankdetails);
                params.put("modesofpayment", modesofpayment);
                params.put("tbankdetails", tbankdetails);
                params.put("referencenumber", referencenumber);
                params.put("fromdate", "");
                params.put("todate", "");
                params.put("status", "");
                params.put("reporttype", "SHORT");
                params.put("lastrecordid", "");
                return params;
            }
        };
        // 30000 ms initial timeout and one retry; on the retry Volley grows the timeout by the
        // backoff multiplier.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        // A new request queue is created on each call.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        stringRequest.setRetryPolicy(retryPolicy);
        requestQueue.add(stringRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The up arrow in the action bar closes the activity.
            case android.R.id.home:
                try {
                    AddBalanceRequestActivity.this.finish();
                } catch (Exception e) {

                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read at the end of onCreate.
        outState.putString("OrderID", orderId);
        outState.putBoolean("chktransstatus", checkTransStatus);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the QR countdown so it makes no further callbacks after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 123 is the request code used when the UPI chooser is launched.
        if (requestCode == 123) {
            if (resultCode == RESULT_OK) {
                // The state is cleared right after the check is queued, so a repeated result does
                // not send a second check.
                if (checkTransStatus == true && orderId != "") {
                    sendRequest(userName, password, androidId,
                            orderId, "PAYMENT GATEWAY", "", "", "UPI", "UPI", "", checkBalanceRequestUrl);
                    checkTransStatus = false;
                    orderId = "";
                }
            } else {
                // Any result other than RESULT_OK shows the cancel message; orderId and
                // checkTransStatus stay set, so they are still saved on recreation.
                showResponseDialog("ADD BALANCE RESPONSE", "Request canceled by user", true);
            }
        }
    }

    /**
     * Swaps the progress bar with the Submit and Cancel buttons; each sendRequest turns loading
     * on, and its reply or error handler turns it off.
     */
    public final void setLoading(final boolean isLoading) {
        if (isLoading) {
            progressBar.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the shared response dialog; isError picks the title colour and decides whether OK
     * resets the form.
     */
    public final void showResponseDialog(final String title, final String message, final boolean isError) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View responseView = layoutInflater.inflate(R.layout.responsedialog, null);
        titleLayout = (RelativeLayout) responseView.findViewById(R.id.titleback);
        responseTitleText = responseView.findViewById(R.id.textView_ResponseTitle);
        responseMessageText = responseView.findViewById(R.id.textView_ResponseMessage);
        okButton = responseView.findViewById(R.id.button_ok);
        if (isError) {
            titleLayout.setBackgroundColor(getResources().getColor(R.color.colorRed));
        } else {
            titleLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }
        responseTitleText.setText(title);
        // DialogHelper receives the message view, the text, the builder and the layout; the dialog
        // it returns is the one OK dismisses.
        final AlertDialog dialog =
                DialogHelper.showDialog(responseMessageText, message, alertDialogBuilder, responseView, false);
        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // After a non-error message, OK clears the amount and reselects UPI; after an
                // error, the input is left as it is.
                if (!isError){
                    amountInput.setText("");
                    upiRadioButton.setChecked(true);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * The listener sendRequest gives each request; the QR countdown, its Close button and the list
     * type token take it with the request's credentials and values.
     */
    public abstract class PaymentRequestResponseListener implements Response.Listener {
        /**
         * Reference to the enclosing activity, available to the helpers that receive this
         * listener.
         */
        public final AddBalanceRequestActivity activity = AddBalanceRequestActivity.this;
        /**
         * loginId holds the fourth constructor argument; sendRequest passes dmr there.
         */
        public final String userName, password, androidId, loginId, amount;

        public PaymentRequestResponseListener(String userName, String password, String androidId,
                                              String loginId, String amount) {
            this.userName = userName;
            this.password = password;
            this.androidId = androidId;
            this.loginId = loginId;
            this.amount = amount;
        }
    }

    /**
     * Shows one card per PaymentRequestReportItem, with at most one card's detail area expanded at
     * a time, as tracked by expandedPosition.
     */
    public class PaymentRequestAdapter
            extends RecyclerView.Adapter<PaymentRequestAdapter.PaymentRequestViewHolder> {
        /**
         * Starts at 0, so the first row is expanded when the adapter is first bound.
         */
        public int expandedPosition = 0;
        public Context context;
        public List<PaymentRequestReportItem> items;

        public PaymentRequestAdapter(Context context,
                                     List<PaymentRequestReportItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public PaymentRequestViewHolder onCreateViewHolder(ViewGroup parent,
                                          int viewType) {
            View paymentLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.paymentrequestreportlayout, parent,
                    false);
            return new PaymentRequestViewHolder(paymentLayout);
        }

        @Override
        public void onBindViewHolder(PaymentRequestViewHolder holder,
                      final int position) {
            // Date and time are joined with a single space.
            holder.dateText.setText(items.get(position).getPDate() + " " +
                    items.get(position).getPTime());
            holder.fromUserText.setText(items.get(position).getFUserID());
            holder.toUserText.setText(items.get(position).getTUserID());
            // The DMR flag picks an orange " DMR " badge; otherwise a blue " NORMAL " badge is
            // shown.
            if (items.get(position).isDMR()) {
                holder.balanceTypeText.setBackgroundColor(getResources().getColor(R.color.colorOrange));
                holder.balanceTypeText.setTextColor(getResources().getColor(R.color.colorWhite));
                holder.balanceTypeText.setText(" DMR ");
            } else {
                holder.balanceTypeText.setBackgroundColor(getResources().getColor(R.color.colorBlue));
                holder.balanceTypeText.setTextColor(getResources().getColor(R.color.colorWhite));
                holder.balanceTypeText.setText(" NORMAL ");
            }
            holder.fromBankText.setText(String.valueOf(items.get(position).getFBankDetails()));
            holder.amountText.setText(String.valueOf(items.get(position).getAmount()));
            holder.toBankText.setText(String.valueOf(items.get(position).getTBankDetails()));
            holder.paymentModeText.setText(items.get(position).getModesOfPayment());
            holder.referenceText.setText(items.get(position).getReferenceNumber());
            holder.statusText.setText(items.get(position).getStatus());
            holder.remarksText.setText(items.get(position).getRemarks());

            // Hidden first because holders are recycled; without this, a reused holder would keep
            // the expanded area of its previous row.
            holder.expandLayout.setVisibility(View.GONE);
            if (expandedPosition == position) {
                Animation slideDown =
                        AnimationUtils.loadAnimation(context, R.anim.slide_down);
                holder.expandLayout.setVisibility(View.VISIBLE);
                holder.expandLayout.startAnimation(slideDown);
            }
            // A new listener is attached on each bind, carrying this adapter and the bound
            // position.
            holder.cardView.setOnClickListener(new SelectItemClickListener(this,
                    position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Finds each row's views once when the row is inflated, so binding only sets their values.
         */
        public class PaymentRequestViewHolder
                extends RecyclerView.ViewHolder {
            public MaterialTextView dateText, balanceTypeText, fromUserText, toUserText,
                    amountText, fromBankText, toBankText, paymentModeText,
                    referenceText, statusText, remarksText;
            public RelativeLayout expandLayout;
            public MaterialCardView cardView;

            public PaymentRequestViewHolder(View view) {
                super(view);
                dateText =
                        view.findViewById(R.id.textView_PaymentRequestReportLayout_DateV);
                balanceTypeText =
                        view.findViewById(R.id.textView_PaymentRequestReportLayout_BalanceTypeV);
                fromUserText =
                        view.findViewById(R.id.textView_PaymentRequestReportLayout_FUserIDV);
                toUserText =
                        view.findViewById(R.id.textView_PaymentRequestReportLayout_TUserIDV);
                amountText =
                        view.findViewById(R.id.textView_PaymentRequestReportLayout_AmountV);
                fromBankText =
                        view.findViewById(R.id.textView_PaymentRequestReportLayout_FBankDetailsV);
                toBankText =
                        view.findViewById(R.id.textView_PaymentRequestReportLayout_TBankDetailsV);
                paymentModeText =
                        view.findViewById(R.id.textView_PaymentRequestReportLayout_ModesOfPaymentV);
                referenceText =
                        view.findViewById(R.id.textView_PaymentRequestReportLayout_ReferenceNumberV);
                statusText =
                        view.findViewById(R.id.textView_PaymentRequestReportLayout_StatusV);
                remarksText =
                        view.findViewById(R.id.textView_PaymentRequestReportLayout_RemarksV);
                expandLayout =
                        view.findViewById(R.id.relativeLayout_PaymentRequestReportLayout_Expand);
                cardView =
                        view.findViewById(R.id.cardview_PaymentRequestReportLayout_id);
            }
        }
    }
}
