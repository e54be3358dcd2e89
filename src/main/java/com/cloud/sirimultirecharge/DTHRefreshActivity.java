/*
 * Runs the DTH refresh screen: the user enters a subscriber number and picks an operator, and the
 * activity posts a refresh request to Android/DTHRefresh. onCreate takes the stored user details
 * and the DTH operator list from two view models, fills a spinner from the parallel operatorNames
 * and operatorIcons lists, and wires up the listeners. Leaving the number field with text in it
 * posts a lookup to Android/GetOperatorName, while Submit validates both inputs before posting.
 * Each request carries loginId, authToken and the device's ANDROID_ID, and setLoading(true) swaps
 * the buttons for the progress bar as the request is sent.
 */
package com.cloud.sirimultirecharge;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import app.recharge.DthOperatorResponseListener;
import app.recharge.DthRefreshErrorListener;
import app.recharge.DthRefreshOperatorRequest;
import app.recharge.UserDetails;
import app.recharge.DthRefreshResponseHandler;
import app.recharge.DthRefreshErrorHandler;
import app.recharge.OperatorItem;
import app.recharge.ReportViewModel;
import app.recharge.OperatorViewModel;
import app.recharge.DthRefreshRequest;
import app.recharge.InputHelper;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

public class DTHRefreshActivity extends AppCompatActivity {
    /**
     * Draws spinner rows from the outer operatorNames and operatorIcons lists by position, so both
     * lists must stay the same length and in step. The list passed to the constructor only sets
     * the item count.
     */
    public class OperatorAdapter extends ArrayAdapter<String> {

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {

            // Inflates a fresh operatorrow on each call and gives dropdown rows the list item
            // background, which the closed view built in getView does not get.
            LayoutInflater inflty = getLayoutInflater();
            View view = inflty.inflate(R.layout.operatorrow, parent, false);

            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout);
            relativeLayout.setBackground(getResources().getDrawable(R.drawable.listviewitembackground));

            TextView textView = (TextView) view.findViewById(R.id.operatorname);
            textView.setText(operatorNames.get(position));

            ImageView imageView = (ImageView) view.findViewById(R.id.operatoricon);
            Glide.with(context).load(operatorIcons.get(position)).into(imageView);

            return view;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflty=getLayoutInflater();
            View view=inflty.inflate(R.layout.operatorrow,parent,false);

            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout);
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            // Converts 4 dp to pixels with rounding. At density 2.0 this gives 4 × 2.0 + 0.5 =
            // 8.5, cast down to 8 px; at density 1.5 it gives 6.5, so 6 px.
            int dptopx = (int) (4 * displayMetrics.density + 0.5f);
            relativeLayout.setPadding(0, dptopx, dptopx, dptopx);

            TextView textView = (TextView) view.findViewById(R.id.operatorname);
            textView.setText(operatorNames.get(position));

            ImageView imageView = (ImageView) view.findViewById(R.id.operatoricon);
            Glide.with(context).load(operatorIcons.get(position)).into(imageView);

            return view;
        }

        public OperatorAdapter(Context context, int textViewResourceId, ArrayList textsopeners) {
            super(context, textViewResourceId, textsopeners);
        }
    }
    /**
     * The activity itself, used for Glide, toasts and request queues inside listeners and the
     * inner adapter, where "this" would mean another object.
     */
    public final Context context = this;

    /**
     * Index 0 of each list holds the placeholder (the "Select Operator" label and an empty icon),
     * so real operators start at index 1, matching the spinner positions.
     */
    public ArrayList<String> operatorNames = new ArrayList<>();
    public ArrayList<String> operatorIcons = new ArrayList<>();
    public ReportViewModel dthViewModel;
    public MaterialButton cancelButton;
    public Spinner operatorSpinner;
    public MaterialButton submitButton;
    public ProgressBar progressBar;
    public OperatorViewModel operatorViewModel;
    public TextInputEditText mobileNumberInput;

    /**
     * Filled from the ReportViewModel's user details in onCreate. If that lookup throws, both stay
     * null and are sent as null with every request.
     */
    public String authToken;
    public String loginId;
    public String deviceId;
    /**
     * Holds the last operator picked in the spinner. It is reset to "" in onCreate, on Cancel, on
     * Submit and before each number lookup, and is never set from position 0.
     */
    public String selectedOperator = "";
    /**
     * Static, so one value is shared by every instance. Each onCreate overwrites it with the
     * domain_name resource plus the endpoint path.
     */
    public static String operatorNameUrl = "";
    public static String dthRefreshUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dth_refresh);

        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        setTitle("DTH REFRESH");

        selectedOperator = "";
        dthRefreshUrl = getResources().getString(R.string.domain_name) + "Android/DTHRefresh";
        operatorNameUrl = getResources().getString(R.string.domain_name) + "Android/GetOperatorName";

        // Look up each view model in the store by its default key, creating it with the factory when absent
        String reportClassName = ReportViewModel.class.getCanonicalName();
        // getCanonicalName returns null for local and anonymous classes, which cannot be keyed
        // this way, so the code fails at once.
        if (reportClassName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // This is the same key ViewModelProvider.get(Class) builds, so any other lookup of
        // ReportViewModel in this activity's store returns this instance.
        String reportKey = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + reportClassName;
        ViewModel reportModel = new ViewModelProvider(this).get(reportKey, ReportViewModel.class);
        dthViewModel = (ReportViewModel) reportModel;

        String menuClassName = OperatorViewModel.class.getCanonicalName();
        if (menuClassName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String menuKey = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + menuClassName;
        ViewModel menuModel = new ViewModelProvider(this).get(menuKey, OperatorViewModel.class);
        operatorViewModel = (OperatorViewModel) menuModel;
        // Sent with every request from this screen as the device identifier.
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        try {
            // Copies UserDetails.c into loginId and d into authToken. Any exception leaves both
            // null instead of stopping the screen.
            UserDetails user = dthViewModel.fetchReport();
            loginId = user.c;
            authToken = user.d;
        } catch (Exception ex) {
        }

        // Added before the operator lookup so the placeholder stays at position 0 even if the
        // lookup fails.
        operatorNames.add("Select Operator");
        operatorIcons.add("");

        List<OperatorItem> operatorItems;
        try {
            // If searchMenus throws, the loop never runs and the spinner offers only the
            // placeholder, so Submit can never pass validation.
            operatorItems = operatorViewModel.searchMenus("DTH");
            for (int listcount = 0; listcount < operatorItems.size(); listcount++) {
                operatorNames.add(operatorItems.get(listcount).name);
                operatorIcons.add(operatorItems.get(listcount).imageUrl);
            }
        } catch (ExecutionException ee) {
            ee.printStackTrace();
        } catch (InterruptedException ee) {
            ee.printStackTrace();
        }

        operatorSpinner = (Spinner) findViewById(R.id.spinner_DTHRefresh_Operator);

        try {
            operatorSpinner.setAdapter(new DTHRefreshActivity.OperatorAdapter(this, R.layout.operatorrow, operatorNames));
        } catch (Exception ex) {
        }

        // Lets a tap on the spinner take focus away from the number input, which is what fires
        // that input's focus listener below.
        operatorSpinner.setFocusable(true);
        operatorSpinner.setFocusableInTouchMode(true);

        mobileNumberInput = (TextInputEditText) findViewById(R.id.textInputEditText_DTHRefresh_MobileNumber);

        progressBar = (ProgressBar) findViewById(R.id.progressBar_DTHRefresh);

        submitButton = (MaterialButton) findViewById(R.id.button_DTHRefresh_Submit);
        cancelButton = (MaterialButton) findViewById(R.id.button_DTHRefresh_Cancel);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobileNumberI = InputHelper.getTrimmedText(mobileNumberInput);
                // Uses the spinner's current text, not selectedOperator. It is checked by text
                // against the placeholder label, so that label and the check below must match.
                String selectedO = operatorSpinner.getSelectedItem().toString();

                // Both checks run before the decision, so an empty number and an unselected
                // operator are reported together, as the field error and the toast.
                boolean error = false;
                if (mobileNumberI.length() == 0) {
                    error = true;

                    mobileNumberInput.setError("Subscriber Number Required");
                }
                if (selectedO.equals("Select Operator")) {
                    error = true;
                    Toast.makeText(context, "Select Operator", Toast.LENGTH_LONG).show();
                }
                if (!error) {
                    // Cleared before the request; the operator actually sent is selectedO, read
                    // from the spinner above.
                    selectedOperator = "";
                    Request request = new DthRefreshRequest(DTHRefreshActivity.this, Request.Method.POST, dthRefreshUrl,
                            new DthRefreshResponseHandler(DTHRefreshActivity.this), new DthRefreshErrorHandler(DTHRefreshActivity.this),
                            loginId, authToken, deviceId, mobileNumberI, selectedO);
                    // Uses the same policy as the lookup: a 30000 ms first try, then one retry at
                    // 60000 ms with the default multiplier of 1.
                    DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                    RequestQueue requestQueue = Volley.newRequestQueue(context);
                    // Hides Submit and Cancel, so neither can start another request until
                    // setLoading(false) brings them back.
                    setLoading(true);
                    request.setRetryPolicy(retryPolicy);
                    requestQueue.add(request);
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mobileNumberInput.setText("");
                mobileNumberInput.setError(null);

                // Position 0 is the placeholder, which the selection listener ignores, so
                // selectedOperator is cleared directly on the next line.
                operatorSpinner.setSelection(0, true);
                selectedOperator = "";
            }
        });
        mobileNumberInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Checks and sends the raw getText value rather than InputHelper.getTrimmedText. A
                // new lookup is posted on every focus loss while the field holds any character,
                // even if the number has not changed.
                if (!hasFocus && !mobileNumberInput.getText().toString().equals("")) {
                    selectedOperator = "";
                    Request request = new DthRefreshOperatorRequest(DTHRefreshActivity.this, Request.Method.POST, operatorNameUrl,
                            new DthOperatorResponseListener(DTHRefreshActivity.this), new DthRefreshErrorListener(DTHRefreshActivity.this),
                            loginId, authToken, deviceId,
                            mobileNumberInput.getText().toString());
                    DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                    RequestQueue requestQueue = Volley.newRequestQueue(context);
                    setLoading(true);
                    request.setRetryPolicy(retryPolicy);
                    requestQueue.add(request);
                }
            }
        });
        operatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
                // Position 0 and a null row view are ignored. The spinner text is stored only when
                // it is non-empty and differs from the current value.
                if (selectedItemPosition != 0) {
                    if (itemSelected != null) {
                        String selected = operatorSpinner.getSelectedItem().toString();
                        if (!selected.equals("") && !selectedOperator.equals(selected)) {
                            selectedOperator = selected;
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem page) {
        int page_id = page.getItemId();
        // Only the up arrow enabled in onCreate is handled here; other items fall through to
        // super.
        if (page_id == android.R.id.home) {
            try {
                finish();
            } catch (Exception e) {
            }
            return true;
        }
        return super.onOptionsItemSelected(page);
    }

    /**
     * Switches between the progress bar and the two buttons. true is passed just before each
     * request is queued, and false shows the buttons again and hides the bar.
     */
    public final void setLoading(boolean isLoading) {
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
}
