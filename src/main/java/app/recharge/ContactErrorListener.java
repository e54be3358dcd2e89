package app.recharge;

import android.widget.Toast;

import com.cloud.sirimultirecharge.ContactActivity;

public class ContactErrorListener implements j1.p_2.a_2 {
    public final ContactActivity activity;

    public ContactErrorListener(ContactActivity listener) {
        this.activity = listener;
    }

    @Override
    public void a(j1.s_2 volleyError) {
        // Shows the error's own message for the long duration, then hides the progress bar (8 is
        // GONE).
        Toast.makeText(this.activity.context, volleyError.getMessage(), 1).show();
        this.activity.progressBar.setVisibility(8);
    }
}
