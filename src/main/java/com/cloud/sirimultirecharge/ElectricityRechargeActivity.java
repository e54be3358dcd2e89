/*
 * Runs electricity bill payment with a form that reshapes itself per operator. Choosing a spinner
 * entry calls applyInputSetup, which parses that operator's stored InputSetup JSON and sets each
 * field's input type, length limit, hint, enabled state, visibility and required flag. Get Bill,
 * Submit and Cancel validate against those flags and visibilities, then all go through
 * submitRecharge, which posts an ElectricityRechargeRequest and hands the answer to
 * ElectricityRechargeHolder or ElectricityErrorCallback. Those classes receive the activity and
 * write into its public fields, so the bill strings left by GETBILL are what CONFIRM sends later.
 */
package com.cloud.sirimultirecharge;

import android.app.AlertDialog;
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

import org.json.JSONArray;
import org.json.JSONObject;

import app.recharge.DialogHelper;
import app.recharge.ElectricityErrorCallback;
import app.recharge.ElectricityRechargeRequest;
import app.recharge.ElectricityResetClickListener;
import app.recharge.InputHelper;
import app.recharge.OperatorViewModel;
import app.recharge.OperatorItem;
import app.recharge.ReportViewModel;
import app.recharge.UserDetails;

/**
 * Electricity bill payment. The chosen operator's InputSetup shapes the form; Get Bill fetches
 * the bill into it, Submit asks the server to CONFIRM and the confirmation dialog's PIN sends the
 * RECHARGE. Cancel clears the form and loads the electricity recharge list.
 */
public class ElectricityRechargeActivity extends AppCompatActivity {

    public final Context context = this;
    /**
     * Loaded in onCreate; userId and userToken stay null if fetchReport throws.
     */
    public String userId, userToken, androidId;
    public Spinner operatorSpinner;
    /**
     * Position 0 holds the "Select Operator" placeholder, so spinner position n is exactly
     * operatorList.get(n), the name passed to applyInputSetup.
     */
    public List<String> operatorList = new ArrayList<>();
    public OperatorViewModel operatorViewModel;
    // the form
    public TextInputLayout consumerNumberLayout, additionalLayout, customerNameLayout, customerMobileLayout, amountLayout;
    /**
     * Each input sits inside the matching layout above, and applyInputSetup reaches the input
     * through layout.getEditText().
     */
    public TextInputEditText consumerNumberInput, additionalInput, customerNameInput, customerMobileInput, amountInput;
    public TextView billInfoText;
    public MaterialButton getBillButton, submitButton, cancelButton;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    // the confirmation dialog's fields, set by ElectricityRechargeHolder
    public TextInputEditText numberInput, billNumberInput, billDateInput, billPeriodInput, dueDateInput, dueAmountInput, pinInput;
    public TextInputLayout pinLayout;
    // response dialog views
    public RelativeLayout titleBackground;
    public TextView responseTitle, responseMessage;
    public MaterialButton okButton;

    // the operator and the fetched bill (operatorCode is only cleared, by ElectricityResetClickListener)
    public String operatorName = "", operatorCode = "", consumerNumber = "", amount = "", customerName = "", dueDate = "", billNumber = "", billDate = "", billPeriod = "";
    // The first four come from the operator's InputSetup (SubmitValidate) and Submit checks them;
    // billFetched is set by a fetched bill. ElectricityResetClickListener clears all seven.
    public boolean consumerNumberRequired, amountRequired, customerNameRequired, additionalRequired, dueDateRequired, billNumberRequired, billFetched;

    /**
     * Static and rebuilt by each onCreate from R.string.domain_name; they are empty before that.
     */
    public static String apiUrl = "", rechargeListUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electricity_recharge);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Electricity Bill Payment");

        apiUrl = getResources().getString(R.string.domain_name) + "Android/Recharge";
        rechargeListUrl = getResources().getString(R.string.domain_name) + "Android/RechargeList";

        ReportViewModel reportViewModel = new ViewModelProvider(this).get(ReportViewModel.class);
        operatorViewModel = new ViewModelProvider(this).get(OperatorViewModel.class);
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            UserDetails userDetails = reportViewModel.fetchReport();
            userId = userDetails.c;
            userToken = userDetails.d;
        } catch (Exception ex) {}

        operatorList.add("Select Operator");
        // If the menus can't be loaded, only the placeholder remains and checkOperator blocks
        // every Get Bill and Submit.
        try {
            List<OperatorItem> operators = operatorViewModel.searchMenus("ELECTRICITY");
            for (int i = 0; i < operators.size(); i++)
                operatorList.add(operators.get(i).name);
        } catch (Exception ex) {}

        operatorSpinner = findViewById(R.id.spinner_ElectricityRecharge_Operator);
        operatorSpinner.setAdapter(new ArrayAdapter<String>(context, R.layout.simple_spinner_dropdown_item, operatorList));
        consumerNumberLayout = findViewById(R.id.textInputLayout_ElectricityRecharge_ConsumerNumber);
        additionalLayout = findViewById(R.id.textInputLayout_ElectricityRecharge_Additional);
        customerNameLayout = findViewById(R.id.textInputLayout_ElectricityRecharge_CustomerName);
        customerMobileLayout = findViewById(R.id.textInputLayout_ElectricityRecharge_CustomerMobileNumber);
        amountLayout = findViewById(R.id.textInputLayout_ElectricityRecharge_Amount);
        consumerNumberInput = findViewById(R.id.textInputEditText_ElectricityRecharge_ConsumerNumber);
        additionalInput = findViewById(R.id.textInputEditText_ElectricityRecharge_Additional);
        customerNameInput = findViewById(R.id.textInputEditText_ElectricityRecharge_CustomerName);
        customerMobileInput = findViewById(R.id.textInputEditText_ElectricityRecharge_CustomerMobileNumber);
        amountInput = findViewById(R.id.textInputEditText_ElectricityRecharge_Amount);
        billInfoText = findViewById(R.id.textView_ElectricityRecharge_BillInfo);
        progressBar = findViewById(R.id.progressBar_ElectricityRecharge);
        getBillButton = findViewById(R.id.button_ElectricityRecharge_GetBill);
        submitButton = findViewById(R.id.button_ElectricityRecharge_Submit);
        cancelButton = findViewById(R.id.button_ElectricityRecharge_Cancel);
        recyclerView = findViewById(R.id.recyclerView_ElectricityRecharge);

        // Also fires for the initial selection at position 0. Position 0 is ignored, so returning
        // to the placeholder keeps the last operator's field setup and operatorName.
        operatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0)
                    applyInputSetup(operatorList.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        getBillButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The operator check and the consumer-number check both run, so both errors can
                // show from one tap.
                boolean error = checkOperator();
                String number = InputHelper.getTrimmedText(consumerNumberInput);
                if (number.length() == 0) {
                    // Uses the operator-supplied title: a hint of "Consumer Number" gives
                    // "Consumer Number Required".
                    consumerNumberInput.setError(consumerNumberLayout.getHint() + " Required");
                    error = true;
                }
                // GETBILL sends the consumer number in the mobileNumber slot together with
                // operatorName, and every bill field is empty. The bill strings are sent only
                // later, by CONFIRM.
                if (!error)
                    submitRecharge(ElectricityRechargeActivity.this, userId, userToken, androidId, number, "GETBILL", "", "", "", "", "", "", "", "", "", "", operatorName, "", "", "", apiUrl);
            }
        });

        // CONFIRM mapping: amountInput fills the amount slot while the stored bill amount fills
        // dueAmount, and pin, referenceId, billId, rechargeId and complaintMessage are empty. If
        // Get Bill never succeeded, the bill strings are still the empty values set by
        // applyInputSetup.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean error = checkOperator();
                // |= evaluates every call, unlike ||, so every missing field is marked in one tap
                // rather than only the first.
                error |= missing(consumerNumberRequired, consumerNumberLayout, consumerNumberInput);
                error |= missing(additionalRequired, additionalLayout, additionalInput);
                error |= missing(customerNameRequired, customerNameLayout, customerNameInput);
                error |= missing(amountRequired, amountLayout, amountInput);
                String customerMobile = InputHelper.getTrimmedText(customerMobileInput);
                // The mobile number is checked by visibility alone, not by a SubmitValidate flag,
                // and must be exactly 10 characters. A visible but optional field therefore still
                // blocks Submit when it is empty.
                if (customerMobileLayout.getVisibility() == View.VISIBLE && customerMobile.length() != 10) {
                    customerMobileInput.setError("Customer Mobile Number Required");
                    error = true;
                }
                // The fetched bill goes along; the server answers with the details to confirm.
                if (!error)
                    submitRecharge(ElectricityRechargeActivity.this, userId, userToken, androidId, InputHelper.getTrimmedText(consumerNumberInput), "CONFIRM",
                            customerMobile, InputHelper.getTrimmedText(amountInput), "", InputHelper.getTrimmedText(customerNameInput),
                            billNumber, billDate, billPeriod, dueDate, amount, "", operatorName, "", "", "", apiUrl);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 is ignored by the spinner listener, so operatorName and the last
                // operator's field setup remain until another operator is chosen.
                operatorSpinner.setSelection(0, true);
                // Clears the text and any error icon on every form field, visible or not.
                for (TextInputEditText input : new TextInputEditText[] {consumerNumberInput, additionalInput, customerNameInput, customerMobileInput, amountInput}) {
                    input.setText("");
                    input.setError(null);
                }
                billInfoText.setText("");
                // Only billFetched is reset here. The stored bill strings and required flags keep
                // their values until applyInputSetup runs again.
                billFetched = false;
                // With every string empty, the same request path posts to rechargeListUrl and
                // fetches the recharge list.
                submitRecharge(ElectricityRechargeActivity.this, userId, userToken, androidId, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", rechargeListUrl);
            }
        });
    }

    /**
     * Returns true when there is an error, that is, when the placeholder is still selected, after
     * showing a toast. Callers OR the result into their error flag.
     */
    private boolean checkOperator() {
        if (operatorSpinner.getSelectedItemPosition() == 0) {
            Toast.makeText(context, "Operator Required", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /** A required, visible field left empty gets "<its title> Required". */
    private static boolean missing(boolean required, TextInputLayout layout, TextInputEditText input) {
        // A field whose setup has SubmitValidate true but Visible false is never reported. A
        // visible field holding only spaces is reported, because the text is trimmed first.
        if (required && layout.getVisibility() == View.VISIBLE && InputHelper.getTrimmedText(input).length() == 0) {
            input.setError(layout.getHint() + " Required");
            return true;
        }
        return false;
    }

    /**
     * InputSetup is a JSON array with one entry per field (Name, Title, Length, Enable, Visible,
     * InputType, BillValidate, SubmitValidate): AccountNumber is the consumer number, Number the
     * additional number. A choice clears the earlier operator's bill and flags first.
     */
    public void applyInputSetup(String name) {
        // Set before parsing, so operatorName changes even when the setup JSON fails.
        operatorName = name;
        billInfoText.setText("");
        // Drops the previous operator's bill so it can't be sent with the new operator.
        consumerNumber = amount = customerName = dueDate = billNumber = billDate = billPeriod = "";
        consumerNumberRequired = amountRequired = customerNameRequired = additionalRequired = billFetched = false;
        // Any exception, such as no stored menu, malformed JSON or a missing key like "Length",
        // ends the loop at that entry. Fields already handled keep their new setup, and later ones
        // keep whatever the previous operator set.
        try {
            JSONArray setup = new JSONArray(operatorViewModel.getMenu(name).inputSetup);
            for (int i = 0; i < setup.length(); i++) {
                JSONObject field = setup.getJSONObject(i);
                String fieldName = field.getString("Name");
                // SubmitValidate alone decides the required flag for the fields handled below.
                boolean required = field.getBoolean("SubmitValidate");
                TextInputLayout layout;
                if (fieldName.equals("AccountNumber")) {
                    layout = consumerNumberLayout;
                    consumerNumberRequired = required;
                } else if (fieldName.equals("Number")) {
                    layout = additionalLayout;
                    additionalRequired = required;
                } else if (fieldName.equals("CustomerName")) {
                    layout = customerNameLayout;
                    customerNameRequired = required;
                } else if (fieldName.equals("CustomerMobileNumber")) {
                    layout = customerMobileLayout;
                } else if (fieldName.equals("Amount")) {
                    layout = amountLayout;
                    amountRequired = required;
                } else {
                    // Names not listed here are skipped without touching any field.
                    continue;
                }
                // Each layout must wrap a TextInputEditText for this cast to hold.
                TextInputEditText input = (TextInputEditText) layout.getEditText();
                String inputType = field.getString("InputType");
                // Any other InputType value leaves the field's current input type unchanged.
                if (inputType.equals("TEXT"))
                    input.setInputType(InputType.TYPE_CLASS_TEXT);
                else if (inputType.equals("NUMBER"))
                    input.setInputType(InputType.TYPE_CLASS_NUMBER);
                else if (inputType.equals("DECIMAL"))
                    input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                input.setEnabled(field.getBoolean("Enable"));
                // Replaces all filters with a single limit, so Length 12 allows at most 12
                // characters. The limit applies to editing from now on, not to text already
                // present.
                input.setFilters(new InputFilter[] {new InputFilter.LengthFilter(field.getInt("Length"))});
                // The Title becomes the hint, which the missing-field errors reuse as the field's
                // name.
                layout.setHint(field.getString("Title"));
                // Visibility also governs validation: missing() and the mobile check ignore GONE
                // fields.
                layout.setVisibility(field.getBoolean("Visible") ? View.VISIBLE : View.GONE);
            }
        } catch (Exception ex) {}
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
     * Called with true before each request, hiding Get Bill, Submit and Cancel so no second
     * request can start; false restores them.
     */
    public final void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        getBillButton.setVisibility(loading ? View.GONE : View.VISIBLE);
        submitButton.setVisibility(loading ? View.GONE : View.VISIBLE);
        cancelButton.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    /**
     * GETBILL, CONFIRM, RECHARGE and the recharge list. The strings are positional in the order
     * ElectricityPinConfirmListener passes them; ElectricityRechargeRequest takes the operator
     * fourth and the bill id after the reference id.
     */
    public static void submitRecharge(ElectricityRechargeActivity activity, String username, String password, String androidId, String mobileNumber, String requestType, String customerMobile, String amount, String pin, String customerName, String billNumber, String billDate, String billPeriod, String dueDate, String dueAmount, String referenceId, String operatorName, String billId, String rechargeId, String complaintMessage, String url) {
        activity.setLoading(true);
        // The argument order differs from this method's: operatorName moves ahead of requestType,
        // and the remaining strings follow in parameter order.
        Request request = new ElectricityRechargeRequest(activity, Request.Method.POST, url, new ElectricityRechargeHolder(activity, username, password, androidId), new ElectricityErrorCallback(activity),
                username, password, androidId, operatorName, requestType, mobileNumber, customerMobile, amount, pin, customerName, billNumber, billDate, billPeriod, dueDate, dueAmount, referenceId, billId, rechargeId, complaintMessage);
        // 30 s timeout with one retry; with the default backoff multiplier, the retry is given 60
        // s.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(activity).add(request);
    }

    /** OK clears the form after a success (ElectricityResetClickListener). */
    public static void showResultDialog(ElectricityRechargeActivity activity, String title, String message, boolean isError) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
        View view = LayoutInflater.from(activity.context).inflate(R.layout.responsedialog, null);
        // Each call re-inflates the dialog and overwrites these fields, so they point at the most
        // recent result dialog.
        activity.titleBackground = view.findViewById(R.id.titleback);
        activity.responseTitle = view.findViewById(R.id.textView_ResponseTitle);
        activity.responseMessage = view.findViewById(R.id.textView_ResponseMessage);
        activity.okButton = view.findViewById(R.id.button_ok);
        // Red title bar for errors, the primary colour otherwise.
        activity.titleBackground.setBackgroundColor(activity.getResources().getColor(isError ? R.color.colorRed : R.color.colorPrimary));
        activity.responseTitle.setText(title);
        AlertDialog dialog = DialogHelper.showDialog(activity.responseMessage, message, builder, view, false);
        // isError goes to the listener so OK can tell a success from a failure.
        activity.okButton.setOnClickListener(new ElectricityResetClickListener(activity, isError, dialog));
    }

    /**
     * Binds the same card layout as the DTH screen's adapter, but with no tap listener or
     * selection and without forcing the status text to white.
     */
    public class RechargeAdapter extends RecyclerView.Adapter {
        public List<RechargeReportItem> items;

        public RechargeAdapter(List<RechargeReportItem> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            // items must not be null; an empty list shows no rows.
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the outer activity's context, since this adapter keeps none of its
            // own.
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
            // Upper-cased before matching, so "Failure" gives colorFailure. Anything other than
            // SUCCESS, FAILURE or SUSPENSE, such as "PENDING", gets colorPending, and a null
            // status throws here.
            String status = item.getStatus().toUpperCase();
            int colour = status.equals("SUCCESS") ? R.color.colorSuccess : status.equals("FAILURE") ? R.color.colorFailure
                    : status.equals("SUSPENSE") ? R.color.colorSuspense : R.color.colorPending;
            holder.statusView.setBackgroundColor(getResources().getColor(colour));
            holder.card.setStrokeColor(getResources().getColor(colour));
            // Shown with the server's casing, padded with one space on each side.
            holder.statusView.setText(" " + item.getStatus() + " ");
            holder.amountView.setText(String.valueOf(item.getAmount()));
            holder.userBalanceView.setText(String.valueOf(item.getUserBalance()));
            holder.balanceTypeView.setText(item.isDMR() ? " DMR " : " NORMAL ");
            // Glide loads asynchronously and replaces any pending load left on a recycled view.
            Glide.with(context).load(item.getOperatorImageURL()).into(holder.operatorLogo);
        }

        public class RechargeViewHolder extends RecyclerView.ViewHolder {
            public ImageView operatorLogo;
            public MaterialTextView dateView, sentTimeView, receivedTimeView, mobileNumberView, transactionIdView, statusView, amountView, userBalanceView, balanceTypeView;
            public MaterialCardView card;

            /**
             * Finds each view once per inflated card, so binding only has to set values.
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
}
