/*
 * Exercises each report screen against the server's seeded data. Lists are waited for and laid
 * out, row counts are checked, and a tapped row's details dialog is compared with the row's text.
 * Searches go through ServerTestBase.search, each with its screen's own filter. The class also
 * covers a complaint filed from the recharge report, an empty report for another stored user, and
 * error dialogs from a wrong password and a stopped server.
 */
package com.cloud.sirimultirecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Consumer;

import app.recharge.ReportViewModel;
import app.recharge.UserDetails;

public class ReportScreensTest extends ServerTestBase {

    /** Waits for the screen's list and lays it out, so its rows exist. */
    private static RecyclerView list(Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        waitFor(() -> list.getAdapter() != null);
        // Exact specs give the list a fixed 720 by 1280 size; without this layout pass
        // RecyclerView has no child rows to read or click.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    /**
     * Finds the search field by id and passes it on, with the row count expected once filtering
     * ends.
     */
    private static void search(Activity screen, int id, Consumer<CharSequence> performFiltering, String text, RecyclerView list, int rows) {
        search((TextView) screen.findViewById(id), performFiltering, text, list, rows);
    }

    /**
     * i counts laid-out children, so it reaches only rows that fit in the 1280-pixel layout.
     */
    private static String row(RecyclerView list, int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.textView_ReportRowLayout_Text)).getText().toString();
    }

    private static String dialogMessage() {
        // Waits until the latest dialog has the response message view, so a dialog of another kind
        // shown first is not read.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.textView_ResponseMessage) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView_ResponseMessage)).getText().toString();
    }

    /** A tap on a row shows its text in the details dialog. */
    private static void tapShowsDetails(RecyclerView list, int i) {
        String text = row(list, i);
        list.getChildAt(i).performClick();
        assertEquals(text, dialogMessage());
        // Dismisses the details dialog through its OK button before the test goes on.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
    }

    private static void storeUser(String user, String password) {
        // Stores a user row directly through ReportViewModel, so a report screen opens with these
        // credentials without going through login.
        new ReportViewModel(RuntimeEnvironment.getApplication()).insert(new UserDetails(user, user, password, "4321", "Shop", "Retailer", "0", "0", ""));
    }

    @Test
    public void rechargeReportNarrowsAndShowsARowsDetails() {
        login();
        RechargeReportActivity report = Robolectric.buildActivity(RechargeReportActivity.class).setup().get();
        RecyclerView list = list(report, R.id.recyclerView_RechargeReport);
        // The seeded data gives USER two recharges.
        assertEquals(2, list.getAdapter().getItemCount());
        // Searching "airtel" leaves one of the two recharges.
        search(report, R.id.textInputEditText_RechargeReport_Search, new RechargeReportFilter((RechargeReportActivity.ReportAdapter) list.getAdapter())::performFiltering, "airtel", list, 1);
        // The list is laid out again after filtering, so row 0 is the remaining match.
        list(report, R.id.recyclerView_RechargeReport).getChildAt(0).performClick();
        ListView details = ShadowDialog.getLatestDialog().findViewById(R.id.listView_RechargeDetails);
        RechargeReportActivity.CompliantReportListToken rows = (RechargeReportActivity.CompliantReportListToken) details.getAdapter();
        // The details adapter's values list is checked at positions 0 and 10 for the filtered
        // recharge.
        assertEquals("1", rows.values.get(0));
        assertEquals("9876500001", rows.values.get(10));
    }

    @Test
    public void complaintOnARechargeIsListedInTheComplaintReport() {
        login();
        RechargeReportActivity report = Robolectric.buildActivity(RechargeReportActivity.class).setup().get();
        // The complaint form is reached from the details dialog of row 0, which the answer below
        // shows is recharge 2.
        list(report, R.id.recyclerView_RechargeReport).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_compliant).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        ((TextView) form.findViewById(R.id.edit_text_message)).setText("Money not received");
        form.findViewById(R.id.button_compliantsubmit).performClick();
        assertEquals("Complaint 3 registered for recharge 2", dialogMessage());
        // A successful submit closes the form before the answer dialog appears.
        assertFalse(form.isShowing());

        CompliantReportActivity complaints = Robolectric.buildActivity(CompliantReportActivity.class).setup().get();
        RecyclerView list = list(complaints, R.id.recyclerView_CompliantReport);
        // The new complaint adds to the two seeded ones, giving three rows with the new one first.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(row(list, 0).startsWith("Complaint 3 on recharge 2 - OPEN"));
        assertTrue(row(list, 0).endsWith("Money not received"));
    }

    @Test
    public void complaintReportNarrowsByMessage() {
        login();
        CompliantReportActivity report = Robolectric.buildActivity(CompliantReportActivity.class).setup().get();
        RecyclerView list = list(report, R.id.recyclerView_CompliantReport);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 0's details are checked before the search narrows the list to the one complaint
        // matching "BENEFICIARY".
        tapShowsDetails(list, 0);
        search(report, R.id.textInputEditText_CompliantReport_Search, new CompliantReportFilter((CompliantReportActivity.CompliantReportAdapter) list.getAdapter())::performFiltering, "BENEFICIARY", list, 1);
    }

    @Test
    public void transactionReportListsRechargesAndPaymentsNewestFirst() {
        login();
        TransactionReportActivity report = Robolectric.buildActivity(TransactionReportActivity.class).setup().get();
        RecyclerView list = list(report, R.id.recyclerView_TransactionReport);
        // Recharges and payments appear together in three rows: row 0 starts with the newest date,
        // and row 2 is the balance transfer.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(row(list, 0).startsWith("02/06/2025 16:40:11\nMONEYTRANSFER"));
        assertTrue(row(list, 2).contains("Balance transfer of Rs 1000.00"));
        tapShowsDetails(list, 0);
        search(report, R.id.textInputEditText_TransactionReport_Search, new TransactionReportFilter((TransactionReportActivity.TransactionReportAdapter) list.getAdapter())::performFiltering, "airtel", list, 1);
    }

    @Test
    public void paymentReportNarrowsByDetails() {
        login();
        PaymentReportActivity report = Robolectric.buildActivity(PaymentReportActivity.class).setup().get();
        RecyclerView list = list(report, R.id.recyclerView_PaymentReport);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Balance transfer of Rs 1000.00 from 9000000003 to 9876543210", row(list, 0));
        tapShowsDetails(list, 0);
        // A search that matches nothing must empty the list.
        search(report, R.id.textInputEditText_PaymentReport_Search, new PaymentReportFilter((PaymentReportActivity.PaymentReportAdapter) list.getAdapter())::performFiltering, "nothing like this", list, 0);
    }

    @Test
    public void paymentRequestReportNarrowsAndOpensARow() {
        login();
        PaymentRequestReportActivity report = Robolectric.buildActivity(PaymentRequestReportActivity.class).setup().get();
        RecyclerView list = list(report, R.id.recyclerView_PaymentRequestReport);
        assertEquals(2, list.getAdapter().getItemCount());
        search(report, R.id.textInputEditText_PaymentRequestReport_Search, new PaymentRequestReportFilter((PaymentRequestReportActivity.PaymentRequestReportAdapter) list.getAdapter())::performFiltering, "imps", list, 1);
        // The list is laid out again after filtering and after the click, so the rebound row 0 is
        // read each time.
        list = list(report, R.id.recyclerView_PaymentRequestReport);
        View expand = list.getChildAt(0).findViewById(R.id.relativeLayout_PaymentRequestReportLayout_Expand);
        // Rows start collapsed; clicking the card shows the expand section with the bank details.
        assertEquals(View.GONE, expand.getVisibility());
        list.getChildAt(0).findViewById(R.id.cardview_PaymentRequestReportLayout_id).performClick();
        list = list(report, R.id.recyclerView_PaymentRequestReport);
        expand = list.getChildAt(0).findViewById(R.id.relativeLayout_PaymentRequestReportLayout_Expand);
        assertEquals(View.VISIBLE, expand.getVisibility());
        assertEquals("ICICI Bank", ((TextView) list.getChildAt(0).findViewById(R.id.textView_PaymentRequestReportLayout_FBankDetailsV)).getText().toString());
    }

    @Test
    public void notificationReportNarrowsByMessage() {
        login();
        NotificationReportActivity report = Robolectric.buildActivity(NotificationReportActivity.class).setup().get();
        RecyclerView list = list(report, R.id.recyclerView_NotificationReport);
        assertEquals(2, list.getAdapter().getItemCount());
        // A row's text is the date, a newline, then the notification message.
        assertEquals("03/06/2025 18:10:00\nPayment request IMPS7788 is pending approval", row(list, 0));
        tapShowsDetails(list, 0);
        search(report, R.id.textInputEditText_NotificationReport_Search, new NotificationReportFilter((NotificationReportActivity.NotificationReportAdapter) list.getAdapter())::performFiltering, "credited", list, 1);
    }

    @Test
    public void anEmptyReportShowsNoRowsAndNoMessage() {
        // A stored user other than USER has no recharges on the server, so the list is empty and
        // no error dialog appears.
        storeUser("9876543211", "Retail@456");
        RechargeReportActivity report = Robolectric.buildActivity(RechargeReportActivity.class).setup().get();
        RecyclerView list = list(report, R.id.recyclerView_RechargeReport);
        assertEquals(0, list.getAdapter().getItemCount());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void serverFailuresShowAnErrorDialog() {
        // USER with a wrong password makes the server refuse the screen's request, and the refusal
        // message is shown.
        storeUser(USER, "wrong");
        Robolectric.buildActivity(TransactionReportActivity.class).setup();
        assertEquals("Invalid user name or password", dialogMessage());

        // Once the server is stopped, the request fails to connect. The old dialog is reset so the
        // error dialog read next is new, and the progress bar must end hidden.
        server.stop();
        ShadowDialog.reset();
        PaymentReportActivity report = Robolectric.buildActivity(PaymentReportActivity.class).setup().get();
        assertEquals("Error Occured EX004", dialogMessage());
        assertEquals(View.GONE, report.progressBar.getVisibility());
    }
}
