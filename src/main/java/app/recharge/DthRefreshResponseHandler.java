/*
 * Turns a DTH refresh reply into an information dialog. The JSON body is read into four strings
 * and a status code, and then the dthrefreshinformation layout is filled from them and shown as a
 * non-cancelable dialog. A parsing failure never stops the dialog from appearing; only a failure
 * while building the dialog is reported, through ErrorToaster. The activity's loading state is
 * cleared at the end on every path.
 */
package app.recharge;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cloud.sirimultirecharge.DTHRefreshActivity;
import com.cloud.sirimultirecharge.R;
import com.google.android.material.button.MaterialButton;

import org.json.JSONObject;
import com.android.volley.Response;

public class DthRefreshResponseHandler implements Response.Listener {

    public final DTHRefreshActivity activity;

    public DthRefreshResponseHandler(DTHRefreshActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // These defaults are what the dialog shows for missing keys: empty text, and a status of
        // 0, which displays as INACTIVE.
        String desc = "", operator = "", subscriberId = "", customerName = "";
        int iStatus = 0;
        try {
            JSONObject jsonObject = new JSONObject((String) response);
            subscriberId = jsonObject.getString("tel");
            // The inner try keeps the subscriber ID when only operator or records are missing.
            // Values are assigned in order, so if customerName is missing, operator and desc are
            // still set while status stays 0.
            try {
                operator = jsonObject.getString("operator");
                JSONObject jsonObject1 = jsonObject.getJSONObject("records");

                desc = jsonObject1.getString("desc");
                customerName = jsonObject1.getString("customerName");
                iStatus = jsonObject1.getInt("status");
            } catch (Exception e) {
                // Do Nothing
            }
        } catch (Exception e) {
            // Do Nothing
        }
        try {



            AlertDialog.Builder dialog1 = new AlertDialog.Builder(activity.context);
            @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(activity.context).inflate(R.layout.dthrefreshinformation, null);


            TextView textView_DTHRefreshInformation_SubscriberIDV = dialogView.findViewById(R.id.textView_DTHRefreshInformation_SubscriberIDV);
            TextView textView_DTHRefreshInformation_OperatorNameV = dialogView.findViewById(R.id.textView_DTHRefreshInformation_OperatorNameV);
            TextView textView_DTHRefreshInformation_CustomerNameV = dialogView.findViewById(R.id.textView_DTHRefreshInformation_CustomerNameV);
            TextView textView_DTHRefreshInformation_DescriptionV = dialogView.findViewById(R.id.textView_DTHRefreshInformation_DescriptionV);
            TextView textView_DTHRefreshInformation_StatusV = dialogView.findViewById(R.id.textView_DTHRefreshInformation_StatusV);
            MaterialButton button_DTHRefreshInformation_Ok = dialogView.findViewById(R.id.button_DTHRefreshInformation_Ok);

            textView_DTHRefreshInformation_SubscriberIDV.setText(subscriberId);
            textView_DTHRefreshInformation_OperatorNameV.setText(operator);
            textView_DTHRefreshInformation_CustomerNameV.setText(customerName);

            textView_DTHRefreshInformation_DescriptionV.setText(desc);
            // Only a status of exactly 1 reads ACTIVE; for example 0, 2 or a missing status all
            // read INACTIVE.
            textView_DTHRefreshInformation_StatusV.setText(iStatus == 1 ? "ACTIVE" : "INACTIVE");





            dialog1.setView(dialogView);
            // With cancelable off, a back press or an outside touch does not close the dialog; the
            // OK button's listener is handed the created dialog.
            dialog1.setCancelable(false);
            AlertDialog alertDialog = dialog1.create();
            alertDialog.show();
            button_DTHRefreshInformation_Ok.setOnClickListener(new DthRefreshDismissListener(this, alertDialog));
        } catch (Exception e) {
            ErrorToaster.showError(e, new StringBuilder("Error: "), activity.context, Toast.LENGTH_LONG);
        }

        // This runs after both the success path and the caught failure, so the loading state is
        // always reset.
        activity.setLoading(false);
    }
}
