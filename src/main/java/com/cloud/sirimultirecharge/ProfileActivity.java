/*
 * Shows and edits the signed-in user's profile. onCreate builds the Profile and UpdateProfile
 * paths from domain_name, reads credentials through ReportViewModel, then at once sends a
 * ProfileRequest whose reply goes to ProfileLoadCallback. The submit button sends a
 * ProfileUpdateRequest built from the text fields and both spinner selections, answered by
 * ProfileResponseListener. Both requests pass through send, which sets the retry policy and
 * enqueues them, and setLoading swaps the submit button for the progress bar while one is pending.
 */
package com.cloud.sirimultirecharge;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

import app.recharge.DialogHelper;
import app.recharge.InputHelper;
import app.recharge.ProfileCloseListener;
import app.recharge.ProfileErrorCallback;
import app.recharge.ProfileErrorListener;
import app.recharge.ProfileLoadCallback;
import app.recharge.ProfileRequest;
import app.recharge.ProfileResponseListener;
import app.recharge.ProfileUpdateRequest;
import app.recharge.ReportViewModel;
import app.recharge.UserDetails;

/**
 * Loads the user's profile with the GST type and state lists, and sends the edited profile back.
 */
public class ProfileActivity extends AppCompatActivity {
    /**
     * The activity itself, used as the Context for each request queue.
     */
    public final Context context = this;
    /**
     * The submit handler reads username and password when tapped, so they hold whatever onCreate
     * loaded, or null if that lookup threw.
     */
    public String username, password, androidId, updateUrl;
    public TextView userIdText, userNameText;
    public TextInputEditText nameText, emailText, businessNameText, aadhaarNumberText, panNumberText, gstNumberText, addressText, pincodeText;
    /**
     * Both lists start empty and onCreate gives neither spinner an adapter. The submit handler
     * calls toString on each spinner's selected item, so both spinners need items before it runs.
     */
    public List<String> gstTypeNames = new ArrayList<>(), stateNames = new ArrayList<>();
    public Spinner gstTypeSpinner, stateSpinner;
    public ProgressBar progressBar;
    public MaterialButton submitButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("PROFILE");
        String profileUrl = getResources().getString(R.string.domain_name) + "Android/Profile";
        updateUrl = getResources().getString(R.string.domain_name) + "Android/UpdateProfile";
        userIdText = findViewById(R.id.textView_Profile_UserID);
        userNameText = findViewById(R.id.textView_Profile_UserName);
        nameText = findViewById(R.id.textInputEditText_Profile_Name);
        emailText = findViewById(R.id.textInputEditText_Profile_EMailID);
        businessNameText = findViewById(R.id.textInputEditText_Profile_BusinessName);
        aadhaarNumberText = findViewById(R.id.textInputEditText_Profile_AadhaarNumber);
        panNumberText = findViewById(R.id.textInputEditText_Profile_PanNumber);
        gstNumberText = findViewById(R.id.textInputEditText_Profile_GSTNumber);
        gstTypeSpinner = findViewById(R.id.spinner_Profile_GSTType);
        addressText = findViewById(R.id.textInputEditText_Profile_Address);
        stateSpinner = findViewById(R.id.spinner_Profile_State);
        pincodeText = findViewById(R.id.textInputEditText_Profile_Pincode);
        progressBar = findViewById(R.id.progressBar_Profile);
        submitButton = findViewById(R.id.button_Profile_Submit);
        // The listener is attached before the credentials are loaded, but it reads every value
        // only when tapped.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the submit button first stops a second update from being sent while this
                // one is pending.
                setLoading(true);
                send(new ProfileUpdateRequest(ProfileActivity.this, Request.Method.POST, updateUrl,
                        new ProfileResponseListener(ProfileActivity.this), new ProfileErrorListener(ProfileActivity.this),
                        username, password, androidId, InputHelper.getTrimmedText(nameText), InputHelper.getTrimmedText(emailText),
                        InputHelper.getTrimmedText(businessNameText), InputHelper.getTrimmedText(aadhaarNumberText),
                        InputHelper.getTrimmedText(panNumberText), InputHelper.getTrimmedText(gstNumberText),
                        gstTypeSpinner.getSelectedItem().toString(), InputHelper.getTrimmedText(addressText),
                        stateSpinner.getSelectedItem().toString(), InputHelper.getTrimmedText(pincodeText)));
            }
        });

        ReportViewModel reportViewModel = new ViewModelProvider(this).get(ReportViewModel.class);
        // ANDROID_ID goes with both requests as the device identifier.
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            // If fetchReport throws, the empty catch leaves username and password null, and the
            // profile load below still goes out with them.
            UserDetails user = reportViewModel.fetchReport();
            username = user.c;
            password = user.d;
        } catch (Exception e) {
        }
        // The load starts at once with the submit button hidden; the button comes back only when
        // something calls setLoading(false).
        setLoading(true);
        send(new ProfileRequest(this, Request.Method.POST, profileUrl, new ProfileLoadCallback(this),
                new ProfileErrorCallback(this), username, password, androidId));
    }

    /**
     * Both requests use a 30000 ms timeout with one retry. With backoff multiplier 1 the retry
     * waits 60000 ms, about 90 seconds in all. A new RequestQueue is created for every request.
     */
    private void send(Request<?> request) {
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(context).add(request);
    }

    /**
     * The submit button and the progress bar are set to opposite visibility.
     */
    public final void setLoading(boolean isLoading) {
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        submitButton.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    /**
     * The response dialog, red for errors; its OK closes the dialog and the screen.
     */
    public static void showResponseDialog(ProfileActivity activity, String title, String message, boolean error) {
        View mView = LayoutInflater.from(activity).inflate(R.layout.responsedialog, null);
        // The title strip turns red for errors and uses the primary colour otherwise.
        mView.findViewById(R.id.titleback).setBackgroundColor(activity.getResources().getColor(error ? R.color.colorRed : R.color.colorPrimary));
        ((TextView) mView.findViewById(R.id.textView_ResponseTitle)).setText(title);
        AlertDialog alertDialog = DialogHelper.showDialog(mView.findViewById(R.id.textView_ResponseMessage), message,
                new AlertDialog.Builder(activity), mView, false);
        // The close listener is given the error flag and the dialog that showDialog returned.
        mView.findViewById(R.id.button_ok).setOnClickListener(new ProfileCloseListener(activity, error, alertDialog));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow just finishes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
