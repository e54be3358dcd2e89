/*
 * Drives the broadband and electricity bill-payment screens end to end against the test server
 * from ServerTestBase. Each test logs in, builds the activity through Robolectric, picks an
 * operator, and then fetches or types a bill. It pays the bill through a confirmation dialog and a
 * PIN. The helpers all work the same way: remember the latest dialog, click, then wait until a
 * different dialog is showing, so each step reads the dialog it actually opened. The outcome is
 * checked in the response dialog's message and then in the report list's adapter.
 */
package com.cloud.sirimultirecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.recharge.BroadbandErrorCallback;

public class BillsTest extends ServerTestBase {

    /**
     * Reads a TextView from the dialog Robolectric saw last, so call it only after the expected
     * dialog has opened.
     */
    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // A one-element array lets the lambda store the holder it found, because a lambda cannot
        // assign a local variable. The wait ends once the row at that adapter position has been
        // bound.
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        waitFor(() -> (holder[0] = list.findViewHolderForAdapterPosition(position)) != null);
        return holder[0];
    }

    /** Clicks the view and waits for a new dialog to show. */
    private static Dialog clickForDialog(View view) {
        // This is captured before the click so that a dialog already on screen is not taken for
        // the new one. The wait also checks isShowing, because the latest dialog can exist before
        // it is shown.
        Dialog before = ShadowDialog.getLatestDialog();
        view.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private BroadbandRechargeActivity broadband(String operator) {
        login();
        BroadbandRechargeActivity screen = Robolectric.buildActivity(BroadbandRechargeActivity.class).setup().get();
        // indexOf returns -1 for a name the screen does not offer, so callers must pass a real
        // operator. Idling the main looper lets the selection listener run before the test reads
        // the fields it changes.
        screen.operatorSpinner.setSelection(screen.operatorNames.indexOf(operator));
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private ElectricityRechargeActivity electricity(String operator) {
        login();
        ElectricityRechargeActivity screen = Robolectric.buildActivity(ElectricityRechargeActivity.class).setup().get();
        // Works like the broadband helper, except that this screen keeps its names in
        // operatorList.
        screen.operatorSpinner.setSelection(screen.operatorList.indexOf(operator));
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Pays on the broadband confirmation dialog with the PIN; returns the answer's message. */
    private static String payBroadband(BroadbandRechargeActivity screen, String pin) {
        Dialog confirm = clickForDialog(screen.findViewById(R.id.button_BroadbandRecharge_Submit));
        // On the broadband confirmation the PIN goes into remarksInput, which payButton reads.
        screen.remarksInput.setText(pin);
        clickForDialog(screen.payButton);
        // Paying must close the confirmation before the response dialog appears.
        assertFalse(confirm.isShowing());
        return dialogText(R.id.textView_ResponseMessage);
    }

    private static String payElectricity(ElectricityRechargeActivity screen, String pin) {
        Dialog confirm = clickForDialog(screen.findViewById(R.id.button_ElectricityRecharge_Submit));
        screen.pinInput.setText(pin);
        // Unlike broadband, the electricity pay button is found on the confirmation dialog itself
        // rather than held in a field.
        clickForDialog(confirm.findViewById(R.id.button_ConfirmElectricityRecharge_Submit));
        return dialogText(R.id.textView_ResponseMessage);
    }

    @Test
    public void broadbandBillIsFetchedConfirmedPaidListedAndARowOpensItsDetails() {
        BroadbandRechargeActivity screen = broadband("ACT Fibernet");
        // Position 0 is the placeholder entry, which is why the reset after payment is checked as
        // selection 0.
        assertEquals(Arrays.asList("Select Operator", "EMSBROADBAND", "ACT Fibernet"), screen.operatorNames);
        // For ACT Fibernet the customer name row is hidden and the button reads Get Bill.
        // EMSBROADBAND shows PLAN instead, as the next test checks.
        assertEquals(View.GONE, screen.customerNameLayout.getVisibility());
        assertEquals("Account Number", screen.accountNumberLayout.getHint().toString());
        assertEquals("Get Bill", screen.getBillButton.getText().toString());

        screen.accountNumberInput.setText("ACT2001");
        screen.customerMobileInput.setText("9900000004");
        click(screen, R.id.button_BroadbandRecharge_GetBill);
        // The fetch answers later, so the test waits for the bill text before reading the amount
        // it filled in.
        waitFor(() -> screen.billDetails.getText().length() > 0);
        assertEquals("799.00", screen.amountInput.getText().toString());
        assertTrue(screen.billDetails.getText().toString().startsWith("Customer Name: Divya Nair\nBill Number: ACT-5566"));

        Dialog confirm = clickForDialog(screen.findViewById(R.id.button_BroadbandRecharge_Submit));
        assertEquals("ACT Fibernet", ((TextView) confirm.findViewById(R.id.textView_ConfirmBroadbandRecharge_OperatorNameV)).getText().toString());
        assertEquals("ACT2001", ((TextView) confirm.findViewById(R.id.textView_ConfirmBroadbandRecharge_AccountNumberV)).getText().toString());
        assertEquals("12/06/2025", ((TextView) confirm.findViewById(R.id.textView_ConfirmBroadbandRecharge_DueDateV)).getText().toString());
        // Cancel only closes the confirmation; the fetched bill stays in the form so it can be
        // paid next.
        confirm.findViewById(R.id.button_ConfirmBroadbandRecharge_Cancel).performClick();
        assertFalse(confirm.isShowing());

        assertEquals("Recharge of 799.00 for ACT2001 is successful", payBroadband(screen, PIN));
        // The newest report item sits at index 0, and Field3 to Field7 hold the bill's values in
        // the order asserted below.
        RechargeReportItem paid = ((BroadbandRechargeActivity.RechargeReportAdapter) screen.reportRecyclerView.getAdapter()).rechargeItems.get(0);
        assertEquals("ACT Fibernet", paid.getOperatorName());
        assertEquals("9900000004", paid.getCustomerMobileNumber());
        assertEquals(Arrays.asList("ACT-5566", "02/06/2025", "June 2025", "12/06/2025", "799.00"),
                Arrays.asList(paid.getField3(), paid.getField4(), paid.getField5(), paid.getField6(), paid.getField7()));
        // 201.0 plus the 799.00 just debited makes 1000.00, so exactly the bill amount left the
        // user's balance.
        assertEquals(201.0, paid.getUserBalance(), 0.001);
        // OK clears the form and returns the spinner to the placeholder.
        screen.okButton.performClick();
        assertEquals("", screen.accountNumberInput.getText().toString());
        assertEquals(0, screen.operatorSpinner.getSelectedItemPosition());

        // Cancel reloads the report into a new adapter, so the old adapter is kept to detect when
        // the reload has landed.
        RecyclerView.Adapter list = screen.reportRecyclerView.getAdapter();
        click(screen, R.id.button_BroadbandRecharge_Cancel);
        waitFor(() -> screen.reportRecyclerView.getAdapter() != list);
        Dialog details = clickForDialog(row(screen.reportRecyclerView, 0).itemView.findViewById(R.id.cardView_RechargeReportLayout_ID));
        BroadbandRechargeActivity.HeaderValueAdapter rows = (BroadbandRechargeActivity.HeaderValueAdapter) ((ListView) details.findViewById(R.id.listView_RechargeDetails)).getAdapter();
        // The details list pairs labels and values by index; index 7 is the operator row.
        assertEquals("Operator Name", rows.labels.get(7));
        assertEquals("ACT Fibernet", rows.values.get(7));

        Dialog complaint = clickForDialog(details.findViewById(R.id.button_compliant));
        // The complaint form is prefilled with the ID of the recharge that the row came from.
        assertEquals(String.valueOf(paid.getID()), ((TextView) complaint.findViewById(R.id.edit_text_rechargeid)).getText().toString());
        ((TextInputEditText) complaint.findViewById(R.id.edit_text_message)).setText("Bill not updated");
        clickForDialog(complaint.findViewById(R.id.button_compliantsubmit));
        assertEquals("COMPLIANT RESPONSE", dialogText(R.id.textView_ResponseTitle));
        // Only the prefix is checked, since the complaint number comes from the server.
        assertTrue(dialogText(R.id.textView_ResponseMessage).startsWith("Complaint "));
    }

    @Test
    public void emsBroadbandFillsTheCustomerFromTheAccountAndAPlanSetsTheAmount() {
        BroadbandRechargeActivity screen = broadband("EMSBROADBAND");
        // For EMSBROADBAND the Get Bill button becomes a plan picker.
        assertEquals("PLAN", screen.getBillButton.getText().toString());
        screen.accountNumberInput.setText("EMS1001");
        // Gaining and then losing focus starts the account lookup, which fills the name, mobile
        // number and amount.
        screen.accountNumberInput.requestFocus();
        screen.accountNumberInput.clearFocus();
        waitFor(() -> screen.customerNameInput.getText().length() > 0);
        assertEquals("Rahul Verma", screen.customerNameInput.getText().toString());
        assertEquals("9900000003", screen.customerMobileInput.getText().toString());
        assertEquals("599.00", screen.amountInput.getText().toString());

        clickForDialog(screen.getBillButton);
        RecyclerView plans = screen.planDialog.findViewById(R.id.recyclerView_MyPlanLayout);
        // The plan list fills later; two children means both plans have arrived.
        waitFor(() -> plans.getChildCount() == 2);
        // Tapping the second plan copies its price, 1599, into the amount and closes the picker.
        row(plans, 1).itemView.performClick();
        assertEquals("1599", screen.amountInput.getText().toString());
        assertFalse(screen.planDialog.isShowing());
    }

    @Test
    public void electricityBillIsFetchedConfirmedPaidResetAndListed() {
        ElectricityRechargeActivity screen = electricity("BESCOM");
        assertEquals(Arrays.asList("Select Operator", "MSEDCL", "BESCOM"), screen.operatorList);
        assertEquals("Account ID", screen.consumerNumberLayout.getHint().toString());
        // The extra fields stay hidden for BESCOM.
        assertEquals(View.GONE, screen.additionalLayout.getVisibility());

        screen.consumerNumberInput.setText("4401234567");
        click(screen, R.id.button_ElectricityRecharge_GetBill);
        // billFetched turns true once the bill answer has been applied, so it is a surer signal
        // than any single field.
        waitFor(() -> screen.billFetched);
        assertEquals("Geetha Rao", screen.customerNameInput.getText().toString());
        assertEquals("860.00", screen.amountInput.getText().toString());
        assertTrue(screen.billInfoText.getText().toString().contains("Bill Number: BS-9988"));

        // The mobile number is not filled by the bill fetch, so it is typed before paying.
        screen.customerMobileInput.setText("9845000002");
        assertEquals("Recharge of 860.00 for 4401234567 is successful", payElectricity(screen, PIN));
        // The bill number and period fields hold the fetched bill's values even though the test
        // never typed them.
        assertEquals("BS-9988", screen.billNumberInput.getText().toString());
        assertEquals("May 2025", screen.billPeriodInput.getText().toString());
        RechargeReportItem paid = ((ElectricityRechargeActivity.RechargeAdapter) screen.recyclerView.getAdapter()).items.get(0);
        assertEquals("BESCOM", paid.getOperatorName());
        assertEquals(Arrays.asList("Geetha Rao", "BS-9988", "04/06/2025", "May 2025", "18/06/2025", "860.00"),
                Arrays.asList(paid.getField2(), paid.getField3(), paid.getField4(), paid.getField5(), paid.getField6(), paid.getField7()));
        screen.okButton.performClick();
        assertEquals("", screen.consumerNumberInput.getText().toString());
        assertEquals("", screen.billInfoText.getText().toString());
        assertEquals(0, screen.operatorSpinner.getSelectedItemPosition());

        RecyclerView.Adapter list = screen.recyclerView.getAdapter();
        click(screen, R.id.button_ElectricityRecharge_Cancel);
        waitFor(() -> screen.recyclerView.getAdapter() != list);
        // After the reload the report shows the one bill just paid.
        assertEquals(1, screen.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void wrongInputWrongPinAndLowBalanceShowTheirMessages() {
        // Starting on the placeholder makes Get Bill stop with a toast before any field is
        // checked.
        BroadbandRechargeActivity screen = broadband("Select Operator");
        click(screen, R.id.button_BroadbandRecharge_GetBill);
        assertEquals("Operator Required", ShadowToast.getTextOfLatestToast());
        screen.operatorSpinner.setSelection(screen.operatorNames.indexOf("ACT Fibernet"));
        shadowOf(Looper.getMainLooper()).idle();
        // One click flags both empty fields.
        click(screen, R.id.button_BroadbandRecharge_GetBill);
        assertEquals("Account Number Required", screen.accountNumberInput.getError().toString());
        assertEquals("Customer Mobile Number Required", screen.customerMobileInput.getError().toString());
        // Submit has its own check on the amount, which Get Bill does not make.
        click(screen, R.id.button_BroadbandRecharge_Submit);
        assertEquals("Amount Required", screen.amountInput.getError().toString());

        screen.accountNumberInput.setText("ACT2001");
        screen.customerMobileInput.setText("9900000004");
        screen.amountInput.setText("799");
        Dialog confirm = clickForDialog(screen.findViewById(R.id.button_BroadbandRecharge_Submit));
        // Without a PIN the pay button only marks the field and the confirmation stays open, so it
        // is dismissed by hand before the next attempt.
        screen.payButton.performClick();
        assertEquals("Pin Required", screen.remarksInput.getError().toString());
        assertTrue(confirm.isShowing());
        confirm.dismiss();
        // A wrong PIN comes back as the server's refusal in the same response dialog.
        assertEquals("Invalid PIN", payBroadband(screen, "9999"));
        // A balance of 10 is below the 799 being paid, so the server answers with its balance
        // error instead.
        server.setBalance(USER, 10);
        assertEquals("Insufficient balance", payBroadband(screen, PIN));
        // Gives the broadband error callback to the shared timeout check against this screen's
        // progress bar.
        timeoutHidesProgress(new BroadbandErrorCallback(screen), screen.progressBar);

        // For MSEDCL the test types the name, mobile number and amount itself, so Submit checks
        // all three.
        ElectricityRechargeActivity bills = electricity("MSEDCL");
        click(bills, R.id.button_ElectricityRecharge_GetBill);
        assertEquals("Consumer Number Required", bills.consumerNumberInput.getError().toString());
        click(bills, R.id.button_ElectricityRecharge_Submit);
        assertEquals("Customer Name Required", bills.customerNameInput.getError().toString());
        assertEquals("Amount Required", bills.amountInput.getError().toString());
        assertEquals("Customer Mobile Number Required", bills.customerMobileInput.getError().toString());

        bills.consumerNumberInput.setText("170012345678");
        bills.customerNameInput.setText("Sunil Deshmukh");
        bills.customerMobileInput.setText("9823000001");
        bills.amountInput.setText("1240");
        Dialog electricityConfirm = clickForDialog(bills.findViewById(R.id.button_ElectricityRecharge_Submit));
        electricityConfirm.findViewById(R.id.button_ConfirmElectricityRecharge_Submit).performClick();
        assertEquals("Pin Required", bills.pinInput.getError().toString());
        electricityConfirm.dismiss();
        assertEquals("Invalid PIN", payElectricity(bills, "9999"));
        // 1000 is still below the 1240 being paid, so the balance check refuses the payment.
        server.setBalance(USER, 1000);
        assertEquals("Insufficient balance", payElectricity(bills, PIN));
    }
}
