/*
 * Click handler that only closes the given alert dialog; the electricity holder passed to the
 * constructor is neither stored nor read.
 */
package app.recharge;

import android.app.AlertDialog;
import android.view.View;

import com.cloud.sirimultirecharge.ElectricityRechargeHolder;

public class ElectricityDismissListener implements View.OnClickListener{

    public final AlertDialog dialog;

    public ElectricityDismissListener(ElectricityRechargeHolder electricityHolder, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
