/*
 * Dialog button handler that opens the stored URL with a view intent, started from the activity
 * held by the login response handler.
 */
package app.recharge;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class ViewUrlClickListener implements DialogInterface.OnClickListener {
    public final PinLoginResponseHandler activity;
    public final String url;

    public ViewUrlClickListener(PinLoginResponseHandler loginResponseHandler, String str) {
        this.activity = loginResponseHandler;
        this.url = str;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Uri parse = Uri.parse(this.url);
        Intent intent = new Intent("android.intent.action.VIEW", parse);
        this.activity.activity.startActivity(intent);
    }
}
