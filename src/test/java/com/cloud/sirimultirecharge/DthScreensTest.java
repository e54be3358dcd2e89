/*
 * Exercises the DTH recharge and DTH refresh screens. It covers the subscriber lookup into the
 * plan screen, PIN payment through a confirmation dialog, the report list and its complaint flow,
 * the refresh information dialog, and the validation and error paths. A started activity is caught
 * with nextStarted. The plan screen is then built from that same intent, and its result is fed
 * back with receiveResult, which plays the platform's part in the round trip. Each dialog step
 * waits until the latest dialog differs from the one seen before the click.
 */
package com.cloud.sirimultirecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.recharge.DthRechargeErrorHandler;
import app.recharge.DthRechargeErrorListener;
import app.recharge.DthRefreshErrorHandler;
import app.recharge.DthRefreshErrorListener;
import app.recharge.ReportFragment;

public class DthScreensTest extends ServerTestBase {

    /**
     * Reads a view from the most recent dialog, which is valid only once that dialog is up.
     */
    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // A one-element array carries the bound holder out of the lambda, which cannot assign a
        // local variable.
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        waitFor(() -> (holder[0] = list.findViewHolderForAdapterPosition(position)) != null);
        return holder[0];
    }

    private DTHRechargeActivity open() {
        login();
        // Robolectric's setup takes the activity through create, start and resume, so its views
        // and listeners exist when it is returned.
        return Robolectric.buildActivity(DTHRechargeActivity.class).setup().get();
    }

    /** Submit, then the PIN on the confirmation dialog; returns the answer's message. */
    private static String recharge(DTHRechargeActivity dth, String pin) {
        // The dialog on screen before Submit is remembered so that the wait below only accepts the
        // new confirmation.
        Dialog before = ShadowDialog.getLatestDialog();
        click(dth, R.id.button_DTHRecharge_Submit);
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        Dialog confirm = ShadowDialog.getLatestDialog();
        dth.pinInput.setText(pin);
        // submitButton and pinInput belong to the confirmation. The response replaces that dialog,
        // so a different latest dialog means the answer has arrived.
        dth.submitButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != confirm);
        return dialogText(R.id.textView_ResponseMessage);
    }

    @Test
    public void subscriberLookupAndPlanInfoOpenThePlansAndAPlanFillsTheAmount() {
        DTHRechargeActivity dth = open();
        dth.customerIdInput.setText("3012345678");
        // Moving focus from the ID field to the amount starts the subscriber lookup, which selects
        // the operator and starts the plan screen.
        dth.customerIdInput.requestFocus();
        dth.amountInput.requestFocus();
        Intent offer = nextStarted(dth);
        assertEquals(DTHPlanActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals("Tata Play", dth.operatorSpinner.getSelectedItem().toString());

        // The plan screen is built from the exact intent the DTH screen started, so it receives
        // the same extras.
        DTHPlanActivity plans = Robolectric.buildActivity(DTHPlanActivity.class, offer).setup().get();
        assertEquals("Tata Play", text(plans, R.id.textView_DTHPlan_OperatorNameV));
        ReportFragment best = null, info = null;
        // The plan screen holds two fragments: the one at position 0 lists offers, and the other
        // shows the customer information.
        waitFor(() -> plans.getSupportFragmentManager().getFragments().size() == 2);
        for (Fragment f : plans.getSupportFragmentManager().getFragments())
            if (((ReportFragment) f).position == 0) best = (ReportFragment) f; else info = (ReportFragment) f;
        TextView customer = row(info.recyclerView, 0).itemView.findViewById(R.id.textView_DTHCustomerInformation_CustomerNameV);
        assertEquals("Vikram Singh", customer.getText().toString());
        // Tapping an offer finishes the plan screen with a result intent, and receiveResult hands
        // it back with an amount of 299.
        row(best.recyclerView, 0).itemView.performClick();
        assertTrue(plans.isFinishing());
        shadowOf(dth).receiveResult(offer, Activity.RESULT_OK, shadowOf(plans).getResultIntent());
        assertEquals("299", dth.amountInput.getText().toString());

        click(dth, R.id.button_DTHRecharge_PlanInfo);
        Intent planInfo = nextStarted(dth);
        assertEquals(DTHPlanActivity.class.getName(), planInfo.getComponent().getClassName());
        // Plan Info passes the plan text in the response extra; the check only looks for one plan
        // name in it.
        assertTrue(planInfo.getStringExtra("response").contains("Hindi Basic HD"));
    }

    @Test
    public void rechargeIsConfirmedDebitedListedAndComplainedAbout() {
        DTHRechargeActivity dth = open();
        dth.customerIdInput.setText("3012345678");
        dth.amountInput.setText("299");
        dth.operatorSpinner.setSelection(dth.operatorList.indexOf("Tata Play"));
        // The answer shows the amount with two decimals.
        assertEquals("Recharge of 299.00 for 3012345678 is successful", recharge(dth, PIN));
        assertEquals("Tata Play", dth.operatorNameView.getText().toString());
        DTHRechargeActivity.DthRechargeAdapter list = (DTHRechargeActivity.DthRechargeAdapter) dth.recyclerView.getAdapter();
        assertEquals(1, list.getItemCount());
        // 701.0 plus the 299 debited makes 1000.00, the balance these tests pay from.
        assertEquals(701.0, list.items.get(0).getUserBalance(), 0.001);
        dth.okButton.performClick();
        assertEquals("", dth.customerIdInput.getText().toString());

        click(dth, R.id.button_DTHRecharge_Cancel);
        // Cancel reloads the report into a new adapter, so the wait watches for the adapter to
        // change.
        waitFor(() -> dth.recyclerView.getAdapter() != list);
        assertEquals(1, dth.recyclerView.getAdapter().getItemCount());

        row(dth.recyclerView, 0).itemView.performClick();
        // A row opens the details dialog, and its complaint button opens the form, which then
        // becomes the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_compliant).performClick();
        Dialog complaint = ShadowDialog.getLatestDialog();
        // Submitting with an empty message flags the field and leaves the form open.
        complaint.findViewById(R.id.button_compliantsubmit).performClick();
        TextInputEditText message = complaint.findViewById(R.id.edit_text_message);
        assertEquals("Compliant Message Required", message.getError().toString());
        message.setText("Channels not restored");
        complaint.findViewById(R.id.button_compliantsubmit).performClick();
        // The form closes before the response shows, so the response is read only after that.
        waitFor(() -> !complaint.isShowing());
        assertEquals("COMPLIANT RESPONSE", dialogText(R.id.textView_ResponseTitle));
        assertTrue(dialogText(R.id.textView_ResponseMessage).startsWith("Complaint "));
    }

    @Test
    public void refreshSelectsTheOperatorShowsTheInformationAndCancelClears() {
        login();
        DTHRefreshActivity refresh = Robolectric.buildActivity(DTHRefreshActivity.class).setup().get();
        // This number makes the lookup pick Dish TV. The wait watches selectedOperator because the
        // answer comes back after the focus change.
        refresh.mobileNumberInput.setText("01234567890");
        refresh.mobileNumberInput.requestFocus();
        refresh.operatorSpinner.requestFocus();
        waitFor(() -> "Dish TV".equals(refresh.selectedOperator));
        assertEquals("Dish TV", refresh.operatorSpinner.getSelectedItem().toString());
        click(refresh, R.id.button_DTHRefresh_Submit);
        // No dialog exists before this point in the test, so any showing latest dialog is the
        // information dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Asha Menon", dialogText(R.id.textView_DTHRefreshInformation_CustomerNameV));
        assertEquals("INACTIVE", dialogText(R.id.textView_DTHRefreshInformation_StatusV));
        ShadowDialog.getLatestDialog().findViewById(R.id.button_DTHRefreshInformation_Ok).performClick();

        // Cancel resets both the number and the spinner to the placeholder.
        click(refresh, R.id.button_DTHRefresh_Cancel);
        assertEquals("", refresh.mobileNumberInput.getText().toString());
        assertEquals(0, refresh.operatorSpinner.getSelectedItemPosition());
    }

    @Test
    public void wrongInputWrongPinAndLowBalanceShowTheirMessages() {
        DTHRechargeActivity dth = open();
        // With nothing entered, one Submit flags both fields and also shows the operator toast.
        click(dth, R.id.button_DTHRecharge_Submit);
        assertEquals("Subscriber ID Required", dth.customerIdInput.getError().toString());
        assertEquals("Amount Required", dth.amountInput.getError().toString());
        assertEquals("Select Operator", ShadowToast.getTextOfLatestToast());

        dth.customerIdInput.setText("01234567890");
        dth.amountInput.setText("250");
        dth.operatorSpinner.setSelection(dth.operatorList.indexOf("Dish TV"));
        click(dth, R.id.button_DTHRecharge_Submit);
        // submitButton is set only once the confirmation exists, so the null check guards the
        // click that follows.
        waitFor(() -> dth.submitButton != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Without a PIN, confirming only marks the field and keeps the dialog open.
        dth.submitButton.performClick();
        assertEquals("Pin Required", dth.pinInput.getError().toString());
        assertTrue(confirm.isShowing());
        dth.pinInput.setText("9999");
        dth.submitButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != confirm);
        assertEquals("Invalid PIN", dialogText(R.id.textView_ResponseMessage));

        // 10 is less than the amount being recharged, so the server refuses for balance.
        server.setBalance(USER, 10);
        assertEquals("Insufficient balance", recharge(dth, PIN));
        // The recharges tried here all failed, and the report list has no adapter afterwards.
        assertNull(dth.recyclerView.getAdapter());

        // A fresh refresh screen checks the empty-number validation, and the same instance is used
        // for the timeout checks below.
        DTHRefreshActivity refresh = Robolectric.buildActivity(DTHRefreshActivity.class).setup().get();
        click(refresh, R.id.button_DTHRefresh_Submit);
        assertEquals("Subscriber Number Required", refresh.mobileNumberInput.getError().toString());

        // Each error callback is given its screen and checked to hide that screen's progress bar
        // on a timeout.
        timeoutHidesProgress(new DthRechargeErrorListener(dth), dth.progressBar);
        timeoutHidesProgress(new DthRechargeErrorHandler(dth), dth.progressBar);
        timeoutHidesProgress(new DthRefreshErrorHandler(refresh), refresh.progressBar);
        timeoutHidesProgress(new DthRefreshErrorListener(refresh), refresh.progressBar);
    }
}
