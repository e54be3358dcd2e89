/*
 * Robolectric tests of the wallet screens against the `server` of ServerTestBase: adding balance
 * by QR code or through a UPI app, paying a user picked from a list, sending a payment request,
 * and EMS pay. `openAddBalance` logs in first, so balances start from the seeded 1000.00. Dialog
 * contents are read through `dialogText`. Delayed work in the QR dialog is driven by advancing the
 * paused main looper with `idleFor`. Server-side changes such as `markPaid` are made between steps
 * to steer what the app sees on its next poll or check.
 */
package com.cloud.sirimultirecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.recharge.AddBalanceResponseListener;

public class WalletTest extends ServerTestBase {

    /**
     * Returns "" while no dialog has been shown yet, so `waitFor` predicates can poll it safely.
     * Once a dialog exists, it must contain the requested view id.
     */
    private static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? "" : ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Advances the main looper's clock and runs every task due within that time, which is how the
     * QR dialog's delayed enable and polling are triggered without real waiting.
     */
    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private AddBalanceRequestActivity openAddBalance() {
        login();
        AddBalanceRequestActivity add = Robolectric.buildActivity(AddBalanceRequestActivity.class).setup().get();
        // The amount-range text comes from the server, so its appearance marks the screen as
        // loaded. This screen writes a space after the rupee sign, unlike the dashboard.
        waitFor(() -> text(add, R.id.textView_AddBalanceRequest_AmountRange).length() > 0);
        assertEquals("\u20B9 1000.00", text(add, R.id.textView_AddBalanceRequest_BalanceV));
        return add;
    }

    private static void submitAddBalance(AddBalanceRequestActivity add, String amount) {
        add.amountInput.setText(amount);
        click(add, R.id.button_AddBalanceRequest_Submit);
        // The confirmation dialog is taken as the latest dialog with no wait, so it must be shown
        // synchronously by the submit click.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ConfirmAddBalance_Submit).performClick();
    }

    @Test
    public void addBalanceByQrCodeIsCreditedWhileTheDialogPolls() {
        AddBalanceRequestActivity add = openAddBalance();
        assertEquals("Min \u20B9 10.0, Max \u20B9 50000.0", text(add, R.id.textView_AddBalanceRequest_AmountRange));
        // "5" is below the minimum of 10, and "." is not a number. Both give the same field error
        // and send nothing.
        add.amountInput.setText("5");
        click(add, R.id.button_AddBalanceRequest_Submit);
        assertEquals("Check Amount Field", add.amountInput.getError().toString());
        add.amountInput.setText(".");
        click(add, R.id.button_AddBalanceRequest_Submit);
        assertEquals("Check Amount Field", add.amountInput.getError().toString());

        // Without selecting QR, submitting goes the UPI-app way, as in
        // addBalanceByUpiAppChecksTheOrderOnReturn.
        click(add, R.id.radioButton_AddBalanceRequest_QRCode);
        submitAddBalance(add, "500");
        // The QR dialog is recognised by its cancel button, which the confirmation dialog lacks.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.button_ConfirmQRCode_Cancel) != null);
        Dialog qr = ShadowDialog.getLatestDialog();
        View close = qr.findViewById(R.id.button_ConfirmQRCode_Cancel);
        assertEquals("Amount \u20B9500.00", dialogText(R.id.textView_ConfirmQRCode_Message));
        // Close starts disabled and becomes enabled within 31 seconds of looper time. The dialog
        // stays open while the order is unpaid.
        assertFalse(close.isEnabled());
        idleFor(31);
        assertTrue(close.isEnabled());
        assertTrue(qr.isShowing());

        // After the order is marked paid, 5 more seconds let the next poll run. It closes the QR
        // dialog and credits the balance: 1000 + 500 = 1500.00.
        server.markPaid(server.lastOrderId());
        idleFor(5);
        waitFor(() -> !qr.isShowing() && "\u20B9 1500.00".equals(text(add, R.id.textView_AddBalanceRequest_BalanceV)));
        assertEquals("ADD BALANCE RESPONSE", dialogText(R.id.textView_ResponseTitle));

        click(add, R.id.button_AddBalanceRequest_Cancel);
        RecyclerView list = add.findViewById(R.id.recyclerView_AddBalanceRequest);
        // The report list loads asynchronously, hence the wait for three rows.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // `findViewHolderForAdapterPosition` returns null for a row that is not bound, so the row
        // is scrolled to and awaited first.
        list.scrollToPosition(1);
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        View expand = second.itemView.findViewById(R.id.relativeLayout_PaymentRequestReportLayout_Expand);
        assertEquals(View.GONE, expand.getVisibility());
        second.itemView.findViewById(R.id.cardview_PaymentRequestReportLayout_id).performClick();
        // Clicking may rebind the row, so the holder is looked up again instead of reusing
        // `second`.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null && list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.relativeLayout_PaymentRequestReportLayout_Expand).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aRefusedStatusCheckIsShownAndClosesTheQrDialog() {
        AddBalanceRequestActivity add = openAddBalance();
        click(add, R.id.radioButton_AddBalanceRequest_QRCode);
        submitAddBalance(add, "500");
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.button_ConfirmQRCode_Cancel) != null);
        Dialog qr = ShadowDialog.getLatestDialog();
        // Feeds a hand-written ERROR answer straight to the listener, skipping the server. The
        // listener must dismiss the QR dialog it was given and show the description in a response
        // dialog.
        new AddBalanceResponseListener(add, USER, PASSWORD, DEVICE, (AlertDialog) qr)
                .onResponse("{\"Status\":\"ERROR\",\"StatusDescription\":\"Order expired\",\"StatusType\":\"CHECKBALANCEREQUEST\"}");
        assertFalse(qr.isShowing());
        assertEquals("Order expired", dialogText(R.id.textView_ResponseMessage));
    }

    @Test
    public void addBalanceByUpiAppChecksTheOrderOnReturn() {
        // Registers an activity for ACTION_CHOOSER with the default category, so the chooser
        // intent started for the UPI payment resolves in the shadow package manager.
        ComponentName chooserActivity = new ComponentName("android", "ChooserActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(chooserActivity);
        IntentFilter chooser = new IntentFilter(Intent.ACTION_CHOOSER);
        chooser.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(chooserActivity, chooser);
        AddBalanceRequestActivity add = openAddBalance();
        submitAddBalance(add, "200");
        assertTrue(((Intent) nextStarted(add).getParcelableExtra(Intent.EXTRA_INTENT)).getDataString().startsWith("upi://pay?"));

        // Calls `onActivityResult` directly with request code 123, as if the UPI app returned. A
        // cancel gives its message at once. OK starts a status check, and because the order is
        // unpaid it answers "still pending".
        add.onActivityResult(123, Activity.RESULT_CANCELED, null);
        assertEquals("Request canceled by user", dialogText(R.id.textView_ResponseMessage));
        add.onActivityResult(123, Activity.RESULT_OK, null);
        waitFor(() -> dialogText(R.id.textView_ResponseMessage).contains("still pending"));

        // A second order of 200 is placed and its chooser intent consumed. Only this order is
        // marked paid, so the balance becomes 1000 + 200 = 1200.00.
        submitAddBalance(add, "200");
        nextStarted(add);
        server.markPaid(server.lastOrderId());
        add.onActivityResult(123, Activity.RESULT_OK, null);
        waitFor(() -> "\u20B9 1200.00".equals(text(add, R.id.textView_AddBalanceRequest_BalanceV)));
        assertTrue(dialogText(R.id.textView_ResponseMessage).startsWith("200.00 added"));
    }

    @Test
    public void paymentTransfersToAUserPickedFromTheList() {
        // Logs in as a second account. The test goes straight on to the dashboard, so this device
        // id must pass this user's login without an OTP.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a0a0a0a0a0a0a002");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.usernameInput.setText("9000000002");
        login.passwordInput.setText("Dist@1234");
        click(login, R.id.button_Login_Submit);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, nextStarted(login)).setup().get();
        RecyclerView grid = dashboard.findViewById(R.id.recyclerView_DashBoard);
        DashboardActivity.MenuAdapter menu = (DashboardActivity.MenuAdapter) grid.getAdapter();
        // Every tile named PaymentActivity is clicked, and exactly one is expected.
        for (int i = 0; i < menu.items.size(); i++)
            if (menu.items.get(i).name.equals("PaymentActivity")) new DashboardMenuClickListener(menu, i).onClick(grid);
        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, nextStarted(dashboard)).setup().get();
        RecyclerView list = pay.findViewById(R.id.recyclerView_Payment);
        waitFor(() -> list.getAdapter() != null);
        // One earlier payment is listed. Submitting with no user picked is refused locally with a
        // toast.
        assertEquals(1, list.getAdapter().getItemCount());
        click(pay, R.id.button_Payment_Submit);
        assertEquals("Select User", ShadowToast.getTextOfLatestToast());

        click(pay, R.id.button_Payment_SelectUser);
        ToUserListActivity users = Robolectric.buildActivity(ToUserListActivity.class, nextStarted(pay)).setup().get();
        RecyclerView rows = users.findViewById(R.id.recyclerView_ToUserList);
        assertEquals(3, rows.getAdapter().getItemCount());
        // Filtering on "sita" must leave exactly one row, which is then clicked.
        search(users.findViewById(R.id.editText_ToUserList_Search), new ToUserFilter((ToUserListActivity.UserListAdapter) rows.getAdapter())::performFiltering, "sita", rows, 1);
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clicking a row finishes the list activity with the user's number in the "result" extra.
        assertTrue(users.isFinishing());
        Intent picked = shadowOf(users).getResultIntent();
        assertEquals("9876543211", picked.getStringExtra("result"));

        // The picked result is handed back with request code 1. The payment screen then loads that
        // user's name, balance and discount asynchronously.
        pay.onActivityResult(1, Activity.RESULT_OK, picked);
        waitFor(() -> text(pay, R.id.textView_Payment_NameV).equals("Sita Stores"));
        assertEquals("50.00", text(pay, R.id.textView_Payment_BalanceV));
        assertEquals("0.00", text(pay, R.id.textView_Payment_DiscountV));
        // 30000 is refused by the server for insufficient balance. 500 succeeds and adds a second
        // row to the list.
        pay.amountInput.setText("30000");
        click(pay, R.id.button_Payment_Submit);
        waitFor(() -> "Insufficient balance".equals(dialogText(R.id.textView_ResponseMessage)));
        pay.amountInput.setText("500");
        click(pay, R.id.button_Payment_Submit);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Payment of 500.00 to Sita Stores is successful", dialogText(R.id.textView_ResponseMessage));
        // Pressing OK on the success dialog clears the amount field.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        assertEquals("", pay.amountInput.getText().toString());
    }

    @Test
    public void paymentRequestGoesToAUserAbove() {
        login();
        PaymentRequestActivity request = Robolectric.buildActivity(PaymentRequestActivity.class).setup().get();
        RecyclerView list = request.findViewById(R.id.recyclerView_PaymentRequest);
        // The request list and the bank spinner are filled asynchronously, so both adapters are
        // awaited. The user spinner preselects the first user above.
        waitFor(() -> list.getAdapter() != null && request.bankSpinner.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(4, request.bankSpinner.getAdapter().getCount());
        assertEquals("Head Office - 9000000001", request.userSpinner.getSelectedItem());
        request.amountInput.setText("2500");
        // Without a reference number the request is refused locally with a field error.
        click(request, R.id.button_PaymentRequest_Submit);
        assertEquals("Reference Number Required", request.referenceInput.getError().toString());

        request.referenceInput.setText("UTR123");
        // Bank position 1 is the one the new row names, HDFC Bank.
        request.bankSpinner.setSelection(1);
        click(request, R.id.button_PaymentRequest_Submit);
        // The new request appears first, at position 0. The row is a single TextView, whose text
        // includes a double space before the status.
        waitFor(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Payment request of 2500.00 sent to Head Office", dialogText(R.id.textView_ResponseMessage));
        String row = ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText().toString();
        assertTrue(row, row.contains("HDFC Bank NEFT UTR123  PENDING"));
    }

    @Test
    public void emsPayPaysAUserByNumber() {
        login();
        EMSPayActivity ems = Robolectric.buildActivity(EMSPayActivity.class).setup().get();
        RecyclerView list = ems.findViewById(R.id.recyclerView_EMSPay);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        // A five-digit number is refused locally. 5000 exceeds the 1000.00 balance and is refused
        // by the server. 100 succeeds and adds a second row.
        ems.numberInput.setText("98765");
        click(ems, R.id.button_EMSPay_Submit);
        assertEquals("Invalid Number", ems.numberInput.getError().toString());

        ems.numberInput.setText("9876543211");
        ems.amountInput.setText("5000");
        click(ems, R.id.button_EMSPay_Submit);
        waitFor(() -> "Insufficient balance".equals(dialogText(R.id.textView_ResponseMessage)));
        ems.amountInput.setText("100");
        click(ems, R.id.button_EMSPay_Submit);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // 9876543211 is the number that belongs to Sita Stores, as in the payment test.
        assertEquals("Payment of 100.00 to Sita Stores is successful", dialogText(R.id.textView_ResponseMessage));
    }
}
