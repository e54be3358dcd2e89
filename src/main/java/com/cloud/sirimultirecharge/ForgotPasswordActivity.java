/*
 * Collects a user name, hides the Submit button behind a progress bar, and posts a FORGOTPASSWORD
 * request to the Android/ForgotPassword endpoint under the domain_name resource. The request
 * carries the name and the device's Android ID. Its response and error listeners are both given
 * this activity, whose public setLoading swaps the progress bar and the button.
 */
package com.cloud.sirimultirecharge;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.recharge.ForgotPasswordErrorListener;
import app.recharge.ForgotPasswordRequest;
import app.recharge.ForgotPasswordResponseListener;
import app.recharge.InputHelper;

/**
 * Sends the user name to the server, which resets the password and sends the new one by SMS.
 */
public class ForgotPasswordActivity extends AppCompatActivity {
    public final Context context = this;
    public ProgressBar progressBar;
    public TextInputEditText usernameInput;
    public MaterialButton submitButton;
    /**
     * Stays empty until onCreate builds it from the domain_name string resource.
     */
    public String forgotPasswordUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgotpassword);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("FORGOT PASSWORD");
        forgotPasswordUrl = getResources().getString(R.string.domain_name) + "Android/ForgotPassword";
        progressBar = findViewById(R.id.progressBar_ForgotPassword);
        usernameInput = findViewById(R.id.textInputEditText_ForgotPassword_Username);
        submitButton = findViewById(R.id.button_ForgotPassword_Submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String username = InputHelper.getTrimmedText(usernameInput);
                String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                // Loading is set before the request is queued, so the button is already gone and
                // cannot be tapped again while the request is in flight.
                setLoading(true);
                Request<?> request = new ForgotPasswordRequest(ForgotPasswordActivity.this, Request.Method.POST, forgotPasswordUrl,
                        new ForgotPasswordResponseListener(ForgotPasswordActivity.this),
                        new ForgotPasswordErrorListener(ForgotPasswordActivity.this), username, androidId, "FORGOTPASSWORD");
                // A 30000 ms timeout with one retry and the default backoff multiplier, so a
                // request that times out is sent at most twice.
                request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // A new Volley queue is created on each tap rather than reusing a shared one.
                Volley.newRequestQueue(context).add(request);
            }
        });
    }

    /**
     * The progress bar and the Submit button are always in opposite states: one is visible and the
     * other gone.
     */
    public final void setLoading(boolean isLoading) {
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        submitButton.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate simply finishes this activity, returning to the screen
        // that started it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
