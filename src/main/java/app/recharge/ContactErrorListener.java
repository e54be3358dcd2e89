/*
 * Handles a failed contact request. It shows the Volley error's message in a long toast and hides
 * the activity's progress bar so the screen stops showing a pending load.
 */
package app.recharge;

import android.view.View;
import android.widget.Toast;

import com.cloud.sirimultirecharge.ContactActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ContactErrorListener implements Response.ErrorListener {
    public final ContactActivity activity;

    public ContactErrorListener(ContactActivity listener) {
        this.activity = listener;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // String.valueOf turns a null message into the text "null", so the toast is still shown
        // when the error carries no message.
        Toast.makeText(this.activity.context, String.valueOf(volleyError.getMessage()), Toast.LENGTH_LONG).show();
        this.activity.progressBar.setVisibility(View.GONE);
    }
}
