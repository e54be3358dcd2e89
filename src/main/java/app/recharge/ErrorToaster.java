/*
 * Appends an exception's message to a caller-supplied prefix builder and shows the combined text
 * as a toast of the given duration.
 */
package app.recharge;

import android.content.Context;
import android.widget.Toast;

public final class ErrorToaster {

    public static void showError(Exception e, StringBuilder sb, Context context, int duration) {
        String message = e.getMessage();
        sb.append(message.toString());
        Toast.makeText(context, sb.toString(), duration).show();
    }
}
