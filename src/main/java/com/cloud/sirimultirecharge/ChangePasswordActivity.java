/*
 * Screen with two independent forms, one changing the account password and one changing the PIN.
 * Each form validates three trimmed inputs, then sends a Volley POST to its own endpoint with the
 * user's id, parent_id and the device's ANDROID_ID. While its request is pending, each form swaps
 * its own Submit and Cancel for its own progress bar, so the other form stays usable. onCreate
 * loads id and parent_id from ReportViewModel before wiring the buttons, and the two static dialog
 * helpers build the same outcome dialog, differing only in the OK button's listener.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import java.util.regex.Pattern;

import app.recharge.ChangePasswordDialogListener;
import app.recharge.ChangePasswordDismissListener;
import app.recharge.ChangePasswordErrorListener;
import app.recharge.ChangePasswordRequest;
import app.recharge.ChangePasswordResponseListener;
import app.recharge.ChangePinErrorListener;
import app.recharge.ChangePinRequest;
import app.recharge.ChangePinResponseListener;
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

public class ChangePasswordActivity extends AppCompatActivity {

    public ReportViewModel reportViewModel;
    /**
     * The activity itself, used as the Context for toasts and for building dialogs.
     */
    public final Context context = this;

    //Variable
    public TextView textView_ResponseTitle, textView_ResponseMessage;
    /**
     * Static and shared across instances; each onCreate rebuilds both from domain_name plus
     * Android/ChangePassword or Android/ChangePin.
     */
    public static String API_URL_ChangePassword = "", API_URL_ChangePin = "";
    /**
     * id and parent_id come from UserDetails fields c and d; deviceid is the
     * Settings.Secure.ANDROID_ID value.
     */
    public String id, parent_id, deviceid;


    //Widgets
    public ProgressBar progressBar_ChangePassword_1, progressBar_ChangePassword_2;
    public TextInputEditText textInputEditText_ChangePassword_OldPassword, textInputEditText_ChangePassword_NewPassword, textInputEditText_ChangePassword_ConfirmPassword, textInputEditText_ChangePassword_OldPin, textInputEditText_ChangePassword_NewPin, textInputEditText_ChangePassword_ConfirmPin;
    public MaterialButton button_ChangePassword_Submit1, button_ChangePassword_Cancel1, button_ChangePassword_Submit2, button_ChangePassword_Cancel2, button_ok;
    public RelativeLayout titleback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepassword);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("CHANGE PASSWORD");

        API_URL_ChangePassword = getResources().getString(R.string.domain_name) + "Android/ChangePassword";
        API_URL_ChangePin = getResources().getString(R.string.domain_name) + "Android/ChangePin";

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

        // If fetchReport throws, the exception is swallowed; id and parent_id keep their null
        // defaults and are passed to the requests that way.
        try {
            UserDetails userDetails = reportViewModel.fetchReport();
            id = userDetails.c;
            parent_id = userDetails.d;
        } catch (Exception e) {
        }

        textInputEditText_ChangePassword_OldPassword = findViewById(R.id.textInputEditText_ChangePassword_OldPassword);
        textInputEditText_ChangePassword_NewPassword = findViewById(R.id.textInputEditText_ChangePassword_NewPassword);
        textInputEditText_ChangePassword_ConfirmPassword = findViewById(R.id.textInputEditText_ChangePassword_ConfirmPassword);
        progressBar_ChangePassword_1 = findViewById(R.id.progressBar_ChangePassword1);

        textInputEditText_ChangePassword_OldPin = findViewById(R.id.textInputEditText_ChangePassword_OldPin);
        textInputEditText_ChangePassword_NewPin = findViewById(R.id.textInputEditText_ChangePassword_NewPin);
        textInputEditText_ChangePassword_ConfirmPin = findViewById(R.id.textInputEditText_ChangePassword_ConfirmPin);
        progressBar_ChangePassword_2 = findViewById(R.id.progressBar_ChangePassword2);

        button_ChangePassword_Submit1 = findViewById(R.id.button_ChangePassword_Submit1);
        button_ChangePassword_Cancel1 = findViewById(R.id.button_ChangePassword_Cancel1);

        button_ChangePassword_Submit2 = findViewById(R.id.button_ChangePassword_Submit2);
        button_ChangePassword_Cancel2 = findViewById(R.id.button_ChangePassword_Cancel2);

        button_ChangePassword_Submit1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldPassword = InputHelper.getTrimmedText(textInputEditText_ChangePassword_OldPassword);
                String newPassword = InputHelper.getTrimmedText(textInputEditText_ChangePassword_NewPassword);
                String newPassword2 = InputHelper.getTrimmedText(textInputEditText_ChangePassword_ConfirmPassword);
                // Every check runs in turn, so all failing fields are marked. When several checks
                // hit the same field, the later setError replaces the earlier message: an empty
                // new password trips the empty, length and pattern checks, and shows the pattern
                // message.
                int flag = 0;

                if (oldPassword.length() == 0) {
                    flag = 1;
                    textInputEditText_ChangePassword_OldPassword.setError("Old Password Required");
                }

                if (newPassword.length() == 0) {
                    flag = 1;
                    textInputEditText_ChangePassword_NewPassword.setError("New Password Required");
                }
                // For example, "Abcdef1@" has 8 characters with a digit, lower and upper case
                // letters and @, so it passes this check and the pattern; "abcdef1@" passes this
                // check but fails the pattern for lack of an upper case letter.
                if (newPassword.length() < 8) {
                    flag = 1;
                    textInputEditText_ChangePassword_NewPassword.setError("New Password minimum 8 character Required");
                }
                // Needs a digit, a lower and an upper case letter, one of @#$% and no whitespace
                if (!Pattern.compile("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%])(?=\\S+$).{8,}$").matcher(newPassword).matches()) {
                    flag = 1;
                    textInputEditText_ChangePassword_NewPassword.setError("New Password not valid please check password conditions");
                }

                if (newPassword2.length() == 0) {
                    flag = 1;
                    textInputEditText_ChangePassword_ConfirmPassword.setError("Confirm Password Required");
                }

                // Compared exactly after trimming. Two empty fields are equal, so no toast
                // appears, but the Confirm empty check still fails the form.
                if (!newPassword.equals(newPassword2)) {
                    flag = 1;
                    Toast.makeText(context, "New Password and Confirm Password not same", Toast.LENGTH_LONG).show();
                }

                if (flag == 0) {

                    // Snapshots of the fields and inputs at click time, handed to the request and
                    // its response listener.
                    String id2 = id;
                    String parent_id2 = parent_id;
                    String deviceid2 = deviceid;
                    String oldPassword2 = oldPassword;
                    String newPassword3 = newPassword;
                    String API2 = API_URL_ChangePassword;

                    // Shows progress bar 1 and hides only the password form's buttons while the
                    // request is pending; the PIN form stays usable.
                    setButtonPassword1EnableDisable(true);
                    ChangePasswordRequest changePasswordRequest;
                    // The response listener also receives id2 and the new password; the five
                    // strings at the end are the request's payload in this order.
                    changePasswordRequest = new ChangePasswordRequest(ChangePasswordActivity.this, Request.Method.POST, API2,
                            new ChangePasswordResponseListener(ChangePasswordActivity.this, id2, newPassword3),
                            new ChangePasswordErrorListener(ChangePasswordActivity.this),
                            id2, parent_id2, deviceid2, oldPassword2, newPassword3);
                    int socketTimeout = 30000;
                    // A 30 000 ms timeout with one retry allows at most two attempts, the second
                    // allowed 60 000 ms under the default backoff multiplier of 1; a new queue is
                    // made per submit.
                    DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                    RequestQueue requestQueue = Volley.newRequestQueue(ChangePasswordActivity.this);
                    changePasswordRequest.setRetryPolicy(policy);
                    requestQueue.add(changePasswordRequest);
                }
            }
        });

        // Clears only the password form; the PIN form keeps its text and errors.
        button_ChangePassword_Cancel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textInputEditText_ChangePassword_OldPassword.setText("");
                textInputEditText_ChangePassword_NewPassword.setText("");
                textInputEditText_ChangePassword_ConfirmPassword.setText("");
                textInputEditText_ChangePassword_OldPassword.setError(null);
                textInputEditText_ChangePassword_NewPassword.setError(null);
                textInputEditText_ChangePassword_ConfirmPassword.setError(null);
            }
        });

        button_ChangePassword_Submit2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldPin = InputHelper.getTrimmedText(textInputEditText_ChangePassword_OldPin);
                String newPin = InputHelper.getTrimmedText(textInputEditText_ChangePassword_NewPin);
                String newPin2 = InputHelper.getTrimmedText(textInputEditText_ChangePassword_ConfirmPin);
                // Same scheme as the password form: every check runs and the later setError on a
                // field wins. This code checks only length, so input of four or more characters
                // passes, such as "12345".
                int flag = 0;

                if (oldPin.length() == 0) {
                    flag = 1;
                    textInputEditText_ChangePassword_OldPin.setError("Old Pin Required");
                }

                if (newPin.length() == 0) {
                    flag = 1;
                    textInputEditText_ChangePassword_NewPin.setError("New Pin Required");
                }
                // An empty new PIN fails both this and the empty check, and shows this message
                // because it is set last.
                if (newPin.length() < 4) {
                    flag = 1;
                    textInputEditText_ChangePassword_NewPin.setError("New Pin 4 digit Required");
                }
                if (newPin2.length() == 0) {
                    flag = 1;
                    textInputEditText_ChangePassword_ConfirmPin.setError("Confirm Pin Required");
                }
                if (newPin2.length() < 4) {
                    flag = 1;
                    textInputEditText_ChangePassword_ConfirmPin.setError("Confirm Pin 4 digit Required");
                }
                // Compared after trimming. Two empty PINs count as equal, so the failure comes
                // from the length and empty checks, not this toast.
                if (!newPin.equals(newPin2)) {
                    flag = 1;
                    Toast.makeText(context, "New Pin and Confirm Pin not same", Toast.LENGTH_LONG).show();
                }

                if (flag == 0) {

                    String id2 = id;
                    String parent_id2 = parent_id;
                    String deviceid2 = deviceid;
                    String oldPin2 = oldPin;
                    String newPin3 = newPin;
                    String API2 = API_URL_ChangePin;

                    // Shows progress bar 2 and hides only the PIN form's buttons; the password
                    // form stays usable.
                    setButtonPassword2EnableDisable(true);
                    ChangePinRequest changePinRequest;
                    // The PIN response listener receives id2, parent_id2 and the new PIN, whereas
                    // the password listener gets no parent_id.
                    changePinRequest = new ChangePinRequest(ChangePasswordActivity.this, Request.Method.POST, API2,
                            new ChangePinResponseListener(ChangePasswordActivity.this, id2, parent_id2, newPin3),
                            new ChangePinErrorListener(ChangePasswordActivity.this),
                            id2, parent_id2, deviceid2, oldPin2, newPin3);
                    int socketTimeout = 30000;
                    // Same policy as the password request: a 30 000 ms timeout and one retry, on a
                    // new queue per submit.
                    DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                    RequestQueue requestQueue = Volley.newRequestQueue(ChangePasswordActivity.this);
                    changePinRequest.setRetryPolicy(policy);
                    requestQueue.add(changePinRequest);
                }
            }
        });

        // Clears only the PIN form; the password form keeps its text and errors.
        button_ChangePassword_Cancel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textInputEditText_ChangePassword_OldPin.setText("");
                textInputEditText_ChangePassword_NewPin.setText("");
                textInputEditText_ChangePassword_ConfirmPin.setText("");
                textInputEditText_ChangePassword_OldPin.setError(null);
                textInputEditText_ChangePassword_NewPin.setError(null);
                textInputEditText_ChangePassword_ConfirmPin.setError(null);
            }
        });
    }

    /**
     * Inflates responsedialog, stores its views in the activity's fields, colours the title bar
     * colorRed for errors and colorPrimary otherwise, and shows it through
     * DialogHelper.showDialog. The OK button gets a ChangePasswordDismissListener holding the
     * error flag and the returned dialog.
     */
    public static void showResponseDialog(ChangePasswordActivity activity, String title, String Message, boolean error) {
        AlertDialog alertDialog;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
        View mView = LayoutInflater.from(activity.context).inflate(R.layout.responsedialog, null);
        activity.titleback = mView.findViewById(R.id.titleback);
        activity.textView_ResponseTitle = mView.findViewById(R.id.textView_ResponseTitle);
        activity.textView_ResponseMessage = mView.findViewById(R.id.textView_ResponseMessage);
        activity.button_ok = mView.findViewById(R.id.button_ok);

        if (error)
            activity.titleback.setBackgroundColor(activity.getResources().getColor(R.color.colorRed));
        else
            activity.titleback.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));

        activity.textView_ResponseTitle.setText(title);
        alertDialog = DialogHelper.showDialog(activity.textView_ResponseMessage, Message, builder, mView, false);

        activity.button_ok.setOnClickListener(new ChangePasswordDismissListener(activity, error, alertDialog));
    }

    /**
     * Builds exactly the same dialog as showResponseDialog; the only difference is that the OK
     * button gets a ChangePasswordDialogListener.
     */
    public static void showResultDialog(ChangePasswordActivity activity, String title, String Message, boolean error) {
        AlertDialog alertDialog;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
        View mView = LayoutInflater.from(activity.context).inflate(R.layout.responsedialog, null);
        activity.titleback = mView.findViewById(R.id.titleback);
        activity.textView_ResponseTitle = mView.findViewById(R.id.textView_ResponseTitle);
        activity.textView_ResponseMessage = mView.findViewById(R.id.textView_ResponseMessage);
        activity.button_ok = mView.findViewById(R.id.button_ok);

        if (error)
            activity.titleback.setBackgroundColor(activity.getResources().getColor(R.color.colorRed));
        else
            activity.titleback.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));

        activity.textView_ResponseTitle.setText(title);
        alertDialog = DialogHelper.showDialog(activity.textView_ResponseMessage, Message, builder, mView, false);

        activity.button_ok.setOnClickListener(new ChangePasswordDialogListener(activity, error, alertDialog));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up arrow is handled: it finishes the activity and returns true to consume the
        // event, while other items go to the superclass.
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
     * Changes visibility, not enabled state: true shows progress bar 1 and removes the password
     * form's Submit and Cancel with GONE, and false restores them.
     */
    public final void setButtonPassword1EnableDisable(boolean visibility) {
        if (visibility) {
            progressBar_ChangePassword_1.setVisibility(View.VISIBLE);
            button_ChangePassword_Submit1.setVisibility(View.GONE);
            button_ChangePassword_Cancel1.setVisibility(View.GONE);
        } else {
            progressBar_ChangePassword_1.setVisibility(View.GONE);
            button_ChangePassword_Submit1.setVisibility(View.VISIBLE);
            button_ChangePassword_Cancel1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The same as the password form's switch, but for progress bar 2 and the PIN form's Submit and
     * Cancel.
     */
    public final void setButtonPassword2EnableDisable(boolean visibility) {
        if (visibility) {
            progressBar_ChangePassword_2.setVisibility(View.VISIBLE);
            button_ChangePassword_Submit2.setVisibility(View.GONE);
            button_ChangePassword_Cancel2.setVisibility(View.GONE);
        } else {
            progressBar_ChangePassword_2.setVisibility(View.GONE);
            button_ChangePassword_Submit2.setVisibility(View.VISIBLE);
            button_ChangePassword_Cancel2.setVisibility(View.VISIBLE);
        }
    }
}
