/*
 * Closes the AlertDialog passed to its constructor when the attached view is clicked. It holds no
 * other state.
 */
package app.recharge;

import android.app.AlertDialog;
import android.view.View;

import com.cloud.sirimultirecharge.NotificationReportActivity;

public class NotificationDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public NotificationDismissListener(NotificationReportActivity listener, AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
