/*
 * Shows a PIN entry screen that, when the typed PIN matches, posts a login request for the saved
 * user and otherwise sends the user to LoginActivity. onCreate does all the wiring. It starts an
 * update check, fetches the messaging token into fcmToken and obtains the view models. It then
 * attaches listeners to the PIN field, the submit button and the two links. The button, and the
 * field once it holds four characters, both run the same check against the row from
 * viewModel.fetchReport(). Any exception there opens LoginActivity. login() and setLoading() share
 * the progress bar and controls, so the submit button and links are hidden while a request runs.
 */
package com.cloud.sirimultirecharge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.firebase.messaging.FirebaseMessaging;

import app.recharge.CacheViewModel;
import app.recharge.CircleViewModel;
import app.recharge.PinLoginResponseHandler;
import app.recharge.MainErrorHandler;
import app.recharge.MainPageRequest;
import app.recharge.OperatorViewModel;
import app.recharge.MultiTask;
import app.recharge.PaymentUserViewModel;
import app.recharge.RequestViewModel;
import app.recharge.ReportViewModel;
import app.recharge.UserDetails;
import app.recharge.UserViewModel;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class MainActivity extends AppCompatActivity {
    /**
     * Holds this activity in a field so that anonymous listeners and the static login() can reach
     * it as a Context.
     */
    public final Context context = this;
    public AppUpdateManager appUpdateManager;
    public ProgressBar progressBar;
    public TextInputEditText pinInput;
    public MaterialButton button_Submit;
    public TextView textView_Login;
    public TextView textView_ForgotPassword;
    public ReportViewModel viewModel;
    /**
     * Set in onCreate by appending Android/Login to the domain_name string resource, so any
     * separator between the two parts has to come from the resource itself.
     */
    public String loginUrl = "";
    public OperatorViewModel operatorViewModel;
    /**
     * Filled asynchronously by the token callback in onCreate; it stays empty if that task fails
     * or has not finished yet.
     */
    public String fcmToken = "";
    public CircleViewModel circleViewModel;
    public PaymentUserViewModel paymentUserViewModel;
    public UserViewModel userViewModel;
    public RequestViewModel requestViewModel;
    public CacheViewModel cacheViewModel;
    /**
     * Static, so the activity is passed in explicitly. It hides the controls first, then queues a
     * POST built by MainPageRequest with PinLoginResponseHandler and MainErrorHandler as
     * callbacks. The policy allows one retry. The first attempt times out after 30000 ms, and with
     * the default backoff multiplier of 1 the retry's timeout grows to 30000 + 30000 = 60000 ms,
     * so about 90 seconds can pass before the error handler runs.
     */
    public static void login(final MainActivity loginActivity, final String userID, final String password, final String loggedInID, final String channel, final String url) {
        loginActivity.setLoading(true);
        Request request=new MainPageRequest(loginActivity,Request.Method.POST,url,new PinLoginResponseHandler(loginActivity,password),new MainErrorHandler(loginActivity),userID, password,loggedInID, channel);
        DefaultRetryPolicy policy =new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        // Each call creates a new request queue instead of sharing one, so every login starts its
        // own Volley dispatch threads.
        RequestQueue requestQueue = Volley.newRequestQueue(loginActivity.context);
        // The policy is set before add(), because the queue may dispatch the request as soon as it
        // is added.
        request.setRetryPolicy(policy);
        requestQueue.add(request);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(R.mipmap.ic_launcher);
        setTitle(getResources().getString(R.string.app_name));
        // An update-check failure only raises a toast, so the PIN screen still loads when the
        // update service is unavailable.
        try {
            appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());
            checkForUpdate();
        } catch (Exception ex) {
            Toast.makeText(context, "Check Update Exception Error 001",Toast.LENGTH_LONG).show();
        }
        loginUrl = getResources().getString(R.string.domain_name) + "Android/Login";
        progressBar =  findViewById(R.id.progressBar_Main);
        TextView textView_FooterText = findViewById(R.id.textView_Main_FooterText);
        // The version shown is the fixed text v1.0 appended to footer_name; it is not read from
        // the package.
        textView_FooterText.setText(getResources().getString(R.string.footer_name) + " v1.0");
        pinInput = findViewById(R.id.textInputEditText_Main_Pinnumber);
        textView_ForgotPassword = findViewById(R.id.textView_Main_ForgotPassword);
        textView_Login = findViewById(R.id.textView_Main_Login);
        button_Submit = findViewById(R.id.button_Main_Submit);

        // Reuse the stored view model for this key, or create one through the factory and store it
        String canonicalName = ReportViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // This key matches the one ViewModelProvider builds for get(Class), so this is the same
        // instance a plain get(ReportViewModel.class) on this activity returns, and it survives
        // configuration changes.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel viewModel = new ViewModelProvider(this).get(key, ReportViewModel.class);
        this.viewModel=(ReportViewModel) viewModel;

        final Animation animationFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_transition_animation);
        ImageView imageView_Logo = findViewById(R.id.imageView_Main_Logo);
        imageView_Logo.startAnimation(animationFadeIn);

        // The remaining view models are obtained the same way; the canonical-name check throws
        // only for local or anonymous classes.
        String menucanonicalName = OperatorViewModel.class.getCanonicalName();
        if (menucanonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String menukey = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + menucanonicalName;
        ViewModel menuviewModel = new ViewModelProvider(this).get(menukey, OperatorViewModel.class);
        this.operatorViewModel=(OperatorViewModel) menuviewModel;

        String circlecanonicalName = CircleViewModel.class.getCanonicalName();
        if (circlecanonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String circlekey = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + circlecanonicalName;
        ViewModel circleviewModel = new ViewModelProvider(this).get(circlekey, CircleViewModel.class);
        this.circleViewModel=(CircleViewModel) circleviewModel;

        String paymentcanonicalName = PaymentUserViewModel.class.getCanonicalName();
        if (paymentcanonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String paymentkey = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + paymentcanonicalName;
        ViewModel paymentviewModel = new ViewModelProvider(this).get(paymentkey, PaymentUserViewModel.class);
        this.paymentUserViewModel=(PaymentUserViewModel) paymentviewModel;

        String usercanonicalName = UserViewModel.class.getCanonicalName();
        if (usercanonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String userkey = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + usercanonicalName;
        ViewModel userviewModel = new ViewModelProvider(this).get(userkey, UserViewModel.class);
        this.userViewModel=(UserViewModel) userviewModel;

        String contactcanonicalName = RequestViewModel.class.getCanonicalName();
        if (contactcanonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String contactkey = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + contactcanonicalName;
        ViewModel contactviewModel = new ViewModelProvider(this).get(contactkey, RequestViewModel.class);
        this.requestViewModel=(RequestViewModel) contactviewModel;

        String settingscanonicalName = CacheViewModel.class.getCanonicalName();
        if (settingscanonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String settingskey = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + settingscanonicalName;
        ViewModel settingsviewModel = new ViewModelProvider(this).get(settingskey, CacheViewModel.class);
        this.cacheViewModel=(CacheViewModel) settingsviewModel;

        try {
            // The listener runs later on the main thread; until then fcmToken stays empty, and a
            // failed task only shows a toast.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {
                    if (!task.isSuccessful()) {
                        Toast.makeText(context,"Fetching FCM registration token failed",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    fcmToken = task.getResult();
                }
            });
        } catch (Exception ex) {
            Toast.makeText(context, "Notification Error",Toast.LENGTH_LONG).show();
        }

        try {
            // Calling getClass() on the result throws a NullPointerException when fetchReport()
            // returns null. Both an exception and a missing row therefore open LoginActivity, and
            // this activity stays beneath it in the back stack.
            this.viewModel.fetchReport().getClass();
        } catch (Exception ex) {
            Intent intent = new Intent(context, LoginActivity.class);
            startActivity(intent);
        }

        button_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    // ANDROID_ID is read again on each attempt and passed to login() as
                    // loggedInID.
                    String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                    UserDetails reportRow = MainActivity.this.viewModel.fetchReport();

                    String pinNumber = reportRow.e;
                    String inputPinNumber = pinInput.getText().toString();

                    String userID = reportRow.c;
                    String password = reportRow.d;
                    // The check is exact string equality. Surrounding spaces or a shorter entry
                    // count as a mismatch and only show a toast. A null stored value makes equals
                    // return false rather than throw.
                    if (inputPinNumber.equals(pinNumber)) {
                        login(MainActivity.this, userID, password, androidId, "LOGIN", loginUrl);
                    }
                    else
                        Toast.makeText(context, "Invalid Pin", Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        pinInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a length of exactly 4 triggers a check, and it runs on every edit that
                // leaves four characters. For example, typing 1234 checks once; replacing the last
                // digit with 5 then checks 1235. Entries of any other length wait for the submit
                // button.
                if(s.length() == 4) {
                    try{
                        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                        UserDetails reportRow = MainActivity.this.viewModel.fetchReport();

                        String pinNumber = reportRow.e;
                        // Reads the field rather than s; at this point both hold the same text.
                        String inputPinNumber = pinInput.getText().toString();

                        String userID = reportRow.c;
                        String password = reportRow.d;
                        if (inputPinNumber.equals(pinNumber)) {
                            login(MainActivity.this, userID, password, androidId, "LOGIN", loginUrl);
                        }
                        else
                            Toast.makeText(context, "Invalid Pin", Toast.LENGTH_SHORT).show();
                    } catch (Exception ex) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        startActivity(intent);
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        textView_ForgotPassword.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                final Intent intent = new Intent(context, ForgotPasswordActivity.class);
                startActivity(intent);
            }
        });

        textView_Login.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                final Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Only a success listener is attached, on the main thread, and MultiTask receives the update
     * info. A failed info task shows nothing; the toast covers only exceptions thrown while
     * requesting it.
     */
    public final void checkForUpdate() {
        try {
            Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
            appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new MultiTask(this));
        } catch (Exception ex) {
            Toast.makeText(context, "Check Update Exception Error 002",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only request code 124 is handled. A result that is neither cancelled nor OK shows the code
     * and starts a fresh update check. Other request codes are ignored.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 124:
                if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(getApplicationContext(), "Update canceled by user! Result Code: " + resultCode, Toast.LENGTH_LONG).show();
                } else if (resultCode == RESULT_OK) {
                    Toast.makeText(getApplicationContext(), "Update success! Result Code: " + resultCode, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Update Failed! Result Code: " + resultCode, Toast.LENGTH_LONG).show();
                    checkForUpdate();
                }
                break;
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mainmenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Any exception while starting ContactActivity is ignored, and the item is still
            // reported as handled.
            case R.id.contact:
                try {
                    Intent intent = new Intent(context,ContactActivity.class);
                    startActivity(intent);
                } catch (Exception ex) {}
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Overriding without calling super makes the back key do nothing on this screen.
     */
    @Override
    public void onBackPressed(){}

    /**
     * Swaps the progress bar with the submit button and both links. Loading shows only the bar;
     * not loading hides the bar and shows all three controls again.
     */
    public final void setLoading(boolean loading) {
        if(loading) {
            progressBar.setVisibility(View.VISIBLE);
            button_Submit.setVisibility(View.GONE);
            textView_ForgotPassword.setVisibility(View.GONE);
            textView_Login.setVisibility(View.GONE);
        }
        else {
            progressBar.setVisibility(View.GONE);
            button_Submit.setVisibility(View.VISIBLE);
            textView_ForgotPassword.setVisibility(View.VISIBLE);
            textView_Login.setVisibility(View.VISIBLE);
        }
    }
}
