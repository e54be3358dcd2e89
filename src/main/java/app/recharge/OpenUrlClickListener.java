/*
 * Dialog button handler that opens its stored URL through an ACTION_VIEW intent started from the
 * activity held by the LoginResponseHandler. Uri.parse does not validate the string, and if no app
 * can handle the intent, startActivity throws ActivityNotFoundException.
 */
package app.recharge;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class OpenUrlClickListener implements DialogInterface.OnClickListener {

    public final LoginResponseHandler loginParams;
    public final String url;

    @Override
    public void onClick(DialogInterface dialog, int which) {

        Uri uri = Uri.parse(this.url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        loginParams.activity.startActivity(intent);

    }

    public OpenUrlClickListener(LoginResponseHandler loginParams, String url) {
        this.loginParams = loginParams;
        this.url = url;
    }

}
