package com.cloud.sirimultirecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class WalletTest extends ServerTestBase {

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private AddBalanceRequestActivity openAddBalance() {
        login();
        AddBalanceRequestActivity add = Robolectric.buildActivity(AddBalanceRequestActivity.class).setup().get();
        waitFor(() -> text(add, R.id.textView_AddBalanceRequest_AmountRange).length() > 0);
        assertEquals("\u20B9 1000.00", text(add, R.id.textView_AddBalanceRequest_BalanceV));
        return add;
    }

    private static void submitAddBalance(AddBalanceRequestActivity add, String amount) {
        add.amountInput.setText(amount);
        click(add, R.id.button_AddBalanceRequest_Submit);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ConfirmAddBalance_Submit).performClick();
    }

    @Test
    public void addBalanceByQrCodeIsCreditedWhileTheDialogPolls() {
        AddBalanceRequestActivity add = openAddBalance();
        assertEquals("Min \u20B9 10.0, Max \u20B9 50000.0", text(add, R.id.textView_AddBalanceRequest_AmountRange));
        add.amountInput.setText("5");
        click(add, R.id.button_AddBalanceRequest_Submit);
        assertEquals("Check Amount Field", add.amountInput.getError().toString());

        click(add, R.id.radioButton_AddBalanceRequest_QRCode);
        submitAddBalance(add, "500");
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.button_ConfirmQRCode_Cancel) != null);
        Dialog qr = ShadowDialog.getLatestDialog();
        View close = qr.findViewById(R.id.button_ConfirmQRCode_Cancel);
        assertEquals("Amount \u20B9500.00", dialogText(R.id.textView_ConfirmQRCode_Message));
        assertFalse(close.isEnabled());
        idleFor(31);
        assertTrue(close.isEnabled());
        assertTrue(qr.isShowing());

        server.markPaid(server.lastOrderId());
        idleFor(5);
        waitFor(() -> !qr.isShowing() && "\u20B9 1500.00".equals(text(add, R.id.textView_AddBalanceRequest_BalanceV)));
        assertEquals("ADD BALANCE RESPONSE", dialogText(R.id.textView_ResponseTitle));

        click(add, R.id.button_AddBalanceRequest_Cancel);
        RecyclerView list = add.findViewById(R.id.recyclerView_AddBalanceRequest);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        list.scrollToPosition(1);
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        View expand = second.itemView.findViewById(R.id.relativeLayout_PaymentRequestReportLayout_Expand);
        assertEquals(View.GONE, expand.getVisibility());
        second.itemView.findViewById(R.id.cardview_PaymentRequestReportLayout_id).performClick();
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null && list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.relativeLayout_PaymentRequestReportLayout_Expand).getVisibility() == View.VISIBLE);
    }

    @Test
    public void addBalanceByUpiAppChecksTheOrderOnReturn() {
        ComponentName chooserActivity = new ComponentName("android", "ChooserActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(chooserActivity);
        IntentFilter chooser = new IntentFilter(Intent.ACTION_CHOOSER);
        chooser.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(chooserActivity, chooser);
        AddBalanceRequestActivity add = openAddBalance();
        submitAddBalance(add, "200");
        assertTrue(((Intent) nextStarted(add).getParcelableExtra(Intent.EXTRA_INTENT)).getDataString().startsWith("upi://pay?"));

        add.onActivityResult(123, Activity.RESULT_CANCELED, null);
        assertEquals("Request canceled by user", dialogText(R.id.textView_ResponseMessage));
        add.onActivityResult(123, Activity.RESULT_OK, null);
        waitFor(() -> dialogText(R.id.textView_ResponseMessage).contains("still pending"));

        submitAddBalance(add, "200");
        nextStarted(add);
        server.markPaid(server.lastOrderId());
        add.onActivityResult(123, Activity.RESULT_OK, null);
        waitFor(() -> "\u20B9 1200.00".equals(text(add, R.id.textView_AddBalanceRequest_BalanceV)));
        assertTrue(dialogText(R.id.textView_ResponseMessage).startsWith("200.00 added"));
    }
}
