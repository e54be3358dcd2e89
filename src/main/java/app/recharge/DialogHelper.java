/*
 * Writes the message into a caller-supplied title view, then builds and shows a dialog from the
 * builder and content view, returning it so callers can dismiss it later.
 */
package app.recharge;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

public final class DialogHelper {

    public static AlertDialog showDialog(TextView title, String message, AlertDialog.Builder builder,
                                         View view, boolean cancelable) {
        title.setText(message);

        // Set the dialog view, then create and show the dialog.
        builder.setView(view);
        builder.setCancelable(cancelable);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        return alertDialog;
    }
}
