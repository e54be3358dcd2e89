/*
 * Robolectric tests that drive the app's entry screens against the `server` of ServerTestBase.
 * They cover the start screen with and without a stored user, login (validation, OTP for an
 * unfamiliar device, version error), the dashboard's tiles, banners, refresh and banner timer,
 * forgot-password, error handlers on timeout, and the contact list. Most tests begin with
 * `login()` or `loginWith`, so they depend on the seeded retailer account. Screen changes are
 * checked through the intent returned by `nextStarted`. Asynchronous answers are awaited with
 * `waitFor`, while local validation is asserted right after the click.
 */
package com.cloud.sirimultirecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Timer;
import java.util.TimerTask;

import app.recharge.CacheViewModel;
import app.recharge.ContactErrorListener;
import app.recharge.ForgotPasswordErrorListener;
import app.recharge.LoginErrorListener;
import app.recharge.MainErrorHandler;
import app.recharge.RechargeErrorHandler;

public class StartScreensTest extends ServerTestBase {

    /**
     * Reads the target class of an explicit intent. `getComponent()` is null for an implicit
     * intent, such as the ACTION_VIEW banner link, so those intents are checked by action or data
     * string instead.
     */
    private static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /**
     * Builds a fresh LoginActivity on every call, so errors and fields from an earlier attempt
     * never carry over. It returns right after the click without waiting for the server, so
     * callers wait for toasts, dialogs or started activities themselves.
     */
    private LoginActivity loginWith(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.usernameInput.setText(user);
        login.passwordInput.setText(password);
        click(login, R.id.button_Login_Submit);
        return login;
    }

    @Test
    public void firstStartWithoutStoredUserOpensLogin() {
        // With no stored user, MainActivity forwards straight to LoginActivity instead of asking
        // for a PIN.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), started(nextStarted(main)));
    }

    @Test
    public void loginFillsTheDashboard() throws Exception {
        DashboardActivity dashboard = login();
        assertEquals("Anil Mobiles - 9876543210", text(dashboard, R.id.textView_DashBoard_NameV));
        // The balance of 1000.00 is the seeded retailer's: StubServerTest debits 100 from it to
        // reach 900, and refuses 1000.01.
        assertEquals("\u20B91000.00", text(dashboard, R.id.textView_DashBoard_UserBalanceV));
        assertEquals("Recharge offers on Airtel this week.", text(dashboard, R.id.textView_DashBoard_NotificationText));
        CacheViewModel menus = new CacheViewModel(RuntimeEnvironment.getApplication());
        // Loads the menu rows that login stored through the repository's dao. `get()` blocks until
        // the async task ends, so the count is final before it is compared with the dashboard
        // grid's item count.
        int stored = menus.repository.new LoadAllAsyncTask(menus.repository.dao).execute().get().size();
        assertTrue(stored > 1);
        assertEquals(stored, ((RecyclerView) dashboard.findViewById(R.id.recyclerView_DashBoard)).getAdapter().getItemCount());
        // At least two banner pages are required, because dashboardTilesBannersExitAndRefresh
        // instantiates pages 0 and 1.
        assertTrue(((ViewPager) dashboard.findViewById(R.id.viewPager)).getAdapter().getCount() > 1);
    }

    @Test
    public void loginRefusesAShortUserNameAndAWrongPassword() {
        // A five-digit user name is refused locally before any request, so the field error is
        // already set when the click returns.
        LoginActivity login = loginWith("98765", PASSWORD);
        assertEquals("Invalid Username", login.usernameInput.getError().toString());

        // A wrong password is refused by the server, so the toast arrives asynchronously, and no
        // activity may have been started.
        login = loginWith(USER, "nope");
        waitFor(() -> "Invalid user name or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void unknownDeviceLogsInWithTheOtp() {
        // An ANDROID_ID other than the seeded device's makes login answer LOGINOTP, as in
        // StubServerTest's anUnknownDeviceNeedsTheOtpOnce, so an OTP dialog appears.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0000000000000abc");
        LoginActivity login = loginWith(USER, PASSWORD);
        // Both conditions are awaited: `secondaryButton` is used later to submit the code, and the
        // dialog must already be showing.
        waitFor(() -> login.secondaryButton != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.button_LoginOTP_Cancel).performClick();
        assertFalse(first.isShowing());

        // Resend still works from the dismissed dialog. It must produce a different dialog
        // instance, which is why the wait compares against `first`.
        first.findViewById(R.id.textView_LoginOTP_Resend).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());

        // `lastOtp()` is read after the resend, so the newest code is typed in and submitted with
        // the secondary button.
        login.extraInput.setText(server.lastOtp());
        login.secondaryButton.performClick();
        assertEquals(DashboardActivity.class.getName(), started(nextStarted(login)));
    }

    @Test
    public void versionErrorOffersTheAppLink() {
        // Raising the server's minimum version turns the login answer into a version error. That
        // error shows an update AlertDialog whose positive button opens the app link.
        server.setMinVersion("2.0");
        LoginActivity login = loginWith(USER, PASSWORD);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent view = nextStarted(login);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Only the scheme prefix of the link is checked, not its full value.
        assertTrue(view.getDataString().startsWith("http"));
    }

    @Test
    public void pinUnlocksTheStoredUser() {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Setting the text alone triggers the check, with no click. A wrong four-digit PIN gives
        // the toast at once, and the stored PIN then opens the dashboard.
        main.pinInput.setText("9999");
        assertEquals("Invalid Pin", ShadowToast.getTextOfLatestToast());
        main.pinInput.setText(PIN);
        assertEquals(DashboardActivity.class.getName(), started(nextStarted(main)));
    }

    @Test
    public void dashboardTilesBannersExitAndRefresh() {
        DashboardActivity dashboard = login();
        RecyclerView grid = dashboard.findViewById(R.id.recyclerView_DashBoard);
        DashboardActivity.MenuAdapter menu = (DashboardActivity.MenuAdapter) grid.getAdapter();
        // Tile positions are looked up by name, so the test does not depend on the order of the
        // menu the server sends.
        int exit = -1, contact = -1;
        for (int i = 0; i < menu.items.size(); i++) {
            if (menu.items.get(i).name.equals("Exit")) exit = i;
            if (menu.items.get(i).name.equals("ContactActivity")) contact = i;
        }
        // The listener is invoked directly with the grid as the clicked view, skipping layout and
        // view holders.
        new DashboardMenuClickListener(menu, contact).onClick(grid);
        assertEquals(ContactActivity.class.getName(), started(nextStarted(dashboard)));
        new DashboardMenuClickListener(menu, exit).onClick(grid);
        assertEquals(MainActivity.class.getName(), started(nextStarted(dashboard)));

        ViewPager banners = dashboard.findViewById(R.id.viewPager);
        // Pages are built directly through the adapter without laying out the pager. Page 0 is a
        // web banner that starts an implicit intent carrying the URL; page 1 opens
        // AddBalanceRequestActivity inside the app.
        View web = (View) banners.getAdapter().instantiateItem(banners, 0);
        web.findViewById(R.id.cardView_ImageGallery).performClick();
        assertEquals("https://www.example.com/offers", nextStarted(dashboard).getDataString());
        View activity = (View) banners.getAdapter().instantiateItem(banners, 1);
        activity.findViewById(R.id.cardView_ImageGallery).performClick();
        assertEquals(AddBalanceRequestActivity.class.getName(), started(nextStarted(dashboard)));

        // Changing the server balance and then choosing Refresh shows that the dashboard
        // re-fetches. The label is formatted to two decimals, so 250.5 appears as ₹250.50.
        server.setBalance(USER, 250.5);
        dashboard.onOptionsItemSelected(new RoboMenuItem(R.id.refresh));
        waitFor(() -> "\u20B9250.50".equals(text(dashboard, R.id.textView_DashBoard_UserBalanceV)));
    }

    @Test
    public void closedDashboardStopsItsBannerTimer() {
        // The dashboard is built from the intent that login actually started, so it receives the
        // extras login passes. `Timer.schedule` throws IllegalStateException only on a cancelled
        // timer, which proves that destroying the activity cancelled `sliderTimer`.
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class, nextStarted(loginWith(USER, PASSWORD))).setup();
        Timer timer = dashboard.get().sliderTimer;
        dashboard.destroy();
        assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0));
    }

    @Test
    public void forgotPasswordReturnsToTheStartScreen() {
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        forgot.usernameInput.setText(USER);
        click(forgot, R.id.button_ForgotPassword_Submit);
        assertEquals(MainActivity.class.getName(), started(nextStarted(forgot)));
        // Only that some toast was shown is checked, not its wording.
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
    }

    @Test
    public void timeoutsWithoutAMessageEndTheLoading() {
        // Each error handler is paired with the progress bar of the very activity it was built
        // for, so a timeout with no message must hide that bar.
        DashboardActivity dashboard = login();
        timeoutHidesProgress(new RechargeErrorHandler(dashboard, dashboard.progressBar), dashboard.progressBar);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        timeoutHidesProgress(new MainErrorHandler(main), main.progressBar);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        timeoutHidesProgress(new LoginErrorListener(login), login.progressBar);
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        timeoutHidesProgress(new ForgotPasswordErrorListener(forgot), forgot.progressBar);
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
        timeoutHidesProgress(new ContactErrorListener(contact), contact.progressBar);
    }

    @Test
    public void contactScreenListsTheServersContacts() {
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
        RecyclerView list = contact.findViewById(R.id.recyclerView_Contact);
        // The adapter is set only after the server answers, so its absence marks a load still in
        // progress.
        waitFor(() -> list.getAdapter() != null);
        assertTrue(list.getAdapter().getItemCount() > 1);
    }
}
