/*
 * Runs a broadband bill-payment screen whose form is shaped by the chosen operator. Operators load
 * from OperatorViewModel into index-aligned name and logo lists for the spinner. Picking one
 * parses that operator's JSON input setup, which sets each field's visibility, hint, input type
 * and length limit, and whether Get Bill or Submit checks it. Get Bill, Submit, Cancel, the
 * complaint form and the account field's focus loss each send a Volley POST. Replies go to
 * callback objects that are handed the activity, and static accessors expose its bill fields,
 * labels and loading state.
 */
package com.cloud.sirimultirecharge;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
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

import app.recharge.BroadbandErrorCallback;
import app.recharge.BroadbandErrorListener;
import app.recharge.BroadbandInfoCallback;
import app.recharge.BroadbandRechargeRequest;
import app.recharge.BroadbandBillInfoRequest;
import app.recharge.BroadbandResetListener;
import app.recharge.DialogHelper;
import app.recharge.OperatorViewModel;
import app.recharge.OperatorItem;
import app.recharge.ReportViewModel;
import app.recharge.UserDetails;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All form state lives in public fields. The nested adapters and listeners, and the static helpers
 * that take the activity as a parameter, read and change that state directly.
 */
public class BroadbandRechargeActivity extends AppCompatActivity {

    // region Variables
    public final Context context = this;
    /**
     * Used only once, in onCreate, to load the stored user details that fill userId and userToken.
     */
    public ReportViewModel billViewModel;
    /**
     * Device ANDROID_ID from Settings.Secure. It is sent with userId and userToken in every
     * request this class builds.
     */
    public String androidId;
    /**
     * Both stay null if loading the user details throws in onCreate, and the requests then pass
     * those nulls on.
     */
    public String userId, userToken;
    public Spinner operatorSpinner;
    /**
     * Index 0 of both lists is the "Select Operator" placeholder with an empty logo URL.
     * OperatorAdapter reads both lists by the same position, so entries must always be added in
     * pairs to keep them aligned.
     */
    public ArrayList<String> operatorNames = new ArrayList<>();
    public ArrayList<String> operatorLogoUrls = new ArrayList<>();
    public OperatorViewModel operatorViewModel;
    public RecyclerView reportRecyclerView;

    /**
     * remarksLayout and remarksInput are never looked up by id in this class. They stay null until
     * set through setRemarksLayout and setRemarksInput.
     */
    public TextInputLayout accountNumberLayout, numberLayout, customerNameLayout, customerMobileLayout, amountLayout, remarksLayout;
    public TextInputEditText accountNumberInput, numberInput, customerNameInput, customerMobileInput, amountInput, remarksInput;
    public MaterialButton submitButton, cancelButton, getBillButton, payButton, planButton;
    /**
     * Apart from billDetails, these labels are assigned only through the static setters further
     * down, so each one is null until another class stores a view.
     */
    public TextView accountNumberLabel, numberLabel, customerNameLabel, customerMobileLabel, amountLabel,operatorLabel,dueDateLabel,statusLabel,balanceLabel,billNumberLabel,referenceLabel,billDateLabel,billDetails;
    public ProgressBar progressBar;
    /**
     * These fields are static, so every instance shares one copy, and each onCreate rewrites them.
     */
    public static String rechargeUrl = "", rechargeListUrl = "", planListUrl = "", complaintUrl = "", customerBillInfoUrl = "";
    /**
     * Set from each operator's BillValidate entries and read only by the Get Bill handler. A false
     * flag means that field is sent as "" on Get Bill.
     */
    public boolean accountNumberRequired, numberRequired, customerNameRequired, customerMobileRequired;
    /**
     * Set from each operator's SubmitValidate entries and read only by the Submit handler. Amount
     * has only this Submit flag and no Get Bill counterpart.
     */
    public boolean accountNumberSubmitValidate, numberSubmitValidate, customerNameSubmitValidate, customerMobileSubmitValidate, amountSubmitValidate;
    /**
     * Bill data written through the static setters and sent back with CONFIRM on Submit. It is
     * reset to "" at start, on operator change and on Cancel. For EMSBROADBAND it is also reset
     * when the account field loses focus.
     */
    public String billKey, billNumber, billReference, billCustomerName, billMobileNumber, billAmount, billStatus, billRemarks;
    public Dialog responseDialog;
    // The plan list (PLAN of EMSBROADBAND), opened by BroadbandRechargeHolder.
    public Dialog planDialog;
    /**
     * Rebound to the newly inflated response-dialog views on every showResponseDialog call, so
     * they always point at the latest dialog.
     */
    public RelativeLayout titleBackground;
    public MaterialButton okButton;
    public TextView responseTitle, responseMessage;
    // endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, because every view lookup in
        // onCreate searches it.
        setContentView(R.layout.activity_broadband_recharge);
        // Shows the up arrow in the action bar. Its taps arrive in onOptionsItemSelected as
        // android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Broadband Bill Payment");

        // region Api
        rechargeUrl=getResources().getString(R.string.domain_name)+"Android/Recharge";
        // Each endpoint is the domain_name string resource followed directly by a fixed path. No
        // separator is added, so that resource must already end with whatever joins it to
        // "Android/...".
        rechargeListUrl=getResources().getString(R.string.domain_name)+"Android/RechargeList";
        planListUrl=getResources().getString(R.string.domain_name)+"Android/PlanList";
        complaintUrl=getResources().getString(R.string.domain_name)+"Android/Compliant";
        customerBillInfoUrl=getResources().getString(R.string.domain_name)+"Android/BroadBandCustomerBillInfo";
        // endregion

        // region Initialize ViewModel
        billViewModel = new ViewModelProvider(this).get(ReportViewModel.class);
        // Both view models are scoped to this activity through ViewModelProvider, so recreating
        // the activity for a configuration change gets the same instances back.
        operatorViewModel = new ViewModelProvider(this).get(OperatorViewModel.class);
        // endregion

        // region Fetch Details
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Any exception from fetchReport or the field reads is swallowed. userId and userToken are
        // then left null instead of the screen stopping.
        try {
            UserDetails userDetails = billViewModel.fetchReport();
            userId = userDetails.c;
            userToken = userDetails.d;
        } catch (Exception ex) {}
        // endregion

        // region Initialize Variables
        billKey = "";
        // Blank bill fields and all-false flags mean no input is validated until an operator is
        // chosen. The same reset runs again on operator change and on Cancel.
        billNumber="";
        billReference="";
        billCustomerName="";
        billMobileNumber="";
        billStatus="";
        billAmount="";
        billRemarks="";
        accountNumberRequired=false;
        numberRequired=false;
        customerNameRequired=false;
        customerMobileRequired=false;
        accountNumberSubmitValidate=false;
        numberSubmitValidate=false;
        customerNameSubmitValidate=false;
        customerMobileSubmitValidate=false;
        amountSubmitValidate=false;
        // endregion

        // region Spinner Initialization

        operatorNames.add("Select Operator");
        // Placeholder pair at index 0. The item listener skips position 0, and both button
        // handlers reject this exact "Select Operator" text.
        operatorLogoUrls.add("");
        try {
            // If searchMenus throws either checked exception, the loop never runs and the spinner
            // holds only the placeholder.
            List<OperatorItem> operators = operatorViewModel.searchMenus("BROADBAND");
            int operatorCount= operators.size();
            for(int i=0;i<operatorCount;i++){
                operatorNames.add(operators.get(i).name);
                operatorLogoUrls.add(operators.get(i).imageUrl);
            }
        } catch (ExecutionException e) {
            // Only a stack trace is printed, and the screen carries on with whatever operator
            // pairs were added.
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        operatorSpinner=findViewById(R.id.spinner_BroadbandRecharge_Operator);
        // Any exception while setting the adapter is swallowed, which would leave the spinner with
        // no rows.
        try {
            // set the spinner's adapter
            operatorSpinner.setAdapter(new OperatorAdapter(context, R.layout.operatorrow, operatorNames));
        } catch (Exception ex) {}
        // Makes the spinner focusable so it can take focus like the text inputs.
        operatorSpinner.setFocusable(true);

        reportRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_BroadBand);
        billDetails=findViewById(R.id.textView_BroadbandRecharge_BillDetails);
        // billDetails starts empty and is cleared again whenever the bill data is reset.
        billDetails.setText("");
        // endregion

        // region Initialize Button
        accountNumberLayout=findViewById(R.id.textInputLayout_BroadbandRecharge_AccountNumber);
        numberLayout=findViewById(R.id.textInputLayout_BroadbandRecharge_Number);
        customerNameLayout=findViewById(R.id.textInputLayout_BroadbandRecharge_CustomerName);
        customerMobileLayout=findViewById(R.id.textInputLayout_BroadbandRecharge_CustomerMobileNumber);
        amountLayout=findViewById(R.id.textInputLayout_BroadbandRecharge_Amount);

        accountNumberInput = (TextInputEditText)findViewById(R.id.textInputEditText_BroadbandRecharge_AccountNumber);
        numberInput = (TextInputEditText)findViewById(R.id.textInputEditText_BroadbandRecharge_Number);
        customerNameInput = (TextInputEditText)findViewById(R.id.textInputEditText_BroadbandRecharge_CustomerName);
        customerMobileInput = (TextInputEditText)findViewById(R.id.textInputEditText_BroadbandRecharge_CustomerMobileNumber);
        amountInput = (TextInputEditText)findViewById(R.id.textInputEditText_BroadbandRecharge_Amount);

        // The progress bar swaps places with Submit and Cancel in setLoading.
        progressBar=findViewById(R.id.progressBar_Broadband);
        submitButton = (MaterialButton)findViewById(R.id.button_BroadbandRecharge_Submit);
        cancelButton = (MaterialButton)findViewById(R.id.button_BroadbandRecharge_Cancel);
        // Its label switches between "PLAN" and "Get Bill" with the operator. The Amount entry of
        // the operator setup shows or hides it together with the Amount field.
        getBillButton=findViewById(R.id.button_BroadbandRecharge_GetBill);
        // endregion

        // region OperatorSpinner Item Selected Listener
        operatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder, so selecting it changes nothing here. That
                // includes Cancel's own setSelection(0).
                if (position != 0) {
                    // The selected row view can be null; the selection is then ignored and the
                    // form keeps its previous setup.
                    if (view != null) {
                        String operatorName = operatorSpinner.getSelectedItem().toString();
                        if (!operatorName.equals("")) {

                            // The button label is set before the setup is parsed. It therefore
                            // matches the selected operator even if the JSON below fails.
                            if(operatorName.equals("EMSBROADBAND"))
                            {
                                getBillButton.setText("PLAN");
                            }
                            else {
                                getBillButton.setText("Get Bill");
                            }
                            // Clears the previous operator's bill data and every flag first. Any
                            // field that this operator's setup leaves out then stays unvalidated
                            // with a false flag.
                            billDetails.setText("");
                            billKey = "";
                            billNumber="";
                            billReference="";
                            billCustomerName="";
                            billMobileNumber="";
                            billStatus="";
                            billAmount="";
                            billRemarks="";
                            accountNumberRequired=false;
                            numberRequired=false;
                            customerNameRequired=false;
                            customerMobileRequired=false;

                            accountNumberSubmitValidate=false;
                            numberSubmitValidate=false;
                            customerNameSubmitValidate=false;
                            customerMobileSubmitValidate=false;
                            amountSubmitValidate=false;

                            // region Read OperatorInfo
                            try {
                                // The stored inputSetup is turned into a string and parsed as a
                                // JSON array. A missing operator, a parse error or a missing key
                                // falls into the empty catch below, and only the entries already
                                // applied take effect.
                                OperatorItem operator = operatorViewModel.getMenu(operatorName);
                                JSONArray operatorInfo = new JSONArray(operator.inputSetup.toString());
                                for (int i = 0; i < operatorInfo.length(); i++) {
                                    JSONObject jsonItem = operatorInfo.getJSONObject(i);
                                    // Every entry must carry all eight keys. getString, getInt and
                                    // getBoolean throw on a missing key, which ends the loop at
                                    // that entry and skips the rest.
                                    String name = jsonItem.getString("Name");
                                    String title = jsonItem.getString("Title");
                                    Integer length = jsonItem.getInt("Length");
                                    boolean enable = jsonItem.getBoolean("Enable");
                                    boolean visible = jsonItem.getBoolean("Visible");
                                    String inputType = jsonItem.getString("InputType");
                                    boolean requiredForBill=jsonItem.getBoolean("BillValidate");
                                    boolean requiredForSubmit=jsonItem.getBoolean("SubmitValidate");

                                    // Only the names AccountNumber, Number, CustomerName,
                                    // CustomerMobileNumber and Amount are acted on. An entry with
                                    // any other Name is read but changes nothing.
                                    if (name.equals("AccountNumber")) {
                                        accountNumberRequired=requiredForBill;
                                        accountNumberSubmitValidate=requiredForSubmit;
                                        // TEXT, NUMBER and DECIMAL map to the Android input
                                        // classes. DECIMAL combines the number class with the
                                        // decimal flag, and any other value keeps the field's
                                        // previous input type.
                                        if (inputType.equals("TEXT"))
                                            accountNumberInput.setInputType(InputType.TYPE_CLASS_TEXT);
                                        else if (inputType.equals("NUMBER"))
                                            accountNumberInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                                        else if (inputType.equals("DECIMAL"))
                                            accountNumberInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                        accountNumberInput.setEnabled(enable);
                                        // setFilters replaces all existing filters, so Length
                                        // becomes the only limit. For example, Length 12 lets at
                                        // most 12 characters be typed, and Length 0 blocks typing
                                        // entirely.
                                        accountNumberInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
                                        // A hidden field's layout is GONE and takes no space. A
                                        // visible one shows Title as its hint, which the Get Bill
                                        // and Submit error messages later quote for account and
                                        // number.
                                        if (visible) {
                                            accountNumberLayout.setVisibility(View.VISIBLE);
                                            accountNumberLayout.setHint(title);
                                        } else
                                            accountNumberLayout.setVisibility(View.GONE);
                                    }
                                    else if (name.equals("Number")) {
                                        // Example entry {"Name":"Number","Title":"Customer
                                        // ID","Length":12,"InputType":"NUMBER","Enable":true,"Visible":true,"BillValidate":true,"SubmitValidate":false}.
                                        // It gives a numeric keypad, the hint "Customer ID" and a
                                        // 12-character limit, and Get Bill checks the field but
                                        // Submit does not.
                                        numberRequired=requiredForBill;
                                        numberSubmitValidate=requiredForSubmit;
                                        if (inputType.equals("TEXT"))
                                            numberInput.setInputType(InputType.TYPE_CLASS_TEXT);
                                        else if (inputType.equals("NUMBER"))
                                            numberInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                                        else if (inputType.equals("DECIMAL"))
                                            numberInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                        numberInput.setEnabled(enable);
                                        numberInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
                                        if (visible) {
                                            numberLayout.setVisibility(View.VISIBLE);
                                            numberLayout.setHint(title);
                                        } else
                                            numberLayout.setVisibility(View.GONE);
                                    }
                                    else if (name.equals("CustomerName")) {
                                        // Same handling as Number; the customer name error
                                        // messages use fixed text rather than this Title.
                                        customerNameRequired=requiredForBill;
                                        customerNameSubmitValidate=requiredForSubmit;
                                        if (inputType.equals("TEXT"))
                                            customerNameInput.setInputType(InputType.TYPE_CLASS_TEXT);
                                        else if (inputType.equals("NUMBER"))
                                            customerNameInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                                        else if (inputType.equals("DECIMAL"))
                                            customerNameInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                        customerNameInput.setEnabled(enable);
                                        customerNameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
                                        if (visible) {
                                            customerNameLayout.setVisibility(View.VISIBLE);
                                            customerNameLayout.setHint(title);
                                        } else
                                            customerNameLayout.setVisibility(View.GONE);
                                    }
                                    else if (name.equals("CustomerMobileNumber")) {
                                        // The mobile field is set up the same way. Both buttons
                                        // then require exactly 10 characters whenever its flag is
                                        // on.
                                        customerMobileRequired=requiredForBill;
                                        customerMobileSubmitValidate=requiredForSubmit;
                                        if (inputType.equals("TEXT"))
                                            customerMobileInput.setInputType(InputType.TYPE_CLASS_TEXT);
                                        else if (inputType.equals("NUMBER"))
                                            customerMobileInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                                        else if (inputType.equals("DECIMAL"))
                                            customerMobileInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                        customerMobileInput.setEnabled(enable);
                                        customerMobileInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
                                        if (visible) {
                                            customerMobileLayout.setVisibility(View.VISIBLE);
                                            customerMobileLayout.setHint(title);
                                        } else
                                            customerMobileLayout.setVisibility(View.GONE);
                                    }
                                    else if (name.equals("Amount")) {
                                        // Amount sets only the Submit flag, since Get Bill never
                                        // reads an amount.
                                        amountSubmitValidate=requiredForSubmit;
                                        if (inputType.equals("TEXT"))
                                            amountInput.setInputType(InputType.TYPE_CLASS_TEXT);
                                        else if (inputType.equals("NUMBER"))
                                            amountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                                        else if (inputType.equals("DECIMAL"))
                                            amountInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                        amountInput.setEnabled(enable);
                                        amountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
                                        if (visible) {
                                            // Amount's Visible flag also controls getBillButton,
                                            // so an operator whose setup hides Amount hides the
                                            // Get Bill or PLAN button as well.
                                            getBillButton.setVisibility(View.VISIBLE);
                                            amountLayout.setVisibility(View.VISIBLE);
                                            amountLayout.setHint(title);
                                        } else {
                                            getBillButton.setVisibility(View.GONE);
                                            amountLayout.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            } catch (Exception ex) {}
                            // endregion
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // endregion

        getBillButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // error collects every failure instead of returning at the first one, so every
                // invalid field shows its message on a single tap.
                boolean error = false;
                String operatorName = operatorSpinner.getSelectedItem().toString();
                // A missing operator only shows a toast and sets error; the fields below are still
                // checked and marked.
                if (operatorName.equals("Select Operator")) {
                    Toast.makeText(context, "Operator Required", Toast.LENGTH_SHORT).show();
                    error = true;
                }

                String accountNumber = "";
                try {
                    // A field is read only when its Get Bill flag is set and the input reports
                    // VISIBLE; otherwise it goes out as "". Any exception while reading it is
                    // swallowed by the surrounding catch.
                    if (accountNumberRequired && accountNumberInput.getVisibility() == View.VISIBLE) {
                        accountNumber = accountNumberInput.getText().toString().trim();
                        if (accountNumber.length() == 0) {
                            // The message reuses the hint set from the setup's Title: hint
                            // "Account No" gives "Account No Required".
                            accountNumberInput.setError(accountNumberInput.getHint().toString() + " Required");
                            error = true;
                        }
                    }
                } catch (Exception ex) {
                }

                String number = "";
                try {
                    if (numberRequired && numberInput.getVisibility() == View.VISIBLE) {
                        number = numberInput.getText().toString().trim();
                        if (number.length() == 0) {
                            numberInput.setError(numberInput.getHint().toString() + " Required");
                            error = true;
                        }
                    }
                } catch (Exception ex) {
                }

                String customerName = "";
                try {
                    if (customerNameRequired && customerNameInput.getVisibility() == View.VISIBLE) {
                        customerName = customerNameInput.getText().toString().trim();
                        if (customerName.length() == 0) {
                            // The customer name error uses fixed text, not the Title hint.
                            customerNameInput.setError("Customer Name Required");
                            error = true;
                        }
                    }
                } catch (Exception ex) {
                }

                String customerMobile = "";
                try {
                    if (customerMobileRequired && customerMobileInput.getVisibility() == View.VISIBLE) {
                        customerMobile = customerMobileInput.getText().toString().trim();
                        // Exactly 10 characters are required after trimming. "9876543210" passes,
                        // while "98765" or an 11-character value shows the error; there is no
                        // check that the characters are digits.
                        if (customerMobile.length() != 10) {
                            customerMobileInput.setError("Customer Mobile Number Required");
                            error = true;
                        }
                    }
                } catch (Exception ex) {
                }

                // No request is sent unless every check above passed.
                if (error == false) {

                            // EMSBROADBAND asks for the plan list instead of a bill
                            if(operatorName.equals("EMSBROADBAND"))
                            {
                                // EMSBROADBAND requests its plan list instead of a bill. Every
                                // form slot is sent empty, and only the credentials, operator and
                                // planListUrl are filled.
                                submitRequest(BroadbandRechargeActivity.this, userId, userToken, androidId, operatorName, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", planListUrl);
                            }
                            else {
                                // GETBILL slot mapping: accountNumber as number, number as
                                // additionalNumber, customerMobile as mobileNumber, customerName
                                // as name. All bill slots stay empty because no bill is held yet.
                                submitRequest(BroadbandRechargeActivity.this, userId, userToken, androidId, operatorName, "GETBILL", accountNumber, number, "", "", customerMobile, customerName, "", "", "", "", "", "", "", "", "", rechargeUrl);
                            }

                }
            }
        });

        // region Submit Button Click Listener
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as Get Bill, but driven by the SubmitValidate flags and with the
                // amount added.
                boolean error = false;
                String operatorName = operatorSpinner.getSelectedItem().toString();
                if (operatorName.equals("Select Operator")) {
                    Toast.makeText(context, "Operator Required", Toast.LENGTH_SHORT).show();
                    error = true;
                }

                String accountNumber = "";
                try {
                    // Uses the Submit flags, so a field can be required for payment while being
                    // optional for Get Bill, or the reverse.
                    if (accountNumberSubmitValidate && accountNumberInput.getVisibility() == View.VISIBLE) {
                        accountNumber = accountNumberInput.getText().toString().trim();
                        if (accountNumber.length() == 0) {
                            accountNumberInput.setError(accountNumberInput.getHint().toString() + " Required");
                            error = true;
                        }
                    }
                } catch (Exception ex) {
                }

                String number = "";
                try {
                    if (numberSubmitValidate && numberInput.getVisibility() == View.VISIBLE) {
                        number = numberInput.getText().toString().trim();
                        if (number.length() == 0) {
                            numberInput.setError(numberInput.getHint().toString() + " Required");
                            error = true;
                        }
                    }
                } catch (Exception ex) {
                }

                String customerName = "";
                try {
                    if (customerNameSubmitValidate && customerNameInput.getVisibility() == View.VISIBLE) {
                        customerName = customerNameInput.getText().toString().trim();
                        if (customerName.length() == 0) {
                            customerNameInput.setError("Customer Name Required");
                            error = true;
                        }
                    }
                } catch (Exception ex) {
                }

                String customerMobile = "";
                try {
                    if (customerMobileSubmitValidate && customerMobileInput.getVisibility() == View.VISIBLE) {
                        customerMobile = customerMobileInput.getText().toString().trim();
                        if (customerMobile.length() != 10) {
                            customerMobileInput.setError("Customer Mobile Number Required");
                            error = true;
                        }
                    }
                } catch (Exception ex) {
                }

                String amount = "";
                try {
                    // Only emptiness is checked; no numeric format or range is enforced here
                    // beyond the field's input type and length filter.
                    if (amountSubmitValidate  && amountInput.getVisibility() == View.VISIBLE) {
                        amount = amountInput.getText().toString().trim();
                        if (amount.length() == 0) {
                            amountInput.setError("Amount Required");
                            error = true;
                        }
                    }
                } catch (Exception ex) {
                }

                if (error == false) {

                    // CONFIRM sends the typed fields plus the stored bill data. That data fills
                    // the slots from reference through billnumber in the order reference, customer
                    // name, mobile, status, amount, remarks and number. Without a prior bill reply
                    // these all go out as "".
                    submitRequest(BroadbandRechargeActivity.this, userId, userToken, androidId, operatorName, "CONFIRM", accountNumber, number, amount, "", customerMobile, customerName, billReference, billCustomerName, billMobileNumber, billStatus, billAmount, billRemarks,billNumber,"","",rechargeUrl);
                }
            }
        });
        // endregion

        // region Cancel Button Click Listener
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting position 0 is ignored by the item listener, so this handler clears the
                // fields, errors, layouts and flags itself.
                operatorSpinner.setSelection(0, true);
                accountNumberInput.setText("");
                numberInput.setText("");
                customerNameInput.setText("");
                customerMobileInput.setText("");
                amountInput.setText("");

                // Removes any error message still shown from an earlier failed check.
                accountNumberInput.setError(null);
                numberInput.setError(null);
                customerNameInput.setError(null);
                customerMobileInput.setError(null);
                amountInput.setError(null);


                // The layouts stay GONE until another operator is picked, and getBillButton is
                // hidden along with them.
                accountNumberLayout.setVisibility(View.GONE);
                numberLayout.setVisibility(View.GONE);
                customerNameLayout.setVisibility(View.GONE);
                customerMobileLayout.setVisibility(View.GONE);
                amountLayout.setVisibility(View.GONE);
                getBillButton.setVisibility(View.GONE);

                billDetails.setText("");

                // The same bill-data and flag reset as in onCreate and on operator change.
                billKey = "";
                billNumber="";
                billReference="";
                billCustomerName="";
                billMobileNumber="";
                billStatus="";
                billAmount="";
                billRemarks="";
                accountNumberRequired=false;
                numberRequired=false;
                customerNameRequired=false;
                customerMobileRequired=false;

                accountNumberSubmitValidate=false;
                numberSubmitValidate=false;
                customerNameSubmitValidate=false;
                customerMobileSubmitValidate=false;
                amountSubmitValidate=false;

                // Only the credentials are filled, and the request posts to rechargeListUrl. It
                // uses the same request and reply path as every other submitRequest call, so
                // Submit and Cancel stay hidden while it runs.
                submitRequest(BroadbandRechargeActivity.this, userId, userToken, androidId, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", rechargeListUrl);
            }
        });
        // endregion

        // region Account Number Focus Listener
        accountNumberInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Acts only when focus leaves the account field, not while the user is typing.
                if (hasFocus == false) {

                    // Only EMSBROADBAND fetches customer bill info on focus loss; for every other
                    // operator leaving the field does nothing.
                    if(operatorSpinner.getSelectedItem().toString().equals("EMSBROADBAND"))
                    {
                        // An empty account field sends nothing and leaves any earlier bill data in
                        // place.
                        if(!accountNumberInput.getText().toString().equals("")) {
                            // The old bill data is cleared before the request. A Submit pressed
                            // before the reply arrives then sends "" instead of the previous
                            // account's values.
                            billDetails.setText("");
                            billKey = "";
                            billNumber = "";
                            billReference = "";
                            billCustomerName = "";
                            billMobileNumber = "";
                            billStatus = "";
                            billAmount = "";
                            billRemarks = "";

                            String uid = userId;
                            String utoken = userToken;
                            String aid = androidId;
                            // The text is taken untrimmed, unlike in the button handlers, so
                            // surrounding spaces go out exactly as typed.
                            String acno = accountNumberInput.getText().toString();
                            String operator = operatorSpinner.getSelectedItem().toString();
                            String action = customerBillInfoUrl;

                            // region Bill Api
                            setLoading(true);
                            // The reply goes to BroadbandInfoCallback and failures go to
                            // BroadbandErrorCallback. Both are built with this activity, and the
                            // request carries the credentials, account number and operator.
                            Request request = new BroadbandBillInfoRequest(BroadbandRechargeActivity.this, Request.Method.POST, action, new BroadbandInfoCallback(BroadbandRechargeActivity.this), new BroadbandErrorCallback(BroadbandRechargeActivity.this), uid,utoken,aid,acno,operator);
                            // 30000 ms timeout with one retry. Volley's default backoff multiplier
                            // is 1, so the retry gets 30000 + 30000 × 1 = 60000 ms, and one call
                            // can take about 90 seconds before failing.
                            request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                            // Each call builds and starts a new Volley RequestQueue rather than
                            // sharing one across requests.
                            Volley.newRequestQueue(BroadbandRechargeActivity.this).add(request);
                            // endregion
                        }
                    }
                }
            }
        });
        // endregion
    }

    // region Menu Button Selected
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // Only the up arrow is handled here; every other item falls through to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                // Closes this screen, with any exception from finish swallowed.
                try {finish();} catch(Exception ex){}
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    // endregion

    // region Loading State
    public final void setLoading(boolean loading) {
        // While loading, Submit and Cancel are GONE and cannot be tapped. getBillButton and the
        // account field are left alone, so Get Bill or the focus-loss lookup can still start
        // another request.
        if (loading) {
            // Showing ProgressBar and hiding the buttons

            progressBar.setVisibility(View.VISIBLE);

            submitButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        } else {
            // Hiding ProgressBar and showing the buttons

            progressBar.setVisibility(View.GONE);

            submitButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
        }
    }
    // endregion

    // region Submit Request
    public static void submitRequest(BroadbandRechargeActivity activity, String uid, String utoken, String aid, String operator, String Type, String number, String additionalNumber, String amount, String remarks, String mobileNumber, String name, String reference, String customername, String customermobile, String status, String dueamount, String duedate, String billnumber,String billdate,String billperiod,String action) {
        // region Recharge Api
        activity.setLoading(true);
        // The request constructor takes the strings in a different order from this method:
        // mobileNumber comes before amount and remarks. A new parameter must therefore be threaded
        // through both lists by name, not by position.
        Request request = new BroadbandRechargeRequest(activity, Request.Method.POST, action, new BroadbandRechargeHolder(activity,uid,utoken,aid), new BroadbandErrorListener(activity), uid,utoken,aid,operator,Type,number,additionalNumber,mobileNumber,amount,remarks,name,reference,customername,customermobile,status,dueamount,duedate,billnumber,billdate,billperiod);
        // Same 30-second, one-retry policy as the bill info request.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(activity).add(request);
        // endregion
    }
    // endregion

    // region Response Dialog
    public static void showResponseDialog(BroadbandRechargeActivity activity, String title, String message, boolean isError) {
        // Static, and every view comes from the activity passed in. The dialog is built on its
        // context field.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
        View view = LayoutInflater.from(activity.context).inflate(R.layout.responsedialog, null);
        // Stores the inflated views on the activity, replacing the ones from any earlier dialog.
        activity.titleBackground = (RelativeLayout) view.findViewById(R.id.titleback);
        activity.responseTitle = (TextView) view.findViewById(R.id.textView_ResponseTitle);
        activity.responseMessage = (TextView) view.findViewById(R.id.textView_ResponseMessage);
        activity.okButton = (MaterialButton) view.findViewById(R.id.button_ok);
        // Error replies get the red title bar; all others use colorPrimary.
        if (isError) {
            activity.titleBackground.setBackgroundColor(activity.getResources().getColor(R.color.colorRed));
        } else {
            activity.titleBackground.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
        }
        activity.responseTitle.setText(title);
        // DialogHelper receives the message view and text, the builder, the inflated view and
        // false, and returns the AlertDialog used below.
        AlertDialog dialog = DialogHelper.showDialog(activity.responseMessage, message, builder, view, false);
        // The OK button gets BroadbandResetListener with the activity, the isError flag and the
        // dialog just created.
        activity.okButton.setOnClickListener(new BroadbandResetListener(activity, isError, dialog));
    }
    // endregion

    public class RechargeReportAdapter extends RecyclerView.Adapter {
        public int selectedPosition = -1;
        public Context context;
        /**
         * The list is kept by reference; its size drives getItemCount and each row reads from it
         * by position.
         */
        public List<RechargeReportItem> rechargeItems;

        public RechargeReportAdapter(Context context, List<RechargeReportItem> actionItems) {
            this.context = context;
            this.rechargeItems = actionItems;
        }

        @Override
        public int getItemCount() {
            return rechargeItems.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are inflated from rechargereportlayout without being attached to the parent;
            // RecyclerView attaches them itself.
            View view = LayoutInflater.from(context).inflate(R.layout.rechargereportlayout, parent, false);
            return new RechargeReportViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            RechargeReportViewHolder rechargeReportViewHolder=(RechargeReportViewHolder)holder;
            // The position is captured at bind time, and the click opens whatever item holds that
            // index when tapped. After the list changes, it must be re-bound for clicks to stay
            // correct.
            final Integer adapterPosition = Integer.valueOf(position);

            rechargeReportViewHolder.dateText.setText(rechargeItems.get(adapterPosition.intValue()).getSDate());
            rechargeReportViewHolder.sTimeText.setText(rechargeItems.get(adapterPosition.intValue()).getSTime());
            rechargeReportViewHolder.rTimeText.setText(rechargeItems.get(adapterPosition.intValue()).getRTime());
            rechargeReportViewHolder.mobileNumberText.setText(rechargeItems.get(adapterPosition.intValue()).getMobileNumber());
            rechargeReportViewHolder.transactionIdText.setText(rechargeItems.get(adapterPosition.intValue()).getOperatorTransactionID());

            // The status is upper-cased only for matching, so "success" and "Success" both get the
            // success colors. The badge text keeps the original case.
            String statusStr=rechargeItems.get(adapterPosition).getStatus().toUpperCase();
            if(statusStr.equals("SUCCESS")){
                rechargeReportViewHolder.statusText.setTextColor(getResources().getColor(R.color.colorWhite));
                rechargeReportViewHolder.statusText.setBackgroundColor(getResources().getColor(R.color.colorSuccess));
                rechargeReportViewHolder.cardView.setStrokeColor(getResources().getColor(R.color.colorSuccess));
            }
            else if(statusStr.equals("FAILURE")){
                rechargeReportViewHolder.statusText.setTextColor(getResources().getColor(R.color.colorWhite));
                rechargeReportViewHolder.statusText.setBackgroundColor(getResources().getColor(R.color.colorFailure));
                rechargeReportViewHolder.cardView.setStrokeColor(getResources().getColor(R.color.colorFailure));
            }
            else if(statusStr.equals("SUSPENSE")){
                rechargeReportViewHolder.statusText.setTextColor(getResources().getColor(R.color.colorWhite));
                rechargeReportViewHolder.statusText.setBackgroundColor(getResources().getColor(R.color.colorSuspense));
                rechargeReportViewHolder.cardView.setStrokeColor(getResources().getColor(R.color.colorSuspense));
            }
            else if(statusStr.equals("REFUND")) {
                // REFUND is the only status drawn with black text on its badge.
                rechargeReportViewHolder.statusText.setTextColor(getResources().getColor(R.color.colorBlack));
                rechargeReportViewHolder.statusText.setBackgroundColor(getResources().getColor(R.color.colorRefund));
                rechargeReportViewHolder.cardView.setStrokeColor(getResources().getColor(R.color.colorRefund));
            } else {
                // Any status other than the four names, an empty one included, gets the pending
                // colors.
                rechargeReportViewHolder.statusText.setTextColor(getResources().getColor(R.color.colorWhite));
                rechargeReportViewHolder.statusText.setBackgroundColor(getResources().getColor(R.color.colorPending));
                rechargeReportViewHolder.cardView.setStrokeColor(getResources().getColor(R.color.colorPending));
            }
            // One space is padded on each side of the badge text, so "SUCCESS" shows as " SUCCESS
            // ".
            rechargeReportViewHolder.statusText.setText(new StringBuilder(" ").append(rechargeItems.get(adapterPosition.intValue()).getStatus()).append(" ").toString());
            rechargeReportViewHolder.amountText.setText(String.valueOf(rechargeItems.get(adapterPosition.intValue()).getAmount()));
            rechargeReportViewHolder.userBalanceText.setText(String.valueOf(rechargeItems.get(adapterPosition.intValue()).getUserBalance()));

            // The balance badge reads " DMR " or " NORMAL " with its own background color.
            if (rechargeItems.get(adapterPosition).isDMR()) {
                rechargeReportViewHolder.balanceTypeText.setBackgroundColor(getResources().getColor(R.color.colorDMRBalance));
                rechargeReportViewHolder.balanceTypeText.setTextColor(getResources().getColor(R.color.colorWhite));
                rechargeReportViewHolder.balanceTypeText.setText(" DMR ");
            } else {
                rechargeReportViewHolder.balanceTypeText.setBackgroundColor(getResources().getColor(R.color.colorNormalBalance));
                rechargeReportViewHolder.balanceTypeText.setTextColor(getResources().getColor(R.color.colorWhite));
                rechargeReportViewHolder.balanceTypeText.setText(" NORMAL ");
            }

            // Glide loads the operator icon from its URL into the row's image view, bound to the
            // activity's context.
            Glide.with(BroadbandRechargeActivity.this.context).load(rechargeItems.get(adapterPosition).getOperatorImageURL()).into(rechargeReportViewHolder.operatorIcon);

            // A new listener carrying this adapter and the bound position is attached on every
            // bind.
            rechargeReportViewHolder.cardView.setOnClickListener(new ReportRowClickListener(this, adapterPosition));
        }

        public class RechargeReportViewHolder extends RecyclerView.ViewHolder {

            public ImageView operatorIcon;
            public MaterialTextView dateText, sTimeText, rTimeText, mobileNumberText, transactionIdText, amountText, statusText, userBalanceText, balanceTypeText;
            public MaterialCardView cardView;

            /**
             * Looks up every view of the row once, so bind only sets values.
             */
            public RechargeReportViewHolder(View v) {
                super(v);
                operatorIcon = (ImageView) v.findViewById(R.id.imageView_RechargeReportLayout_Operator);
                dateText = (MaterialTextView) v.findViewById(R.id.textView_RechargeReportLayout_DateV);
                sTimeText = (MaterialTextView) v.findViewById(R.id.textView_RechargeReportLayout_STimeV);
                rTimeText = (MaterialTextView) v.findViewById(R.id.textView_RechargeReportLayout_RTimeV);
                balanceTypeText = (MaterialTextView) v.findViewById(R.id.textView_RechargeReportLayout_BalanceTypeV);
                MaterialTextView mobileNumberLabel = (MaterialTextView) v.findViewById(R.id.textView_RechargeReportLayout_MobileNumber);
                mobileNumberText = (MaterialTextView) v.findViewById(R.id.textView_RechargeReportLayout_MobileNumberV);
                transactionIdText = (MaterialTextView) v.findViewById(R.id.textView_RechargeReportLayout_TransactionIDV);
                statusText = (MaterialTextView) v.findViewById(R.id.textView_RechargeReportLayout_StatusV);
                amountText = (MaterialTextView) v.findViewById(R.id.textView_RechargeReportLayout_AmountV);
                userBalanceText = (MaterialTextView) v.findViewById(R.id.textView_RechargeReportLayout_UserBalanceV);
                cardView = (MaterialCardView) v.findViewById(R.id.cardView_RechargeReportLayout_ID);
            }
        }
    }

    /**
     * A listed recharge's details with a complaint form prefilled with its ID. This screen's own
     * row listener: the top-level ReportItemClickListener serves RechargeReportActivity's list only.
     */
    public class ReportRowClickListener implements View.OnClickListener {
        public final RechargeReportAdapter adapter;
        public final Integer position;

        public ReportRowClickListener(RechargeReportAdapter adapter, Integer position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The item is read when tapped, using the position fixed at bind time.
            RechargeReportItem item = adapter.rechargeItems.get(position);
            final ArrayList<String> headers = new ArrayList<>();
            final ArrayList<String> values = new ArrayList<>();
            // names and details are parallel arrays of 24 entries each, and index i of one labels
            // index i of the other. Any entry added or removed must change both arrays at the same
            // index.
            String[] names = {"ID", "SDate", "STime", "RDate", "RTime", "BalanceType", "UserID", "Operator Name", "Circle Name", "Recharge Type",
                    "Mobile Number", "Amount", "Status", "Transaction ID", "Discount Percentage", "Discount Amount", "Extra Discount",
                    "Total Discount", "Extra Amount", "Total Amount", "Debited Amount", "User Balance", "Request From", "IP"};
            Object[] details = {item.getID(), item.getSDate(), item.getSTime(), item.getRDate(), item.getRTime(), item.isDMR() ? "DMR" : "NORMAL",
                    item.getUserID(), item.getOperatorName(), item.getCircleName(), item.getRechargeType(), item.getMobileNumber(), item.getAmount(),
                    item.getStatus(), item.getOperatorTransactionID(), item.getDP(), item.getDA(), item.getEDA(), item.getTDA(), item.getExtraAmount(),
                    item.getTotalAmount(), item.getDebitedAmount(), item.getUserBalance(), item.getRequestFrom(), item.getIP()};
            for (int i = 0; i < names.length; i++) {
                headers.add(names[i]);
                // String.valueOf turns every value into text, so a null getter result shows as
                // "null" rather than failing.
                values.add(String.valueOf(details[i]));
            }

            // context here resolves to the activity's context field, since this listener declares
            // none of its own.
            View view = LayoutInflater.from(context).inflate(R.layout.reportdialoglistviewlayout, null);
            ((ListView) view.findViewById(R.id.listView_RechargeDetails)).setAdapter(new HeaderValueAdapter(context, R.layout.listviewrow, headers, values));
            // The details dialog is built and shown before its buttons are wired. The button views
            // are found in the inflated view, not in the dialog.
            final AlertDialog detailsDialog = new AlertDialog.Builder(context).setView(view).create();
            detailsDialog.show();
            view.findViewById(R.id.button_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    detailsDialog.dismiss();
                }
            });
            // The complaint form opens over the details dialog, which stays open underneath.
            view.findViewById(R.id.button_compliant).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // values.get(0) is the recharge ID because "ID" is the first entry in names.
                    showComplaintForm(values.get(0));
                }
            });
        }

        /** The complaint goes to complaintUrl; the reply shows as COMPLIANT RESPONSE. */
        public void showComplaintForm(String rechargeId) {
            View view = LayoutInflater.from(context).inflate(R.layout.compliant, null);
            final TextInputEditText rechargeIdInput = view.findViewById(R.id.edit_text_rechargeid);
            final TextInputEditText messageInput = view.findViewById(R.id.edit_text_message);
            rechargeIdInput.setText(rechargeId);
            // Not cancelable, so neither the back key nor a tap outside closes it; only its two
            // buttons do.
            final AlertDialog complaintDialog = new AlertDialog.Builder(context).setTitle("Compliant Request").setView(view).setCancelable(false).create();
            complaintDialog.show();
            view.findViewById(R.id.button_compliantsubmit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String id = rechargeIdInput.getText().toString().trim();
                    String message = messageInput.getText().toString().trim();
                    boolean error = false;
                    // Both inputs are checked before deciding, so each empty one shows its own
                    // error on the same tap.
                    if (id.length() == 0) {
                        rechargeIdInput.setError("RechargeID Required");
                        error = true;
                    }
                    if (message.length() == 0) {
                        messageInput.setError("Compliant Message Required");
                        error = true;
                    }
                    if (!error) {
                        // The last two strings before the URL go out as rechargeid and compliantmessage.
                        submitRequest(BroadbandRechargeActivity.this, userId, userToken, androidId, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", id, message, complaintUrl);
                        // The form closes only after a valid submit. On an error it stays open for
                        // correction.
                        complaintDialog.dismiss();
                    }
                }
            });
            view.findViewById(R.id.button_compliantcancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    complaintDialog.dismiss();
                }
            });
        }
    }

    // region Plan List Adapter
    public class MyPlanAdapter extends RecyclerView.Adapter {
        public Context context;
        public List<MyPlanReportItem> planItems;

        public MyPlanAdapter(Context context, List<MyPlanReportItem> planItems) {
            this.context = context;
            this.planItems = planItems;
        }

        @Override
        public int getItemCount() {
            // The row count is the size of the plan list handed to the constructor.
            return planItems.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.myplanlistlayout, parent, false);
            return new MyPlanViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MyPlanViewHolder myPlanViewHolder = (MyPlanViewHolder) holder;
            // Shows the plan's price and description exactly as the item returns them.
            myPlanViewHolder.amountText.setText(planItems.get(position).getPrice());
            myPlanViewHolder.descriptionText.setText(planItems.get(position).getDescription());
            // PlanItemClickListener receives the adapter and the holder itself, not a position
            // captured at bind time.
            myPlanViewHolder.cardView.setOnClickListener(new PlanItemClickListener(this, myPlanViewHolder));
        }

        public class MyPlanViewHolder extends RecyclerView.ViewHolder {
            public MaterialTextView amountText, descriptionText;
            public MaterialCardView cardView;

            public MyPlanViewHolder(View v) {
                super(v);
                amountText = (MaterialTextView) v.findViewById(R.id.textView_MyPlanListLayout_Amount);
                descriptionText = (MaterialTextView) v.findViewById(R.id.textView_MyPlanListLayout_Description);
                cardView = (MaterialCardView) v.findViewById(R.id.cardView_MyPlanListLayout_ID);
            }
        }
    }
    // endregion

    // region Header Value Adapter
    public class HeaderValueAdapter extends ArrayAdapter<String>
    {
        public ArrayList<String> labels = new ArrayList<String>();
        public ArrayList<String> values = new ArrayList<String>();

        public HeaderValueAdapter(Context mContext, int layout, ArrayList<String> l, ArrayList<String> v) {
            // ArrayAdapter counts the labels list, so the row count is labels.size(). values must
            // be at least that long, or getRowView throws for the extra rows.
            super(mContext, layout, l);
            labels = l;
            values = v;
        }

        /**
         * A new row is inflated on every call and convertView is not reused. getView and
         * getDropDownView both draw identical rows through here.
         */
        public View getRowView(int position, ViewGroup parent) {
            LayoutInflater inflater = getLayoutInflater();
            View row = inflater.inflate(R.layout.listviewrow, parent, false);
            TextView label = (TextView) row.findViewById(R.id.textView_ColumnHeader);
            label.setText(labels.get(position));

            TextView value = (TextView) row.findViewById(R.id.textView_ColumnValue);
            value.setText(values.get(position));

            return row;
        }

        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getRowView(position, parent);
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            return getRowView(position, parent);
        }
    }
    // endregion

    // region Operator Custom Adapter
    public class OperatorAdapter extends ArrayAdapter<String> {

        /**
         * The spinner's backing list is operatorNames, while the rows also read operatorLogoUrls
         * at the same position.
         */
        public OperatorAdapter(Context mContext, int tvResId, ArrayList data) {
            super(mContext, tvResId, data);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // getLayoutInflater is the enclosing activity's inflater, reachable because this is an
            // inner class.
            LayoutInflater inflater = getLayoutInflater();
            View row = inflater.inflate(R.layout.operatorrow, parent, false);

            RelativeLayout relativeLayout = (RelativeLayout) row.findViewById(R.id.relativeLayout);
            // Open dropdown rows get the list item background. The closed spinner view below gets
            // padding instead.
            relativeLayout.setBackground(getResources().getDrawable(R.drawable.listviewitembackground));

            TextView label = (TextView) row.findViewById(R.id.operatorname);
            label.setText(operatorNames.get(position));

            ImageView icon = (ImageView) row.findViewById(R.id.operatoricon);
            Glide.with(context).load(operatorLogoUrls.get(position)).into(icon);

            return row;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = getLayoutInflater();
            View row = inflater.inflate(R.layout.operatorrow, parent, false);

            RelativeLayout relativeLayout = (RelativeLayout) row.findViewById(R.id.relativeLayout);
            // Converts 4 dp to pixels with rounding. Density 2.0 gives (int)(8 + 0.5) = 8 px, and
            // density 2.625 gives (int)(10.5 + 0.5) = 11 px; the left padding stays 0.
            int padding = (int) (4 * getResources().getDisplayMetrics().density + 0.5f);
            relativeLayout.setPadding(0, padding, padding, padding);

            TextView label = (TextView) row.findViewById(R.id.operatorname);
            label.setText(operatorNames.get(position));

            ImageView icon = (ImageView) row.findViewById(R.id.operatoricon);
            Glide.with(context).load(operatorLogoUrls.get(position)).into(icon);

            return row;
        }
    }
    // endregion


    public static String setBillKey(BroadbandRechargeActivity activity, String key) {
        // The static setters return the value they store, as an assignment expression does, so
        // callers may chain the result or ignore it.
        return activity.billKey = key;
    }


    public static String setBillCustomerName(BroadbandRechargeActivity activity, String key) {
        return activity.billCustomerName = key;
    }

    public static String setBillReference(BroadbandRechargeActivity activity, String key) {
        return activity.billReference = key;
    }

    public static String setBillNumber(BroadbandRechargeActivity activity, String key) {
        return activity.billNumber = key;
    }




    /**
     * Each label getter returns null until its matching setter has stored a view, since this class
     * never looks these labels up itself.
     */
    public static TextView getAccountNumberLabel(BroadbandRechargeActivity activity) {
        return activity.accountNumberLabel;
    }

    public static TextView setAccountNumberLabel(BroadbandRechargeActivity activity,TextView key) {
        return activity.accountNumberLabel = key;
    }

    public static TextView getNumberLabel(BroadbandRechargeActivity activity) {
        return activity.numberLabel;
    }

    public static TextView setNumberLabel(BroadbandRechargeActivity activity,TextView key) {
        return activity.numberLabel = key;
    }

    public static TextView getCustomerNameLabel(BroadbandRechargeActivity activity) {
        return activity.customerNameLabel;
    }

    public static TextView setCustomerNameLabel(BroadbandRechargeActivity activity,TextView key) {
        return activity.customerNameLabel = key;
    }

    public static TextView getCustomerMobileLabel(BroadbandRechargeActivity activity) {
        return activity.customerMobileLabel;
    }

    public static TextView setCustomerMobileLabel(BroadbandRechargeActivity activity,TextView key) {
        return activity.customerMobileLabel = key;
    }

    public static TextView getAmountLabel(BroadbandRechargeActivity activity) {
        return activity.amountLabel;
    }

    public static TextView setAmountLabel(BroadbandRechargeActivity activity,TextView key) {
        return activity.amountLabel = key;
    }

    public static TextView getOperatorLabel(BroadbandRechargeActivity activity) {
        return activity.operatorLabel;
    }

    public static TextView setOperatorLabel(BroadbandRechargeActivity activity,TextView key) {
        return activity.operatorLabel = key;
    }

    public static TextView getDueDateLabel(BroadbandRechargeActivity activity) {
        return activity.dueDateLabel;
    }

    public static TextView setDueDateLabel(BroadbandRechargeActivity activity,TextView key) {
        return activity.dueDateLabel = key;
    }

    public static TextView getStatusLabel(BroadbandRechargeActivity activity) {
        return activity.statusLabel;
    }

    public static TextView setStatusLabel(BroadbandRechargeActivity activity,TextView key) {
        return activity.statusLabel = key;
    }


    public static TextView getBalanceLabel(BroadbandRechargeActivity activity) {
        return activity.balanceLabel;
    }

    public static TextView setBalanceLabel(BroadbandRechargeActivity activity,TextView key) {
        return activity.balanceLabel = key;
    }


    public static TextView getReferenceLabel(BroadbandRechargeActivity activity) {
        return activity.referenceLabel;
    }

    public static TextView setReferenceLabel(BroadbandRechargeActivity activity,TextView key) {
        return activity.referenceLabel = key;
    }

    public static TextView getBillNumberLabel(BroadbandRechargeActivity activity) {
        return activity.billNumberLabel;
    }

    public static TextView setBillNumberLabel(BroadbandRechargeActivity activity,TextView key) {
        return activity.billNumberLabel = key;
    }

    public static TextView getBillDateLabel(BroadbandRechargeActivity activity) {
        return activity.billDateLabel;
    }

    public static TextView setBillDateLabel(BroadbandRechargeActivity activity,TextView key) {
        return activity.billDateLabel = key;
    }


    /**
     * These return the views onCreate looked up, so they are non-null once the activity has been
     * created.
     */
    public static TextInputEditText getCustomerNameInput(BroadbandRechargeActivity activity){return activity.customerNameInput;}

    public static TextInputEditText getAmountInput(BroadbandRechargeActivity activity){return activity.amountInput;}

    /**
     * remarksInput stays null until setRemarksInput has run.
     */
    public static TextInputEditText getRemarksInput(BroadbandRechargeActivity activity){return activity.remarksInput;}

    public static TextInputEditText setRemarksInput(BroadbandRechargeActivity activity,TextInputEditText key){return activity.remarksInput=key;}

    public static TextInputLayout getRemarksLayout(BroadbandRechargeActivity activity) {
        return activity.remarksLayout;
    }

    public static TextInputLayout setRemarksLayout(BroadbandRechargeActivity activity,TextInputLayout key) {
        return activity.remarksLayout=key;
    }

    /**
     * billDetails is the one text view in this group that onCreate finds itself, so it is ready as
     * soon as the activity is created.
     */
    public static TextView getBillDetails(BroadbandRechargeActivity activity) {
        return activity.billDetails;
    }

    /**
     * payButton and planButton are never looked up by id in this class; they stay null until set
     * through their setters.
     */
    public static MaterialButton getPayButton(BroadbandRechargeActivity activity) {
        return activity.payButton;
    }

    public static MaterialButton setPayButton(BroadbandRechargeActivity activity,MaterialButton key) {
        return activity.payButton=key;
    }

    public static MaterialButton getPlanButton(BroadbandRechargeActivity activity) {
        return activity.planButton;
    }

    public static MaterialButton setPlanButton(BroadbandRechargeActivity activity,MaterialButton key) {
        return activity.planButton=key;
    }

    /**
     * Bill-field getters return "" after any reset, until a setter stores a reply value.
     */
    public static String getBillKey(BroadbandRechargeActivity activity){return activity.billKey;}

    public static String getBillReference(BroadbandRechargeActivity activity){return activity.billReference;}

    public static String getBillCustomerName(BroadbandRechargeActivity activity){return activity.billCustomerName;}

    public static String getBillMobileNumber(BroadbandRechargeActivity activity){return activity.billMobileNumber;}

    /**
     * The mobile, status and amount setters fill values that Submit later sends with CONFIRM.
     */
    public static String setBillMobileNumber(BroadbandRechargeActivity activity,String key){return activity.billMobileNumber=key;}

    public static String getBillStatus(BroadbandRechargeActivity activity){return activity.billStatus;}

    public static String setBillStatus(BroadbandRechargeActivity activity,String key){return activity.billStatus=key;}

    public static String getBillAmount(BroadbandRechargeActivity activity){return activity.billAmount;}

    public static String setBillAmount(BroadbandRechargeActivity activity,String key){return activity.billAmount=key;}

    /**
     * billRemarks has a setter but no getter here. Its value leaves the activity only in the
     * CONFIRM request.
     */
    public static String setBillRemarks(BroadbandRechargeActivity activity,String key){return activity.billRemarks=key;}

    /**
     * Static wrapper around setLoading. Passing false hides the progress bar and brings back
     * Submit and Cancel.
     */
    public static void setLoadingState(BroadbandRechargeActivity activity,boolean isActive){activity.setLoading(isActive);}




}
