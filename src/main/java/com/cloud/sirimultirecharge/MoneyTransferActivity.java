/*
 * Runs the money-transfer screen: typing a tenth digit into the sender mobile field looks the
 * sender up, the beneficiary and bank picker dialogs list in-memory items used to fill the account
 * fields, and the buttons either ask the server for the beneficiary name, submit a transfer, or
 * clear the form and post to the list URL. Every server call goes through one of three static
 * helpers that switch the screen into its loading state and queue a Volley POST whose response and
 * error listeners are handed this activity. The endpoint URLs are static fields set in onCreate,
 * so the helpers reach a real endpoint only after onCreate has run. The beneficiaries and banks
 * lists, the two dialog fields and the response-dialog views are shared state that the inner
 * adapters, dialogs and listener objects read or replace.
 */
package com.cloud.sirimultirecharge;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

import app.recharge.BeneficiaryRemoveResponseListener;
import app.recharge.MoneyTransferErrorListener;
import app.recharge.UserDetails;
import app.recharge.BeneficiaryOtpRequest;
import app.recharge.MoneyTransferActivityClickListener;
import app.recharge.MoneyTransferResetClickListener;
import app.recharge.ReportViewModel;
import app.recharge.TransferErrorListener;
import app.recharge.MoneyTransferRequest;
import app.recharge.MoneyTransferSenderResponseListener;
import app.recharge.SenderErrorListener;
import app.recharge.MoneyTransferSenderRequest;
import app.recharge.DialogHelper;
import app.recharge.InputHelper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * The network helpers are static and take the activity as an argument, and the adapters are inner
 * classes, so both reach this instance's fields, resources and context directly.
 */
public class MoneyTransferActivity extends AppCompatActivity
{
    /**
     * agentId and agentToken are filled from the stored session in onCreate, and deviceId from the
     * platform's ANDROID_ID; all three are passed to every request and response listener built in
     * this class.
     */
    public String  agentId , agentToken , deviceId;
    public RecyclerView reportList;
    public ReportViewModel viewModel;
    public TextInputEditText senderMobileInput , accountNumberInput , confirmAccountInput , bankNameInput , ifscInput , beneficiaryNameInput , amountInput , remarksInput;
    public TextInputLayout inputLayout;
    public TextView senderNameView , senderBalanceView;
    public TextView responseTitleView , responseMessageView;
    public TextView headerLabel , subHeaderLabel , footerLabel , hintLabel , noteLabel , statusLabel;
    public RelativeLayout titleLayout;
    public ProgressBar progressBar;
    public MaterialButton submitButton , cancelButton , selectBeneficiaryButton , selectBankButton , getBeneficiaryNameButton , helpButton , detailsButton , responseOkButton;
    /**
     * Kept as a field so anonymous listeners and the static helpers can build dialogs and adapters
     * against this activity without qualifying this.
     */
    public final Context context = this;
    /**
     * Static, so every instance shares these; each onCreate rebuilds them from the domain_name
     * resource, and each value stays empty until the first onCreate has run.
     */
    public static String senderDetailsUrl = "" , addSenderUrl = "" , senderOtpUrl = "" , deleteBeneficiaryUrl = "" , deleteBeneficiaryOtpUrl = "" , rechargeUrl = "" , rechargeListUrl = "" , compliantUrl = "";
    public Dialog beneficiaryDialog , bankDialog;
    /**
     * The adapters keep a reference to these same list objects rather than copies, so whatever
     * these lists hold when a picker opens is what that picker shows.
     */
    public List<BeneficiaryReportItem> beneficiaries = new ArrayList<>();
    public List<BankReportItem> banks = new ArrayList<>();
    /**
     * beneficiarySearchText is reset to empty each time the beneficiary dialog opens and when the
     * form is cancelled.
     */
    public String bankSearchText = "" , beneficiarySearchText = "";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_transfer);
        //enabling action bar appicon and behaving it as toggle button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("MONEY TRANSFER");

        // Each URL is the domain_name string resource with a fixed path appended; the paths have
        // no leading slash, so the resource has to end with one for the URL to be well formed.
        rechargeUrl = getResources().getString(R.string.domain_name)+"Android/Recharge";
        rechargeListUrl = getResources().getString(R.string.domain_name)+"Android/RechargeList";
        compliantUrl = getResources().getString(R.string.domain_name)+"Android/Compliant";
        senderDetailsUrl = getResources().getString(R.string.domain_name)+"Android/SenderDetails";
        addSenderUrl = getResources().getString(R.string.domain_name)+"Android/AddSender";
        senderOtpUrl = getResources().getString(R.string.domain_name)+"Android/SenderOTP";
        deleteBeneficiaryUrl = getResources().getString(R.string.domain_name)+"Android/DeleteBeneficiary";
        deleteBeneficiaryOtpUrl = getResources().getString(R.string.domain_name)+"Android/DeleteBeneficiaryOTP";

        //getting the instance of the report view model from the view model store
        String canonicalName = ReportViewModel.class.getCanonicalName();
        // getCanonicalName returns null only for local and anonymous classes, which cannot be
        // keyed this way.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel model = new ViewModelProvider(this).get(key, ReportViewModel.class);
        viewModel = (ReportViewModel) model;
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID); //getting the device unique id.
        // If fetchReport throws, the exception is ignored and agentId and agentToken stay null;
        // later requests are still built with those null values.
        try { //fetching the session information
            UserDetails sessionInfo = viewModel.fetchReport();
            agentId = sessionInfo.c;
            agentToken = sessionInfo.d;
        } catch (Exception ex) {}
        reportList = findViewById(R.id.recyclerView_MoneyTransferReport);

        senderMobileInput = findViewById(R.id.textInputEditText_MoneyTransfer_SenderMobileNumber);
        senderNameView = findViewById(R.id.textView_MoneyTransfer_SenderName);
        senderBalanceView = findViewById(R.id.textView_MoneyTransfer_SenderBalance);
        progressBar = findViewById(R.id.progressBar_MoneyTransfer);
        selectBeneficiaryButton = findViewById(R.id.button_MoneyTransfer_SelectBeneficiary);
        selectBankButton = findViewById(R.id.button_MoneyTransfer_SelectBank);
        getBeneficiaryNameButton = findViewById(R.id.button_MoneyTransfer_GetBeneificiaryName);
        accountNumberInput = findViewById(R.id.textInputEditText_MoneyTransfer_AccountNumber);
        confirmAccountInput = findViewById(R.id.textInputEditText_MoneyTransfer_ConfirmAccountNumber);
        bankNameInput = findViewById(R.id.textInputEditText_MoneyTransfer_BankName);
        ifscInput = findViewById(R.id.textInputEditText_MoneyTransfer_IFSC);
        beneficiaryNameInput = findViewById(R.id.textInputEditText_MoneyTransfer_BeneficiaryName);
        amountInput = findViewById(R.id.textInputEditText_MoneyTransfer_Amount);
        submitButton = findViewById(R.id.button_MoneyTransfer_Submit);
        cancelButton = findViewById(R.id.button_MoneyTransfer_Cancel);

        // Sender lookup is driven by typing rather than a button: this listener reacts on each
        // change instead of waiting for editing to finish.
        senderMobileInput.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Only a change that leaves exactly ten characters triggers a lookup; typing an
                // eleventh digit or deleting back to nine does nothing, and retyping the tenth
                // digit fires the lookup again.
                if (s.length() == 10)
                {
                    try
                    {
                        String senderMobile = senderMobileInput.getText().toString().trim();
                        int flag = 0;

                        // The raw length counts spaces, so the trimmed text is checked again: "
                        // 12345678 " has length 10 but trims to 8, so it gets the error instead of
                        // a lookup.
                        if (senderMobile.length() == 0 || !(senderMobile.length() == 10)) {
                            senderMobileInput.setError("Sender Mobile Number Required");
                            flag = 1;
                        }

                        if (flag == 0) {
                            // userType, name, pincode and OTP are passed blank, so this call
                            // carries only the credentials and the typed number.
                            fetchSenderDetails(MoneyTransferActivity.this, agentId, agentToken, deviceId, "", senderMobile, "", "", "", senderDetailsUrl);
                        }
                    } catch (Exception ex) {}
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {}

            @Override
            public void afterTextChanged(Editable s)
            {}
        });

        selectBeneficiaryButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showBeneficiaryDialog(MoneyTransferActivity.this);
            }
        });

        // Unlike the beneficiary picker, the bank picker is built inline; each click creates a new
        // dialog and adapter and stores the dialog in bankDialog, which the close button
        // dismisses.
        selectBankButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    bankDialog = new Dialog(context);
                    bankDialog.setContentView(R.layout.banklayout);
                    // Not cancelable, so back presses and outside taps leave it open; the close
                    // button below dismisses it.
                    bankDialog.setCancelable(false);
                    bankDialog.show();
                    // Sizing is applied after show(), stretching the window to full width while
                    // its height wraps the list.
                    bankDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT);
                    final EditText searchInput = (EditText)bankDialog.findViewById(R.id.editText_BankLayout_Search);
                    ImageButton closeButton = (AppCompatImageButton)bankDialog.findViewById(R.id.button_BankLayout_Close);
                    final RecyclerView listView = (RecyclerView) bankDialog.findViewById(R.id.recyclerView_BankList);
                    // The adapter wraps the activity's banks list directly, so it lists whatever
                    // banks holds at the moment of the click.
                    final BankAdapter adapter = new BankAdapter(context , banks);
                    listView.setLayoutManager(new LinearLayoutManager(context));
                    listView.setAdapter(adapter);

                    closeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bankDialog.dismiss();
                        }
                    });

                    searchInput.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            // A new BankReportFilter is built on every keystroke and applied to
                            // the adapter with the whole current query, not only the changed
                            // characters.
                            new BankReportFilter(adapter).filter(charSequence);
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                        }
                    });
                }
                catch (Exception ex)
                {}
            }
        });

        getBeneficiaryNameButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Each field is read through InputHelper.getTrimmedText, so surrounding spaces are
                // dropped before each check and before sending.
                String senderMobile = InputHelper.getTrimmedText(senderMobileInput);
                String accountNumber = InputHelper.getTrimmedText(accountNumberInput);
                String confirmAccount = InputHelper.getTrimmedText(confirmAccountInput);
                String bankName = InputHelper.getTrimmedText(bankNameInput);
                String ifsc = InputHelper.getTrimmedText(ifscInput);
                // flag becomes 1 on any failed check; every check still runs, so all bad fields
                // show their errors at once rather than only the first.
                int flag = 0;

                if (senderMobile.length() == 0 || !(senderMobile.length() == 10)) { senderMobileInput.setError("Sender Mobile Number Required");  flag = 1; }
                if (accountNumber.length() == 0) { accountNumberInput.setError("Account Number Required");  flag = 1; }
                if (confirmAccount.length() == 0) { confirmAccountInput.setError("Confirm Account Number Required");  flag = 1; }
                // Two empty fields pass this comparison and are caught by the two checks above;
                // when one is filled and the other is not, this later setError replaces the
                // Required message, e.g. account "123" with confirm "" shows "Account & Confirm
                // Account Number Not Same".
                if (!accountNumber.equals(confirmAccount)) { confirmAccountInput.setError("Account & Confirm Account Number Not Same"); flag = 1; }
                if (bankName.length() == 0) { bankNameInput.setError("Bank Name Required"); flag = 1; }
                if (ifsc.length() == 0) { ifscInput.setError("IFSC Required"); flag = 1; }

                // The lookup is sent only after the user confirms in this dialog; CANCEL just
                // closes it.
                if (flag == 0)
                {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(MoneyTransferActivity.this.context);
                    alertDialog.setTitle("Confirm");
                    alertDialog.setMessage("Do you want to get beneficiary name to verify account?");
                    alertDialog.setCancelable(false);
                    alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog,int which)
                        {
                            // Maps the form onto the shared transfer request: the account number
                            // goes in the id slot, bank name in operator and IFSC in zone, with
                            // serviceType TOPUP, mode IMPS and action GETBENEFICIARYNAME; name and
                            // amount are blank here.
                            sendTransferRequest(MoneyTransferActivity.this, agentId, agentToken, deviceId, "TOPUP", accountNumber, senderMobile, bankName, ifsc, "", "", "", "IMPS", "GETBENEFICIARYNAME", "", "", rechargeUrl, null);
                        }
                    });
                    alertDialog.setNegativeButton("CANCEL", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog,int which)
                        {
                            dialog.cancel();
                        }
                    });
                    AlertDialog helpDialog = alertDialog.create();
                    helpDialog.show();
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Same checks as the name lookup, plus beneficiary name and amount.
                String senderMobile = InputHelper.getTrimmedText(senderMobileInput);
                String accountNumber = InputHelper.getTrimmedText(accountNumberInput);
                String confirmAccount = InputHelper.getTrimmedText(confirmAccountInput);
                String bankName = InputHelper.getTrimmedText(bankNameInput);
                String ifsc = InputHelper.getTrimmedText(ifscInput);
                String beneficiary = InputHelper.getTrimmedText(beneficiaryNameInput);
                String amount = InputHelper.getTrimmedText(amountInput);
                int flag = 0;

                if (senderMobile.length() == 0 || !(senderMobile.length() == 10)) { senderMobileInput.setError("Sender Mobile Number Required"); flag = 1; }
                if (accountNumber.length() == 0) { accountNumberInput.setError("Account Number Required"); flag = 1; }
                if (confirmAccount.length() == 0) { confirmAccountInput.setError("Confirm Account Number Required"); flag = 1; }
                if (!accountNumber.equals(confirmAccount)) { confirmAccountInput.setError("Account & Confirm Account Number Not Same"); flag = 1; }
                if (beneficiary.length() == 0) { beneficiaryNameInput.setError("Beneficiary Name Required"); flag = 1; }
                if (bankName.length() == 0) { bankNameInput.setError("Bank Name Required"); flag = 1; }
                if (ifsc.length() == 0) { ifscInput.setError("IFSC Required"); flag = 1; }
                // Amount is checked only for being non-empty; no numeric or range check is done
                // here.
                if (amount.length() == 0) { amountInput.setError("Amount Required"); flag = 1; }

                if (flag == 0)
                {
                    // Sent at once with no confirmation dialog, as serviceType RECHARGE with
                    // action CONFIRM over IMPS and a blank authenticator; processDialog is null
                    // here.
                    sendTransferRequest(MoneyTransferActivity.this, agentId, agentToken, deviceId, "RECHARGE", accountNumber, senderMobile, bankName, ifsc, beneficiary, amount, "", "IMPS", "CONFIRM", "", "", rechargeUrl, null);
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Clears the beneficiary fields and their errors but keeps the sender mobile
                // number and its error, so the looked-up sender stays on screen.
                beneficiarySearchText = "";
                accountNumberInput.setText("");
                confirmAccountInput.setText("");
                bankNameInput.setText("");
                ifscInput.setText("");
                beneficiaryNameInput.setText("");
                amountInput.setText("");
                accountNumberInput.setError(null);
                confirmAccountInput.setError(null);
                bankNameInput.setError(null);
                ifscInput.setError(null);
                beneficiaryNameInput.setError(null);
                amountInput.setError(null);
                // After clearing, posts to rechargeListUrl with only the credentials and
                // serviceType RECHARGE filled in; the reply goes to the same
                // TransferResponseHandler that transfers use.
                sendTransferRequest(MoneyTransferActivity.this, agentId, agentToken, deviceId, "RECHARGE", "", "", "", "", "", "", "", "", "", "", "", rechargeListUrl, null);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // The action-bar up arrow, enabled in onCreate, closes this screen.
        if (id == android.R.id.home)
        {
            try
            {
                finish();
            }
            catch (Exception ex)
            {}
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Swaps the five action buttons for the progress bar and back; the input fields stay editable,
     * so the sender watcher can still start a lookup while a request is running.
     */
    public final void setLoading(boolean isLoading)
    {
        if(isLoading)
        {
            progressBar.setVisibility(ProgressBar.VISIBLE);
            selectBeneficiaryButton.setVisibility(TextView.GONE);
            selectBankButton.setVisibility(TextView.GONE);
            getBeneficiaryNameButton.setVisibility(TextView.GONE);
            submitButton.setVisibility(TextView.GONE);
            cancelButton.setVisibility(TextView.GONE);
        }
        else
        {
            progressBar.setVisibility(ProgressBar.GONE);
            selectBeneficiaryButton.setVisibility(TextView.VISIBLE);
            selectBankButton.setVisibility(TextView.VISIBLE);
            getBeneficiaryNameButton.setVisibility(TextView.VISIBLE);
            submitButton.setVisibility(TextView.VISIBLE);
            cancelButton.setVisibility(TextView.VISIBLE);
        }
    }

    /**
     * Every transfer-type call in this class funnels through here; the request constructor
     * receives the fields in its own order (id, mobile number, amount, authenticator, service
     * type, action, name, operator, zone, field3, field4, field5), not in this method's parameter
     * order.
     */
    public static void sendTransferRequest(final MoneyTransferActivity moneyTransferActivity, final String agentId, final String agentToken, final String deviceId, final String serviceType, final String id, final String mobileNumber, final String operator, final String zone, final String name, final String amount, final String authenticator, final String field3, final String action, final String field4, final String field5, String url , AlertDialog processDialog)
    {
        // Turns on the loading state before queuing; this method never turns it off again.
        moneyTransferActivity.setLoading(true);
        // The response handler gets serviceType, field3 and processDialog along with the
        // credentials, and the error listener also gets processDialog.
        Request request = new MoneyTransferRequest(moneyTransferActivity,Request.Method.POST,url,
                new TransferResponseHandler(moneyTransferActivity, agentId, agentToken, deviceId, serviceType , field3,processDialog), new TransferErrorListener(moneyTransferActivity,processDialog),
                agentId,agentToken,deviceId,id,mobileNumber,amount,authenticator,serviceType,action,name,operator,zone,field3,field4,field5);

        // 30 second timeout with a single retry
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(30000,1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        // A new Volley RequestQueue is created for each call rather than reusing one.
        RequestQueue requestQueue = Volley.newRequestQueue(moneyTransferActivity);
        // With the default backoff multiplier of 1, the single retry's timeout grows to 30000 +
        // 30000 × 1 = 60000 ms, so one request can take two attempts before the error listener
        // hears of it.
        request.setRetryPolicy(retryPolicy);
        requestQueue.add(request);
    }

    /**
     * senderId and beneficiaryId go to the response listener as well as to the request, and
     * flag is passed through to the listener unchanged.
     */
    public static void removeBeneficiary(MoneyTransferActivity moneyTransferActivity, final String agentId, final String agentToken, final String deviceId, final int flag, final String senderId, final String beneficiaryId, final String otp , String url)
    {
        moneyTransferActivity.setLoading(true);
        // The OTP goes only into the request; failures are routed to MoneyTransferErrorListener,
        // which, unlike TransferErrorListener above, is given no dialog.
        Request request = new BeneficiaryOtpRequest(moneyTransferActivity,Request.Method.POST,url,
                new BeneficiaryRemoveResponseListener(moneyTransferActivity,agentId,agentToken,deviceId,flag,senderId,beneficiaryId), new MoneyTransferErrorListener(moneyTransferActivity),
                agentId,agentToken,deviceId,senderId,beneficiaryId,otp);

        // Same 30-second, one-retry policy and fresh queue as sendTransferRequest.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(30000,1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        RequestQueue requestQueue = Volley.newRequestQueue(moneyTransferActivity);
        request.setRetryPolicy(retryPolicy);
        requestQueue.add(request);
    }

    /**
     * The response listener receives the sender mobile along with the credentials; userType, name,
     * pincode and OTP reach only the request, and failures go to SenderErrorListener.
     */
    public static void fetchSenderDetails(MoneyTransferActivity moneyTransferActivity, final String agentId, final String agentToken, final String deviceId, final String userType, final String senderMobile, final String senderName, final String senderPincode, final String senderOtp , String url)
    {
        moneyTransferActivity.setLoading(true);
        Request request = new MoneyTransferSenderRequest(moneyTransferActivity,Request.Method.POST,url,
                new MoneyTransferSenderResponseListener(moneyTransferActivity,agentId,agentToken,deviceId,senderMobile), new SenderErrorListener(moneyTransferActivity),
                agentId,agentToken,deviceId,senderMobile,senderName,senderPincode,senderOtp);

        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(30000,1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        RequestQueue requestQueue = Volley.newRequestQueue(moneyTransferActivity);
        request.setRetryPolicy(retryPolicy);
        requestQueue.add(request);
    }

    /**
     * Builds a fresh beneficiary picker on each call and stores it in beneficiaryDialog, replacing
     * any earlier one; the search text is cleared first so filtering starts from empty.
     */
    public static void showBeneficiaryDialog(MoneyTransferActivity moneyTransferActivity)
    {
        try
        {
            moneyTransferActivity.beneficiarySearchText = "";
            moneyTransferActivity.beneficiaryDialog = new Dialog(moneyTransferActivity.context);
            moneyTransferActivity.beneficiaryDialog.setContentView(R.layout.beneficiarylayout);
            // Not cancelable, so back presses and outside taps leave the picker open.
            moneyTransferActivity.beneficiaryDialog.setCancelable(false);
            moneyTransferActivity.beneficiaryDialog.show();
            // As with the bank picker, sizing comes after show(): full width, height wrapping the
            // list.
            moneyTransferActivity.beneficiaryDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT);
            final EditText searchInput = (EditText) moneyTransferActivity.beneficiaryDialog.findViewById(R.id.editText_BeneficiaryLayout_Search);
            ImageButton closeButton = (AppCompatImageButton) moneyTransferActivity.beneficiaryDialog.findViewById(R.id.button_BeneficiaryLayout_Close);
            final RecyclerView listView = (RecyclerView) moneyTransferActivity.beneficiaryDialog.findViewById(R.id.recyclerView_BeneficiaryList);
            // BeneficiaryAdapter is an inner class, so this static method must create it through
            // the activity instance with moneyTransferActivity.new.
            final BeneficiaryAdapter adapter = moneyTransferActivity.new BeneficiaryAdapter(moneyTransferActivity.context, moneyTransferActivity.beneficiaries);
            listView.setLayoutManager(new LinearLayoutManager(moneyTransferActivity.context));
            listView.setAdapter(adapter);

            // Close and search behaviour live in separate listener classes that receive the
            // activity (and, for search, the adapter), rather than in anonymous classes as in the
            // bank picker.
            closeButton.setOnClickListener(new MoneyTransferActivityClickListener(moneyTransferActivity));

            searchInput.addTextChangedListener(new SearchTextWatcher(moneyTransferActivity, adapter));
        }
        catch(Exception ex){}
    }

    /**
     * Each call inflates a new response layout and overwrites titleLayout, responseTitleView,
     * responseMessageView and responseOkButton on the activity, so those fields refer to the most
     * recently shown response dialog.
     */
    public static void showResponseDialog(MoneyTransferActivity moneyTransferActivity, final String responseTitle, String responseMessage, final boolean errorStatus)
    {
        final AlertDialog.Builder builderSingle = new AlertDialog.Builder(moneyTransferActivity.context);
        final View responseDialogView = LayoutInflater.from(moneyTransferActivity.context).inflate(R.layout.responsedialog,null);
        moneyTransferActivity.titleLayout = responseDialogView.findViewById(R.id.titleback);
        moneyTransferActivity.responseTitleView = responseDialogView.findViewById(R.id.textView_ResponseTitle);
        moneyTransferActivity.responseMessageView = responseDialogView.findViewById(R.id.textView_ResponseMessage);
        moneyTransferActivity.responseOkButton = responseDialogView.findViewById(R.id.button_ok);

        // errorStatus picks the title bar colour here, red for an error and the primary colour
        // otherwise, and is also handed to the OK button's listener.
        if(errorStatus)
        {
            moneyTransferActivity.titleLayout.setBackgroundColor(moneyTransferActivity.getResources().getColor(R.color.colorRed));
        }
        else
        {
            moneyTransferActivity.titleLayout.setBackgroundColor(moneyTransferActivity.getResources().getColor(R.color.colorPrimary));
        }

        moneyTransferActivity.responseTitleView.setText(responseTitle);
        AlertDialog responseDialog = DialogHelper.showDialog(moneyTransferActivity.responseMessageView , responseMessage , builderSingle , responseDialogView ,false);
        // The OK button's listener gets the dialog returned by DialogHelper.showDialog together
        // with errorStatus.
        moneyTransferActivity.responseOkButton.setOnClickListener(new MoneyTransferResetClickListener(moneyTransferActivity, errorStatus, responseDialog));
    }

    /**
     * Lists beneficiaries in the picker; binding and count read filteredBeneficiaries, so pointing
     * that field at another list changes what the picker shows without touching the full list.
     */
    public class BeneficiaryAdapter extends RecyclerView.Adapter
    {
        public final MoneyTransferActivity activity = MoneyTransferActivity.this;
        public Context context;
        public List<BeneficiaryReportItem> beneficiaries;
        public List<BeneficiaryReportItem> filteredBeneficiaries;

        public BeneficiaryAdapter(Context context , List<BeneficiaryReportItem> beneficiaries)
        {
            this.context = context;
            this.beneficiaries = beneficiaries;
            // Both fields start as the same list object, so until a different filtered list is
            // assigned, the picker shows every beneficiary in the order of the activity's list.
            this.filteredBeneficiaries = beneficiaries;
        }

        /**
         * Looks up the row's views once per inflated row, so binding only sets text and listeners.
         */
        public class BeneficiaryViewHolder extends RecyclerView.ViewHolder
        {
            public MaterialTextView nameView , accountNumberView , bankNameView , ifscView;
            public MaterialButton deleteButton , selectButton;

            public BeneficiaryViewHolder(View itemView)
            {
                super(itemView);
                nameView = (MaterialTextView)itemView.findViewById(R.id.textView_BeneficiaryList_NameV);
                accountNumberView = (MaterialTextView)itemView.findViewById(R.id.textView_BeneficiaryList_AccountNumberV);
                bankNameView = (MaterialTextView)itemView.findViewById(R.id.textView_BeneficiaryList_BankNameV);
                ifscView = (MaterialTextView)itemView.findViewById(R.id.textView_BeneficiaryList_IFSCV);
                MaterialCardView beneficiaryCard = (MaterialCardView) itemView.findViewById(R.id.cardView_BeneficiaryList_ID);
                deleteButton = itemView.findViewById(R.id.button_BeneficiaryList_Delete);
                selectButton = itemView.findViewById(R.id.button_BeneficiaryList_Select);
            }
        }

        @Override
        public BeneficiaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View view = LayoutInflater.from(context).inflate(R.layout.beneficiarylistlayout,parent, false);
            return new BeneficiaryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
        {
            BeneficiaryViewHolder beneficiaryHolder = (BeneficiaryViewHolder)holder;
            beneficiaryHolder.nameView.setText(filteredBeneficiaries.get(position).getName());
            beneficiaryHolder.accountNumberView.setText(filteredBeneficiaries.get(position).getAccount());
            beneficiaryHolder.bankNameView.setText(filteredBeneficiaries.get(position).getBank());
            beneficiaryHolder.ifscView.setText(filteredBeneficiaries.get(position).getIfsc());
            // The select and delete listeners capture the adapter and the bind-time position,
            // which is an index into filteredBeneficiaries, not into the full list.
            beneficiaryHolder.selectButton.setOnClickListener(new BeneficiarySelectClickListener(this , position , beneficiaryHolder));
            beneficiaryHolder.deleteButton.setOnClickListener(new BeneficiaryDeleteClickListener(this , position));
        }

        @Override
        public int getItemCount()
        {
            return filteredBeneficiaries.size();
        }
    }

    /**
     * Same pattern as BeneficiaryAdapter, for the bank picker: filteredBanks starts as the same
     * object as banks and drives both binding and count.
     */
    public class BankAdapter extends RecyclerView.Adapter
    {
        public final MoneyTransferActivity activity = MoneyTransferActivity.this;
        public Context context;
        public List<BankReportItem> banks;
        public List<BankReportItem> filteredBanks;

        public BankAdapter(Context context , List<BankReportItem> banks)
        {
            this.context = context;
            this.banks = banks;
            this.filteredBanks = banks;
        }

        public class BankViewHolder extends RecyclerView.ViewHolder
        {
            public ImageView logoView;
            public MaterialTextView bankNameView , ifscView;
            public MaterialCardView cardView;

            public BankViewHolder(View itemView)
            {
                super(itemView);
                logoView = (ImageView)itemView.findViewById(R.id.imageView_BankList_Logo);
                bankNameView = (MaterialTextView)itemView.findViewById(R.id.textView_BankList_BankNameV);
                ifscView = (MaterialTextView)itemView.findViewById(R.id.textView_BankList_IFSCV);
                cardView = (MaterialCardView) itemView.findViewById(R.id.cardView_BankList_ID);
            }
        }

        @Override
        public BankViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View view = LayoutInflater.from(context).inflate(R.layout.banklistlayout,parent, false);
            return new BankViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
        {
            BankViewHolder bankHolder = (BankViewHolder)holder;
            // The logo address is the domain, a fixed folder and the bank name plus ".png": a bank
            // named "ABC" loads domain_name + "Content/banklogos/ABC.png", so logo files must be
            // named exactly after getBank_name().
            String logoURL = getResources().getString(R.string.domain_name)+"Content/banklogos/"+filteredBanks.get(position).getBank_name()+".png";
            // Glide loads the image asynchronously into the recycled ImageView, tied to the
            // activity's lifecycle through its context.
            Glide.with(MoneyTransferActivity.this.context).load(logoURL).into(bankHolder.logoView);
            bankHolder.bankNameView.setText(filteredBanks.get(position).getBank_name());
            bankHolder.ifscView.setText(filteredBanks.get(position).getBranch_ifsc());
            // The card listener gets the adapter and the holder rather than a position.
            bankHolder.cardView.setOnClickListener(new BankItemClickListener(this , bankHolder));
        }

        @Override
        public int getItemCount()
        {
            return filteredBanks.size();
        }
    }

    /**
     * Shows header and value pairs as two-column rows; ArrayAdapter is given only columnHeaders,
     * so the row count comes from the headers and columnValues needs at least as many entries.
     */
    public class ColumnAdapter extends ArrayAdapter<String>
    {
        public ArrayList<String> columnHeaders = new ArrayList<String>();
        public ArrayList<String> columnValues = new ArrayList<String>();

        public ColumnAdapter(Context context, int textViewResourceId, ArrayList<String> columnHeaders, ArrayList<String> columnValues)
        {
            super(context, textViewResourceId, columnHeaders);
            this.columnHeaders = columnHeaders;
            this.columnValues = columnValues;
        }

        /**
         * Inflates a fresh row on every call without using convertView and pairs header i with
         * value i; getView and getDropDownView both return this same row.
         */
        public View getRowView(int position, ViewGroup parent)
        {
            LayoutInflater inflater = getLayoutInflater();
            View columnRowView = inflater.inflate(R.layout.listviewrow, parent, false);
            TextView columnHeaderView = (TextView) columnRowView.findViewById(R.id.textView_ColumnHeader);
            columnHeaderView.setText(columnHeaders.get(position));
            TextView columnValueView = (TextView) columnRowView.findViewById(R.id.textView_ColumnValue);
            columnValueView.setText(columnValues.get(position));
            return columnRowView;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent)
        {
            return getRowView(position, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            return getRowView(position, parent);
        }
    }

    /**
     * Lists transaction records, reading rechargeItems directly with no filtered copy.
     */
    public class RechargeAdapter extends RecyclerView.Adapter
    {
        public final MoneyTransferActivity activity = MoneyTransferActivity.this;
        public Context context;
        public List<RechargeReportItem> rechargeItems;
        public int selectedPosition = -1;

        public RechargeAdapter(Context context , List<RechargeReportItem> rechargeItems)
        {
            this.context = context;
            this.rechargeItems = rechargeItems;
        }

        /**
         * Looks up every label, the logo and the card once per inflated row.
         */
        public class RechargeViewHolder extends RecyclerView.ViewHolder
        {
            public ImageView operatorLogo;
            public MaterialTextView dateView , sentTimeView , receivedTimeView , mobileNumberView , statusView , amountView , userBalanceView , transactionIdView , field3View;
            public MaterialCardView card;

            public RechargeViewHolder(View itemView)
            {
                super(itemView);
                operatorLogo = (ImageView)itemView.findViewById(R.id.imageView_RechargeReportLayout_Operator);
                dateView = (MaterialTextView)itemView.findViewById(R.id.textView_RechargeReportLayout_DateV);
                sentTimeView = (MaterialTextView)itemView.findViewById(R.id.textView_RechargeReportLayout_STimeV);
                receivedTimeView = (MaterialTextView)itemView.findViewById(R.id.textView_RechargeReportLayout_RTimeV);
                mobileNumberView = (MaterialTextView)itemView.findViewById(R.id.textView_RechargeReportLayout_MobileNumberV);
                transactionIdView = (MaterialTextView)itemView.findViewById(R.id.textView_RechargeReportLayout_TransactionIDV);
                statusView = (MaterialTextView)itemView.findViewById(R.id.textView_RechargeReportLayout_StatusV);
                amountView = (MaterialTextView)itemView.findViewById(R.id.textView_RechargeReportLayout_AmountV);
                userBalanceView = (MaterialTextView)itemView.findViewById(R.id.textView_RechargeReportLayout_UserBalanceV);
                field3View = (MaterialTextView)itemView.findViewById(R.id.textView_RechargeReportLayout_Field3V);
                card = (MaterialCardView) itemView.findViewById(R.id.cardView_RechargeReportLayout_ID);
            }
        }

        @Override
        public RechargeViewHolder onCreateViewHolder(final ViewGroup parent, int viewType)
        {
            View view = LayoutInflater.from(context).inflate(R.layout.rechargereportlayout,parent, false);
            return new RechargeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
        {
            RechargeViewHolder rechargeHolder = (RechargeViewHolder)holder;
            // The scale animation is attached on every bind, so a recycled card animates again
            // each time it is rebound.
            rechargeHolder.card.setAnimation(AnimationUtils.loadAnimation(context,R.anim.scaleanimation));
            rechargeHolder.dateView.setText(rechargeItems.get(position).getSDate());
            rechargeHolder.sentTimeView.setText(rechargeItems.get(position).getSTime());
            rechargeHolder.receivedTimeView.setText(rechargeItems.get(position).getRTime());
            rechargeHolder.mobileNumberView.setText(rechargeItems.get(position).getMobileNumber());
            rechargeHolder.transactionIdView.setText(rechargeItems.get(position).getOperatorTransactionID());

            // The status is upper-cased only for choosing colours; the shown text keeps the
            // server's casing, so "success" gets green but displays as " success ".
            String status = rechargeItems.get(position).getStatus().toUpperCase();

            if(status.equals("SUCCESS"))
            {
                rechargeHolder.statusView.setTextColor(getResources().getColor(R.color.colorWhite));
                rechargeHolder.statusView.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                rechargeHolder.card.setStrokeColor(getResources().getColor(R.color.colorGreen));
            }
            else if(status.equals("FAILURE"))
            {
                rechargeHolder.statusView.setTextColor(getResources().getColor(R.color.colorWhite));
                rechargeHolder.statusView.setBackgroundColor(getResources().getColor(R.color.colorRed));
                rechargeHolder.card.setStrokeColor(getResources().getColor(R.color.colorRed));
            }
            else if(status.equals("SUSPENSE"))
            {
                rechargeHolder.statusView.setTextColor(getResources().getColor(R.color.colorWhite));
                rechargeHolder.statusView.setBackgroundColor(getResources().getColor(R.color.colorPurple));
                rechargeHolder.card.setStrokeColor(getResources().getColor(R.color.colorPurple));
            }
            else
            {
                rechargeHolder.statusView.setTextColor(getResources().getColor(R.color.colorWhite));
                rechargeHolder.statusView.setBackgroundColor(getResources().getColor(R.color.colorBlue));
                rechargeHolder.card.setStrokeColor(getResources().getColor(R.color.colorBlue));
            }

            rechargeHolder.statusView.setText(new StringBuilder(" ").append(rechargeItems.get(position).getStatus()).append(" ").toString());
            rechargeHolder.amountView.setText(String.valueOf(rechargeItems.get(position).getAmount()));
            rechargeHolder.userBalanceView.setText(String.valueOf(rechargeItems.get(position).getUserBalance()));

            String field3 = String.valueOf(rechargeItems.get(position).getField3());
            String field1 = String.valueOf(rechargeItems.get(position).getField1());
            // The row reads field3, a spaced dash, then field1: field3 "A" and field1 "B" show as
            // "A - B".
            rechargeHolder.field3View.setText(field3+" - "+field1);

            RequestBuilder<Drawable> logoRequest = null;

            // Rows whose operator name is exactly "MONEYTRANSFER" take their logo from the
            // bank-logo folder with field3 as the file name, the same path scheme as BankAdapter;
            // all other rows load the operator's own image URL.
            if(String.valueOf(rechargeItems.get(position).getOperatorName()).equals("MONEYTRANSFER"))
            {
                String logoURL = getResources().getString(R.string.domain_name)+"Content/banklogos/"+rechargeItems.get(position).getField3()+".png";
                logoRequest = Glide.with(MoneyTransferActivity.this.context).load(logoURL);
            }
            else
            {
                logoRequest = Glide.with(MoneyTransferActivity.this.context).load(rechargeItems.get(position).getOperatorImageURL());
            }

            logoRequest.into(rechargeHolder.operatorLogo);
            // The details listener receives the adapter and the bind-time position into
            // rechargeItems.
            rechargeHolder.card.setOnClickListener(new RechargeDetailsClickListener(this , position));
        }

        @Override
        public int getItemCount()
        {
            return rechargeItems.size();
        }
    }

}
