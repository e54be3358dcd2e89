/*
 * Drives the postpaid bill screen against the StubServer that ServerTestBase starts. Each test
 * logs in and opens the screen once its loading ends. It then picks an operator and a number, and
 * either fetches a bill or submits a payment through a PIN confirmation dialog. Dialogs are taken
 * in turn with nextDialog, passing the one shown before (null for the first). One test follows a
 * paid bill into the recharge list and a complaint on it. The other checks field errors, an
 * unknown bill and a refused PIN.
 */
package com.cloud.sirimultirecharge;

import static com.cloud.sirimultirecharge.MobileRechargeTest.message;
import static com.cloud.sirimultirecharge.MobileRechargeTest.nextDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PostpaidRechargeTest extends ServerTestBase {

    /**
     * Waits for the progress bar to leave VISIBLE before selecting, so operatorNames is read after
     * the screen's opening load; indexOf gives -1 for an operator not in that list.
     */
    private PostpaidRechargeActivity open(String operator, String number) {
        login();
        PostpaidRechargeActivity postpaid = Robolectric.buildActivity(PostpaidRechargeActivity.class).setup().get();
        waitFor(() -> postpaid.progressBar.getVisibility() != android.view.View.VISIBLE);
        postpaid.operatorSpinner.setSelection(postpaid.operatorNames.indexOf(operator));
        postpaid.accountInput.setText(number);
        return postpaid;
    }

    @Test
    public void fetchedBillIsConfirmedPaidListedAndComplainedAbout() {
        PostpaidRechargeActivity postpaid = open("Airtel Postpaid", "9812345678");
        click(postpaid, R.id.button_PostpaidRecharge_GetBill);
        waitFor(() -> postpaid.customerNameView.getText().length() > 0);
        assertEquals("Priya Sharma", postpaid.customerNameView.getText().toString());
        assertEquals("499.00", postpaid.dueAmountView.getText().toString());
        assertTrue(postpaid.summaryView.getText().toString().contains("Bill Number: BL-778899"));

        click(postpaid, R.id.button_PostpaidRecharge_Submit);
        // Submitting opens a confirmation dialog, and the fetched bill number and due date are
        // shown before any PIN is asked.
        Dialog confirm = nextDialog(null);
        assertEquals("BL-778899", postpaid.billNumberView.getText().toString());
        assertEquals("21/06/2025", postpaid.dueDateView.getText().toString());
        postpaid.pinEditText.setText(PIN);
        postpaid.submitButton.performClick();
        Dialog answer = nextDialog(confirm);
        assertEquals("Recharge of 499.00 for 9812345678 is successful", message(answer));
        RecyclerView list = postpaid.recyclerView;
        // The newest recharge is expected at index 0 of the adapter's items: field3 holds the bill
        // number, and the user balance reads 501.0 after the 499.00 payment.
        RechargeReportItem top = ((PostpaidRechargeActivity.RechargesAdapter) list.getAdapter()).items.get(0);
        assertEquals("BL-778899", top.getField3());
        assertEquals(501.0, top.getUserBalance(), 0);
        answer.findViewById(R.id.button_ok).performClick();
        // Dismissing the success answer clears the fetched customer name, so the form starts empty
        // for the next bill.
        assertEquals("", postpaid.customerNameView.getText().toString());

        // RecyclerView creates its rows only in a measure and layout pass, so without these two
        // calls getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 360, 640);
        list.getChildAt(0).performClick();
        Dialog details = nextDialog(answer);
        details.findViewById(R.id.button_compliant).performClick();
        Dialog form = nextDialog(details);
        ((TextView) form.findViewById(R.id.edit_text_message)).setText("Bill still unpaid");
        form.findViewById(R.id.button_compliantsubmit).performClick();
        // The complaint answer names complaint 3 and the ID of the recharge it was filed on.
        assertEquals("Complaint 3 registered for recharge " + top.getID(), message(nextDialog(form)));
    }

    @Test
    public void wrongInputAnUnknownBillAndAWrongPinAreRefused() {
        PostpaidRechargeActivity postpaid = open("Jio Postpaid", "");
        // With an empty number and no fetched amount, submit sets errors on both fields instead of
        // opening a dialog.
        click(postpaid, R.id.button_PostpaidRecharge_Submit);
        assertEquals("Mobile Number Required", postpaid.accountInput.getError().toString());
        assertEquals("Amount Required", postpaid.dueAmountView.getError().toString());

        postpaid.accountInput.setText("9845099999");
        click(postpaid, R.id.button_PostpaidRecharge_GetBill);
        Dialog answer = nextDialog(null);
        assertEquals("No bill found for this number", message(answer));
        answer.findViewById(R.id.button_ok).performClick();

        postpaid.accountInput.setText("9845012345");
        // Typing the amount directly lets submit reach the PIN dialog without fetching a bill
        // first.
        postpaid.dueAmountView.setText("399");
        click(postpaid, R.id.button_PostpaidRecharge_Submit);
        Dialog confirm = nextDialog(answer);
        // Any PIN other than PIN is answered with the server's refusal in a new dialog.
        postpaid.pinEditText.setText("9999");
        postpaid.submitButton.performClick();
        assertEquals("Invalid PIN", message(nextDialog(confirm)));
    }
}
