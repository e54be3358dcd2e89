/*
 * Shows the login screen, checks the typed credentials and sends them to the server. In onCreate
 * the views are bound, several activity-scoped ViewModels are fetched and a Firebase Messaging
 * token is requested, which later lands in fcmToken. Tapping submit trims both inputs, validates
 * them and calls submitLogin. submitLogin switches the screen into its loading state and queues a
 * Volley POST built by LoginRequest, whose success and failure go to LoginResponseHandler and
 * LoginErrorListener. The options menu opens the contact screen, and back navigation does nothing.
 */
package com.cloud.sirimultirecharge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.messaging.FirebaseMessaging;

import app.recharge.CacheViewModel;
import app.recharge.CircleViewModel;
import app.recharge.InputHelper;
import app.recharge.LoginErrorListener;
import app.recharge.LoginRequest;
import app.recharge.LoginResponseHandler;
import app.recharge.OperatorViewModel;
import app.recharge.PaymentUserViewModel;
import app.recharge.ReportViewModel;
import app.recharge.RequestViewModel;
import app.recharge.UserViewModel;

public class LoginActivity extends AppCompatActivity {
    public static final int INITIAL_STATE = 0;


    public ProgressBar progressBar;


    public MaterialButton submitButton;
    public TextInputEditText usernameInput,passwordInput;
    public TextView forgotPasswordText;
    public UserViewModel rechargeViewModel;
    public PaymentUserViewModel balanceViewModel;
    public CacheViewModel profileViewModel;
    public RequestViewModel planViewModel;
    public OperatorViewModel operatorViewModel;
    public ReportViewModel loginViewModel;
    public CircleViewModel dataViewModel;
    public TextView unusedText;
    public MaterialButton secondaryButton,tertiaryButton;
    public TextInputEditText extraInput;

    /**
     * Empty until the asynchronous token callback succeeds, so a login tapped before then runs
     * while this is still empty.
     */
    public String fcmToken="";
    /**
     * Set in onCreate by joining the domain_name resource and "Android/Login" with no separator,
     * so the resource itself must end with a slash.
     */
    public String loginUrl="";
    /**
     * Set when the object is constructed, which lets the anonymous listeners below reach the
     * activity without qualifying this.
     */
    public final Context context=this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ActionBar appBar= getSupportActionBar();
        appBar.setDisplayShowHomeEnabled(true);
        appBar.setIcon(R.mipmap.ic_launcher);
        setTitle(getResources().getString(R.string.app_name));
        loginUrl = getResources().getString(R.string.domain_name) + "Android/Login";
        progressBar=findViewById(R.id.progressBar_Login);
        TextView footerText=findViewById(R.id.textView_Login_FooterText);
        footerText.setText(getResources().getString(R.string.footer_name)+" v1.0");
        usernameInput=findViewById(R.id.textInputEditText_Login_Username);
        passwordInput=findViewById(R.id.textInputEditText_Login_password);
        forgotPasswordText=findViewById(R.id.txtView_Login_ForgotPassword);
        submitButton=findViewById(R.id.button_Login_Submit);
        // Each ViewModelProvider is bound to this activity, so the same instances survive
        // configuration changes and are cleared when the activity finishes.
        loginViewModel = new ViewModelProvider(LoginActivity.this).get(ReportViewModel.class);
        operatorViewModel = new ViewModelProvider(LoginActivity.this).get(OperatorViewModel.class);
        dataViewModel = new ViewModelProvider(LoginActivity.this).get(CircleViewModel.class);
        balanceViewModel = new ViewModelProvider(LoginActivity.this).get(PaymentUserViewModel.class);
        rechargeViewModel = new ViewModelProvider(LoginActivity.this).get(UserViewModel.class);
        planViewModel = new ViewModelProvider(LoginActivity.this).get(RequestViewModel.class);
        profileViewModel = new ViewModelProvider(LoginActivity.this).get(CacheViewModel.class);
        // The try only covers failures thrown while starting the request; a token fetch that fails
        // later is reported through the task in onComplete.
        try {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {
                    if (!task.isSuccessful()) {
                        Toast.makeText(context, "Fetching FCM registration token failed", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Completion listeners added without an executor run on the main thread, so
                    // this write happens on the UI thread.
                    fcmToken = task.getResult();

                }
            });
        }
        catch (Exception e){
            Toast.makeText(context,"Notification Error",Toast.LENGTH_LONG).show();
        }
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String username,password,AndroidId;
                username= InputHelper.getTrimmedText(usernameInput);
                password= InputHelper.getTrimmedText(passwordInput);
                // ANDROID_ID identifies the device and goes both into the request and to the
                // response handler.
                AndroidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                // Trimming strips only leading and trailing spaces: " 9876543210 " becomes 10
                // characters and passes, while "987654321" has 9 and gets the username error.
                // Password is checked only once the username passes, so at most one error shows
                // per tap.
                if(username.isEmpty() || username.length()!=10)
                    usernameInput.setError("Invalid Username");
                else if(password.isEmpty())
                    passwordInput.setError("Invalid Password");
                else
                    submitLogin(LoginActivity.this,username,password,AndroidId,"LOGIN","",loginUrl);
            }
        });
        forgotPasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, ForgotPasswordActivity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * While loading, the submit button and the forgot-password link are hidden, so a second tap
     * cannot queue another request. This file only ever passes true, so showing them again is left
     * to other callers.
     */
    public final void setLoading(boolean isLoading) {
        if (isLoading) {
            progressBar.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
            forgotPasswordText.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);
            forgotPasswordText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on the login screen.
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.mainmenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Any exception from starting ContactActivity is swallowed, and the item still counts as
        // handled.
        if (itemId == R.id.contact) {
            try {
                Intent intent=new Intent(context, ContactActivity.class);
                startActivity(intent);
            }
            catch (Exception e){

            }
            return true;
        } else {
            // Items other than contact go to the default handling.
            return super.onOptionsItemSelected(item);
        }
    }
    public static void submitLogin(LoginActivity activity, String username, String password, String deviceId, String loginMode, String deviceCode, String endpoint) {
        // The loading state is set before the request is queued, so the button is gone before any
        // response can come back.
        activity.setLoading(true);
        Request<?> request = new LoginRequest(
                activity,
                Request.Method.POST,
                endpoint,
                new LoginResponseHandler(activity, password, username, deviceId),
                new LoginErrorListener(activity),
                username,
                password,
                deviceId,
                loginMode,
                deviceCode
        );
        // A 30000 ms timeout with 1 retry and the default backoff multiplier of 1.0 gives the
        // retry a timeout of 30000 + 30000 × 1 = 60000 ms, so a request can wait about 90 seconds
        // before the error listener runs.
        request.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));
        // Each call builds and starts a new request queue rather than reusing a shared one.
        Volley.newRequestQueue(activity).add(request);
    }
}
