/*
 * Covers the mobile recharge screen. A number lookup picks the operator and circle and opens the
 * plan screen, and a plan tapped on one of its tabs fills the amount. The tests also cover
 * PIN-confirmed recharges, complaints on listed recharges and the refusal paths. open waits for
 * the report list because the screen loads it at start and later steps read it. nextDialog,
 * message and tapPlan are static and package-visible. tapPlan plays the plan screen's part by
 * building it from the started intent and returning the result it finished with.
 */
package com.cloud.sirimultirecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.recharge.MobileRechargeErrorListener2;
import app.recharge.MobileOfferErrorListener;
import app.recharge.ReportFragment;

public class MobileRechargeTest extends ServerTestBase {

    private MobileRechargeActivity open() {
        login();
        MobileRechargeActivity mobile = Robolectric.buildActivity(MobileRechargeActivity.class).setup().get();
        // The report list loads at start, and later steps read its first row.
        waitFor(() -> mobile.recyclerView.getAdapter() != null);
        return mobile;
    }

    /** Waits for a dialog other than before and returns it. */
    static Dialog nextDialog(Dialog before) {
        // Passing null accepts any showing dialog, which is how the first dialog in a test is
        // caught.
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.textView_ResponseMessage)).getText().toString();
    }

    private void fill(MobileRechargeActivity mobile, String number, String amount) {
        mobile.mobileNumberInput.setText(number);
        mobile.amountInput.setText(amount);
        // Operator and circle are chosen by name; indexOf gives -1 if a name is missing.
        mobile.operatorSpinner.setSelection(mobile.operatorNames.indexOf("Airtel"));
        mobile.circleSpinner.setSelection(mobile.circleNames.indexOf("Karnataka"));
    }

    /** Taps the first plan of the given tab on the plan screen the intent opens; returns its result. */
    static Intent tapPlan(Intent plans, int tab) {
        MobilePlanActivity planScreen = Robolectric.buildActivity(MobilePlanActivity.class, plans).setup().get();
        ((ViewPager) planScreen.findViewById(R.id.viewpager)).setCurrentItem(tab);
        waitFor(() -> planScreen.getSupportFragmentManager().getFragments().size() > tab);
        ReportFragment page = null;
        for (Object f : planScreen.getSupportFragmentManager().getFragments())
            if (((ReportFragment) f).position == tab) page = (ReportFragment) f;
        RecyclerView list = page.recyclerView;
        // The list is measured and laid out by hand at 360 by 640 so that it has child views to
        // click; getChildAt(0) is the first plan.
        list.measure(0, 0);
        list.layout(0, 0, 360, 640);
        list.getChildAt(0).performClick();
        // A tapped plan finishes the screen, and its result intent carries the chosen amount.
        assertTrue(planScreen.isFinishing());
        return shadowOf(planScreen).getResultIntent();
    }

    @Test
    public void numberLookupSetsOperatorCircleAndOpensItsBestOffers() {
        MobileRechargeActivity mobile = open();
        // Focus has to be on the number field while it is typed and then leave it; the lookup runs
        // on that focus change.
        mobile.mobileNumberInput.requestFocus();
        mobile.mobileNumberInput.setText("9876512345");
        mobile.amountInput.requestFocus();
        Intent offers = nextStarted(mobile);
        assertEquals("Airtel", mobile.operatorSpinner.getSelectedItem());
        assertEquals("Karnataka", mobile.circleSpinner.getSelectedItem());
        // The lookup also reveals rcLayout and checks the prepaid option.
        assertEquals(View.VISIBLE, mobile.rcLayout.getVisibility());
        assertTrue(mobile.prepaidRadio.isChecked());
        assertEquals(MobilePlanActivity.class.getName(), offers.getComponent().getClassName());
        // The circle is passed to the plan screen as the circlename extra.
        assertEquals("Karnataka", offers.getStringExtra("circlename"));

        // The first plan on tab 0 costs 299, and the screen puts that price in the amount field.
        shadowOf(mobile).receiveResult(offers, Activity.RESULT_OK, tapPlan(offers, 0));
        assertEquals("299", mobile.amountInput.getText().toString());

        // ROffer starts the same plan screen again.
        click(mobile, R.id.button_MobileRecharge_ROffer);
        assertEquals(MobilePlanActivity.class.getName(), nextStarted(mobile).getComponent().getClassName());
    }

    @Test
    public void plansButtonOpensThePlanTabsAndATappedPlanFillsTheAmount() {
        MobileRechargeActivity mobile = open();
        // The amount is left empty so that only the chosen plan can fill it.
        fill(mobile, "9876512345", "");
        click(mobile, R.id.button_MobileRecharge_Plans);
        Intent plans = nextStarted(mobile);
        MobilePlanActivity planScreen = Robolectric.buildActivity(MobilePlanActivity.class, plans).setup().get();
        TabLayout tabs = planScreen.findViewById(R.id.tabs);
        // Tab 0 is BEST OFFER and tab 1 is Unlimited, so tapPlan(plans, 1) picks from Unlimited.
        assertEquals("BEST OFFER", tabs.getTabAt(0).getText().toString());
        assertEquals("Unlimited", tabs.getTabAt(1).getText().toString());
        assertEquals("Airtel", text(planScreen, R.id.textView_MobilePlan_OperatorNameV));

        shadowOf(mobile).receiveResult(plans, Activity.RESULT_OK, tapPlan(plans, 1));
        assertEquals("299", mobile.amountInput.getText().toString());
    }

    @Test
    public void confirmedRechargeWithThePinDebitsTheBalanceAndListsIt() {
        MobileRechargeActivity mobile = open();
        fill(mobile, "9876512345", "299");
        click(mobile, R.id.button_MobileRecharge_Submit);
        Dialog confirm = nextDialog(null);
        // The confirmation copies the number and circle into its own views.
        assertEquals("9876512345", mobile.mobileNumberView.getText().toString());
        assertEquals("Karnataka", mobile.circleNameView.getText().toString());
        // Confirming without a PIN only flags the field.
        mobile.confirmButton.performClick();
        assertEquals("Pin Required", mobile.pinInput.getError().toString());

        mobile.pinInput.setText(PIN);
        mobile.confirmButton.performClick();
        Dialog answer = nextDialog(confirm);
        assertEquals("Recharge of 299.00 for 9876512345 is successful", message(answer));
        RechargeReportItem top = ((MobileRechargeActivity.RechargeListAdapter) mobile.recyclerView.getAdapter()).items.get(0);
        assertEquals("9876512345", top.getMobileNumber());
        // 701.0 is 1000 less the 299 recharge.
        assertEquals(701.0, top.getUserBalance(), 0);
        // OK clears the number, ready for the next recharge.
        answer.findViewById(R.id.button_ok).performClick();
        assertEquals("", mobile.mobileNumberInput.getText().toString());
    }

    @Test
    public void aComplaintOnAListedRechargeIsRegistered() {
        MobileRechargeActivity mobile = open();
        RecyclerView list = mobile.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 360, 640);
        // Tapping the first listed recharge opens its details; the form and then the answer each
        // replace the dialog before them.
        list.getChildAt(0).performClick();
        Dialog details = nextDialog(null);
        details.findViewById(R.id.button_compliant).performClick();
        Dialog form = nextDialog(details);
        ((TextView) form.findViewById(R.id.edit_text_message)).setText("Not credited");
        form.findViewById(R.id.button_compliantsubmit).performClick();
        Dialog answer = nextDialog(form);
        // The answer names both the complaint number and the recharge it belongs to.
        assertEquals("Complaint 3 registered for recharge 1", message(answer));
        assertTrue(!form.isShowing());
    }

    @Test
    public void wrongInputAWrongPinAndALowBalanceAreRefused() {
        MobileRechargeActivity mobile = open();
        // An empty Submit flags both fields at once.
        click(mobile, R.id.button_MobileRecharge_Submit);
        assertEquals("Mobile Number Required", mobile.mobileNumberInput.getError().toString());
        assertEquals("Amount Required", mobile.amountInput.getError().toString());

        fill(mobile, "9876512345", "299");
        click(mobile, R.id.button_MobileRecharge_Submit);
        Dialog confirm = nextDialog(null);
        mobile.pinInput.setText("9999");
        mobile.confirmButton.performClick();
        Dialog answer = nextDialog(confirm);
        assertEquals("Invalid PIN", message(answer));
        answer.findViewById(R.id.button_ok).performClick();

        // 100 is below the 299 entered, so the server refuses for balance.
        server.setBalance(USER, 100);
        click(mobile, R.id.button_MobileRecharge_Submit);
        // The previous answer was closed with OK, so the wait is for a dialog other than that
        // answer.
        confirm = nextDialog(answer);
        mobile.pinInput.setText(PIN);
        mobile.confirmButton.performClick();
        assertEquals("Insufficient balance", message(nextDialog(confirm)));

        timeoutHidesProgress(new MobileOfferErrorListener(mobile), mobile.progressBar);
        timeoutHidesProgress(new MobileRechargeErrorListener2(mobile), mobile.progressBar);
    }
}
