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
import com.google.firebase.messaging.FirebaseMessaging;

import app.recharge.CacheViewModel;
import app.recharge.CircleViewModel;
import app.recharge.LoginResponseHandler2;
import app.recharge.MainErrorHandler;
import app.recharge.MainPageRequest;
import app.recharge.MenuViewModel;
import app.recharge.MultiTask;
import app.recharge.PaymentUserViewModel;
import app.recharge.RequestViewModel;
import app.recharge.ReportViewModel;
import recharge.UserDetails;
import app.recharge.UserViewModel;

public class MainActivity extends f.h_2 {
    public final Context context = this;
    public t4.b_2 appUpdateManager;
    public ProgressBar progressBar;
    public TextInputEditText pinInput;
    public MaterialButton button_Submit;
    public TextView textView_Login;
    public TextView textView_ForgotPassword;
    public ReportViewModel viewModel;
    public String loginUrl = "";
    public MenuViewModel menuViewModel;
    public String fcmToken = "";
    public CircleViewModel circleViewModel;
    public PaymentUserViewModel paymentUserViewModel;
    public UserViewModel userViewModel;
    public RequestViewModel requestViewModel;
    public CacheViewModel cacheViewModel;
    public static void login(final MainActivity loginActivity, final String userID, final String password, final String loggedInID, final String channel, final String url) {
        loginActivity.setLoading(true);
        j1.n_2 request=new MainPageRequest(loginActivity,1,url,new LoginResponseHandler2(loginActivity,password),new MainErrorHandler(loginActivity),userID, password,loggedInID, channel);
        j1.f_2 policy =new j1.f_2(30000, 1, 1f);
        j1.o_2 requestQueue = k1.l_2.a(loginActivity.context);
        request.l = policy;
        requestQueue.a(request);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        f.a_2 actionBar = s();
        actionBar.d(true);
        f.v_2 toolbar = (f.v_2) actionBar;
        toolbar.e_4.setIcon(R.mipmap.ic_launcher);
        setTitle(getResources().getString(R.string.app_name));
        try {
            appUpdateManager = com.google.android.play.core.assetpacks.a_2.j(getApplicationContext());
            checkForUpdate();
        } catch (Exception ex) {
            Toast.makeText(context, "Check Update Exception Error 001",Toast.LENGTH_LONG).show();
        }
        loginUrl = getResources().getString(R.string.domain_name) + "Android/Login";
        progressBar =  findViewById(R.id.progressBar_Main);
        TextView textView_FooterText = findViewById(R.id.textView_Main_FooterText);
        textView_FooterText.setText(getResources().getString(R.string.footer_name) + " v1.0");
        pinInput = findViewById(R.id.textInputEditText_Main_Pinnumber);
        textView_ForgotPassword = findViewById(R.id.textView_Main_ForgotPassword);
        textView_Login = findViewById(R.id.textView_Main_Login);
        button_Submit = findViewById(R.id.button_Main_Submit);

        // Reuse the stored view model for this key, or create one through the factory and store it
        v0.s_2 store = this.i();
        v0.o_2 factory = this.m();
        String canonicalName = ReportViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String key = k.f_2.a("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
        v0.m_2 viewModel = store.a.get(key);
        if (ReportViewModel.class.isInstance(viewModel)) {
            if (factory instanceof v0.r_2) {
                ((v0.r_2) factory).b(viewModel);
            }
        } else {
            viewModel = factory instanceof v0.p_2 ? ((v0.p_2) factory).c(key, ReportViewModel.class) : factory.a(ReportViewModel.class);
            v0.m_2 previous = store.a.put(key, viewModel);
            if (previous != null) {
                previous.a();
            }
        }
        this.viewModel=(ReportViewModel) viewModel;

        final Animation animationFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_transition_animation);
        ImageView imageView_Logo = findViewById(R.id.imageView_Main_Logo);
        imageView_Logo.startAnimation(animationFadeIn);

        v0.s_2 menustore = this.i();
        v0.o_2 menufactory = this.m();
        String menucanonicalName = MenuViewModel.class.getCanonicalName();
        if (menucanonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String menukey = k.f_2.a("androidx.lifecycle.ViewModelProvider.DefaultKey:", menucanonicalName);
        v0.m_2 menuviewModel = menustore.a.get(menukey);
        if (MenuViewModel.class.isInstance(menuviewModel)) {
            if (menufactory instanceof v0.r_2) {
                ((v0.r_2) menufactory).b(menuviewModel);
            }
        } else {
            menuviewModel = menufactory instanceof v0.p_2 ? ((v0.p_2) menufactory).c(menukey, MenuViewModel.class) : menufactory.a(MenuViewModel.class);
            v0.m_2 menuprevious = menustore.a.put(menukey, menuviewModel);
            if (menuprevious != null) {
                menuprevious.a();
            }
        }
        this.menuViewModel=(MenuViewModel) menuviewModel;

        v0.s_2 circlestore = this.i();
        v0.o_2 circlefactory = this.m();
        String circlecanonicalName = CircleViewModel.class.getCanonicalName();
        if (circlecanonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String circlekey = k.f_2.a("androidx.lifecycle.ViewModelProvider.DefaultKey:", circlecanonicalName);
        v0.m_2 circleviewModel = circlestore.a.get(circlekey);
        if (CircleViewModel.class.isInstance(circleviewModel)) {
            if (circlefactory instanceof v0.r_2) {
                ((v0.r_2) circlefactory).b(circleviewModel);
            }
        } else {
            circleviewModel = circlefactory instanceof v0.p_2 ? ((v0.p_2) circlefactory).c(circlekey, CircleViewModel.class) : circlefactory.a(CircleViewModel.class);
            v0.m_2 circleprevious = circlestore.a.put(circlekey, circleviewModel);
            if (circleprevious != null) {
                circleprevious.a();
            }
        }
        this.circleViewModel=(CircleViewModel) circleviewModel;

        v0.s_2 paymentstore = this.i();
        v0.o_2 paymentfactory = this.m();
        String paymentcanonicalName = PaymentUserViewModel.class.getCanonicalName();
        if (paymentcanonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String paymentkey = k.f_2.a("androidx.lifecycle.ViewModelProvider.DefaultKey:", paymentcanonicalName);
        v0.m_2 paymentviewModel = paymentstore.a.get(paymentkey);
        if (PaymentUserViewModel.class.isInstance(paymentviewModel)) {
            if (paymentfactory instanceof v0.r_2) {
                ((v0.r_2) paymentfactory).b(paymentviewModel);
            }
        } else {
            paymentviewModel = paymentfactory instanceof v0.p_2 ? ((v0.p_2) paymentfactory).c(paymentkey, PaymentUserViewModel.class) : paymentfactory.a(PaymentUserViewModel.class);
            v0.m_2 paymentprevious = paymentstore.a.put(paymentkey, paymentviewModel);
            if (paymentprevious != null) {
                paymentprevious.a();
            }
        }
        this.paymentUserViewModel=(PaymentUserViewModel) paymentviewModel;

        v0.s_2 userstore = this.i();
        v0.o_2 userfactory = this.m();
        String usercanonicalName = UserViewModel.class.getCanonicalName();
        if (usercanonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String userkey = k.f_2.a("androidx.lifecycle.ViewModelProvider.DefaultKey:", usercanonicalName);
        v0.m_2 userviewModel = userstore.a.get(userkey);
        if (UserViewModel.class.isInstance(userviewModel)) {
            if (userfactory instanceof v0.r_2) {
                ((v0.r_2) userfactory).b(userviewModel);
            }
        } else {
            userviewModel = userfactory instanceof v0.p_2 ? ((v0.p_2) userfactory).c(userkey, UserViewModel.class) : userfactory.a(UserViewModel.class);
            v0.m_2 userprevious = userstore.a.put(userkey, userviewModel);
            if (userprevious != null) {
                userprevious.a();
            }
        }
        this.userViewModel=(UserViewModel) userviewModel;

        v0.s_2 contactstore = this.i();
        v0.o_2 contactfactory = this.m();
        String contactcanonicalName = RequestViewModel.class.getCanonicalName();
        if (contactcanonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String contactkey = k.f_2.a("androidx.lifecycle.ViewModelProvider.DefaultKey:", contactcanonicalName);
        v0.m_2 contactviewModel = contactstore.a.get(contactkey);
        if (RequestViewModel.class.isInstance(contactviewModel)) {
            if (contactfactory instanceof v0.r_2) {
                ((v0.r_2) contactfactory).b(contactviewModel);
            }
        } else {
            contactviewModel = contactfactory instanceof v0.p_2 ? ((v0.p_2) contactfactory).c(contactkey, RequestViewModel.class) : contactfactory.a(RequestViewModel.class);
            v0.m_2 contactprevious = contactstore.a.put(contactkey, contactviewModel);
            if (contactprevious != null) {
                contactprevious.a();
            }
        }
        this.requestViewModel=(RequestViewModel) contactviewModel;

        v0.s_2 settingsstore = this.i();
        v0.o_2 settingsfactory = this.m();
        String settingscanonicalName = CacheViewModel.class.getCanonicalName();
        if (settingscanonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String settingskey = k.f_2.a("androidx.lifecycle.ViewModelProvider.DefaultKey:", settingscanonicalName);
        v0.m_2 settingsviewModel = settingsstore.a.get(settingskey);
        if (CacheViewModel.class.isInstance(settingsviewModel)) {
            if (settingsfactory instanceof v0.r_2) {
                ((v0.r_2) settingsfactory).b(settingsviewModel);
            }
        } else {
            settingsviewModel = settingsfactory instanceof v0.p_2 ? ((v0.p_2) settingsfactory).c(settingskey, CacheViewModel.class) : settingsfactory.a(CacheViewModel.class);
            v0.m_2 settignsprevious = settingsstore.a.put(settingskey, settingsviewModel);
            if (settignsprevious != null) {
                settignsprevious.a();
            }
        }
        this.cacheViewModel=(CacheViewModel) settingsviewModel;

        try {
            FirebaseMessaging.c().e().b(new m3.c_2<String>() {
                @Override
                public void c(m3.h_2<String> task) {
                    if (!task.l()) {
                        Toast.makeText(context,"Fetching FCM registration token failed",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    fcmToken = task.h();
                }
            });
        } catch (Exception ex) {
            Toast.makeText(context, "Notification Error",Toast.LENGTH_LONG).show();
        }

        try {
            this.viewModel.fetchReport().getClass();
        } catch (Exception ex) {
            Intent intent = new Intent(context, LoginActivity.class);
            startActivity(intent);
        }

        button_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                    UserDetails reportRow = MainActivity.this.viewModel.fetchReport();

                    String pinNumber = reportRow.pinNumber;
                    String inputPinNumber = pinInput.getText().toString();

                    String userID = reportRow.userID;
                    String password = reportRow.password;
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
                if(s.length() == 4) {
                    try{
                        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                        UserDetails reportRow = MainActivity.this.viewModel.fetchReport();

                        String pinNumber = reportRow.pinNumber;
                        String inputPinNumber = pinInput.getText().toString();

                        String userID = reportRow.userID;
                        String password = reportRow.password;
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

    public final void checkForUpdate() {
        try {
            c5.j_2 appUpdateInfoTask = appUpdateManager.a();
            appUpdateInfoTask.b(c5.d_2.a, new MultiTask(this));
        } catch (Exception ex) {
            Toast.makeText(context, "Check Update Exception Error 002",Toast.LENGTH_LONG).show();
        }
    }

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

    @Override
    public void onBackPressed(){}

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
