/*
 * Screen for adding a user account: it validates four inputs, then sends them, with the current
 * user's ids and the device's ANDROID_ID, as a Volley POST to the AddUser endpoint. onCreate reads
 * the user record from ReportViewModel, fills the user-type spinner according to the current
 * user's own type, and wires Submit and Cancel. While a request is pending, setVisibilityProgress
 * swaps the buttons for a progress bar. The response and error handlers both receive the activity,
 * and showResponseDialog builds the outcome dialog and stores its views in this activity's fields.
 */
package com.cloud.sirimultirecharge;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

import app.recharge.AddUserDialogClickListener;
import app.recharge.AddUserErrorHandler;
import app.recharge.AddUserRequest;
import app.recharge.AddUserResponseHandler;
import app.recharge.DialogHelper;
import app.recharge.InputHelper;
import app.recharge.ReportViewModel;
import app.recharge.UserDetails;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class AddUserActivity extends AppCompatActivity {

    public ReportViewModel reportViewModel;
    /**
     * The activity itself, set at construction; used as the Context for toasts.
     */
    public final Context context = this;

    /**
     * Static, so all instances share it; each onCreate rebuilds it from the domain_name string
     * resource plus Android/AddUser, and Submit reads it at click time.
     */
    public static String API_URL_AddUser = "";
    /**
     * id, parent_id and user_type come from UserDetails fields c, d and g; deviceid is the
     * Settings.Secure.ANDROID_ID value.
     */
    public String id, parent_id, deviceid, user_type;
    /**
     * These views, along with titleback and button_ok, are reassigned by showResponseDialog on
     * every call, so they point at the newest dialog only; they are null before the first one.
     */
    public TextView textView_ResponseTitle;
    public TextView textView_ResponseMessage;

    public TextInputEditText textInputEditText_User_Name;
    public TextInputEditText textInputEditText_User_UserName;
    public TextInputEditText textInputEditText_User_EmailID;
    public Spinner spinner_User_UserType;
    public MaterialButton button_User_Submit;
    public MaterialButton button_User_Cancel;
    public MaterialButton button_ok;

    public ProgressBar progressBar_User;

    public RelativeLayout titleback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_user);

        // Shows the Up arrow, whose clicks reach onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("ADD USER");

        API_URL_AddUser = getResources().getString(R.string.domain_name) + "Android/AddUser";

        // Look up the view model in the store, creating it through the factory when missing
        String canonicalName = ReportViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // This is the same key that ViewModelProvider.get(Class) builds, so a plain
        // get(ReportViewModel.class) on this activity returns the same instance.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel viewModel = new ViewModelProvider(this).get(key, ReportViewModel.class);
        reportViewModel = (ReportViewModel) viewModel;
        deviceid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // If fetchReport throws, the exception is swallowed and id, parent_id and user_type keep
        // their null defaults; a null user_type then matches no branch below, and the spinner list
        // stays empty.
        try {
            UserDetails userDetails = reportViewModel.fetchReport();
            id = userDetails.c;
            parent_id = userDetails.d;
            user_type = userDetails.g;
        } catch (Exception e) {
        }

        textInputEditText_User_UserName = findViewById(R.id.textInputEditText_User_UserName);
        textInputEditText_User_Name = findViewById(R.id.textInputEditText_User_Name);
        textInputEditText_User_EmailID = findViewById(R.id.textInputEditText_User_EmailID);
        progressBar_User = findViewById(R.id.progressBar_User);

        spinner_User_UserType = findViewById(R.id.spinner_User_UserType);

        // Position 0 is always the "Select UserType" placeholder. Submit rejects it and Cancel
        // resets to it. For "Retailer" or any other type the list stays empty, and Submit rejects
        // that too.
        List<String> userTypeList = new ArrayList<>();
        // Each role offers only the roles listed for it; for example, a Distributor sees
        // SubDistributor and Retailer. equals is called on the literal, so a null user_type is
        // simply unmatched rather than throwing.
        if ("Admin".equals(user_type)) {
            userTypeList.add("Select UserType");
            userTypeList.add("Distributor");
            userTypeList.add("API");
        } else if ("Distributor".equals(user_type)) {
            userTypeList.add("Select UserType");
            userTypeList.add("SubDistributor");
            userTypeList.add("Retailer");
        } else if ("SubDistributor".equals(user_type)) {
            userTypeList.add("Select UserType");
            userTypeList.add("Retailer");
        } else if ("Retailer".equals(user_type)) {
        }

        ArrayAdapter itemsAdapter1 = new ArrayAdapter(this, R.layout.circlerow, userTypeList.toArray());
        itemsAdapter1.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spinner_User_UserType.setAdapter(itemsAdapter1);

        button_User_Submit = findViewById(R.id.button_User_Submit);
        button_User_Cancel = findViewById(R.id.button_User_Cancel);

        button_User_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String username = InputHelper.getTrimmedText(textInputEditText_User_UserName);
                String name = InputHelper.getTrimmedText(textInputEditText_User_Name);
                String emailid = InputHelper.getTrimmedText(textInputEditText_User_EmailID);
                // With an empty list, getSelectedItem returns null and String.valueOf turns it
                // into the text "null", so the null test below is what rejects that case.
                String usertype = String.valueOf(spinner_User_UserType.getSelectedItem());

                // No check returns early, so every failing field is marked at once; any failure
                // sets flag to 1 and blocks the request.
                int flag = 0;
                // UserName must be exactly 10 characters after trimming; for example, 9 or 11
                // characters both fail.
                if (username.length() != 10) {
                    flag = 1;
                    textInputEditText_User_UserName.setError("UserName Required");
                }
                if (name.length() == 0) {
                    flag = 1;
                    textInputEditText_User_Name.setError("Name Required");
                }
                if (emailid.length() == 0) {
                    flag = 1;
                    textInputEditText_User_EmailID.setError("EMailID Required");
                }
                if (usertype.equals("Select UserType") || spinner_User_UserType.getSelectedItem() == null) {
                    flag = 1;
                    Toast.makeText(context, "Invalid UserType", Toast.LENGTH_LONG).show();
                }
                if (flag == 0) {
                    String id2 = id;
                    String parent_id2 = parent_id;
                    String deviceid2 = deviceid;
                    String API2 = API_URL_AddUser;
                    // Hides Submit and Cancel while the request is in flight, so a second tap
                    // cannot queue another add; this class only ever passes true.
                    setVisibilityProgress(true);
                    AddUserRequest addUserRequest;
                    // Both handlers receive this activity; the seven strings after them are given
                    // to AddUserRequest in this order.
                    addUserRequest = new AddUserRequest(AddUserActivity.this, Request.Method.POST, API2,
                            new AddUserResponseHandler(AddUserActivity.this),
                            new AddUserErrorHandler(AddUserActivity.this),
                            id2, parent_id2, deviceid2, username, name, emailid, usertype);
                    int socketTimeout = 30000;
                    // A 30 000 ms timeout with one retry allows at most two attempts; with the
                    // default backoff multiplier of 1, the second attempt may wait 60 000 ms. A
                    // new queue is created on every submit.
                    DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                    RequestQueue requestQueue = Volley.newRequestQueue(AddUserActivity.this);
                    addUserRequest.setRetryPolicy(policy);
                    requestQueue.add(addUserRequest);
                }
            }
        });

        button_User_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textInputEditText_User_UserName.setText("");
                textInputEditText_User_Name.setText("");
                textInputEditText_User_EmailID.setText("");
                // Returns the spinner to position 0, the placeholder; the second argument animates
                // the change.
                spinner_User_UserType.setSelection(0, true);
                textInputEditText_User_UserName.setError(null);
                textInputEditText_User_Name.setError(null);
                textInputEditText_User_EmailID.setError(null);
            }
        });
    }

    /**
     * Static helper that takes the activity explicitly. It inflates responsedialog, stores its
     * views in the activity's fields, colours the title bar colorRed when error is true and
     * colorPrimary otherwise, and passes the message to DialogHelper.showDialog, which returns the
     * dialog. The OK button's listener receives the same error flag and that dialog.
     */
    public static void showResponseDialog(AddUserActivity addUserActivity, String title, String Message, boolean error) {
        AlertDialog alertDialog;

        AlertDialog.Builder builder = new AlertDialog.Builder(addUserActivity);
        View mView = LayoutInflater.from(addUserActivity).inflate(R.layout.responsedialog, null);
        addUserActivity.titleback = mView.findViewById(R.id.titleback);
        addUserActivity.textView_ResponseTitle = mView.findViewById(R.id.textView_ResponseTitle);
        addUserActivity.textView_ResponseMessage = mView.findViewById(R.id.textView_ResponseMessage);
        addUserActivity.button_ok = mView.findViewById(R.id.button_ok);

        if (error)
            addUserActivity.titleback.setBackgroundColor(addUserActivity.getResources().getColor(R.color.colorRed));
        else
            addUserActivity.titleback.setBackgroundColor(addUserActivity.getResources().getColor(R.color.colorPrimary));

        addUserActivity.textView_ResponseTitle.setText(title);
        alertDialog = DialogHelper.showDialog(addUserActivity.textView_ResponseMessage, Message, builder, mView, false);

        addUserActivity.button_ok.setOnClickListener(new AddUserDialogClickListener(addUserActivity, error, alertDialog));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up arrow is handled here: it finishes the activity and returns true to consume
        // the event, while every other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                try {
                    finish();
                } catch (Exception ignored) {
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * true shows the progress bar and removes both buttons from the layout with GONE; false
     * restores them and hides the bar.
     */
    public final void setVisibilityProgress(boolean visibility) {
        if (visibility) {
            progressBar_User.setVisibility(View.VISIBLE);
            button_User_Submit.setVisibility(View.GONE);
            button_User_Cancel.setVisibility(View.GONE);
        } else {
            progressBar_User.setVisibility(View.GONE);
            button_User_Submit.setVisibility(View.VISIBLE);
            button_User_Cancel.setVisibility(View.VISIBLE);
        }
    }
}
