/*
 * Drives the account screens end to end against the test server from ServerTestBase: Robolectric
 * builds each activity, the test fills its fields, clicks buttons and waits for the response
 * dialog the server's answer produces. login, click, waitFor, nextStarted, search and server come
 * from the base class; the helpers here log in with a chosen account and device and read a
 * dialog's message. Several tests prove a change was stored by going through another screen, such
 * as logging in with a new password or unlocking MainActivity with a new PIN.
 */
package com.cloud.sirimultirecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class AccountScreensTest extends ServerTestBase {

    /**
     * Builds a fresh LoginActivity, types the credentials and presses submit; the caller decides
     * what to wait for, since the result may be the dashboard or an OTP prompt.
     */
    private static LoginActivity submitLogin(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.usernameInput.setText(user);
        login.passwordInput.setText(password);
        click(login, R.id.button_Login_Submit);
        return login;
    }

    /** Logs a seeded account in from its known device. */
    private static void loginAs(String user, String password, String device) {
        // A new user's unknown device makes the login ask for an OTP, so setting the seeded device
        // here lets the login go straight through.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, device);
        // Blocks until the login screen starts its next activity; which activity is not checked.
        nextStarted(submitLogin(user, password));
    }

    /** Waits for a response dialog showing the message and returns it. */
    private static Dialog dialog(String message) {
        // The dialog must be showing and carry exactly this text, so a dialog left from an earlier
        // step is not taken for the new one.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && message.equals(text(ShadowDialog.getLatestDialog())));
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog) {
        // Every response dialog puts its message in textView_ResponseMessage.
        return ((TextView) dialog.findViewById(R.id.textView_ResponseMessage)).getText().toString();
    }

    private static String started(Intent intent) {
        // The class name of the activity an intent targets, compared with getName() in the
        // assertions.
        return intent.getComponent().getClassName();
    }

    @Test
    public void changePasswordChecksTheOldOneAndTheNewOneLogsIn() {
        login();
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // The form check rejects newpass1@ as a new password before the wrong old password
        // matters.
        screen.textInputEditText_ChangePassword_OldPassword.setText("Wrong@123");
        screen.textInputEditText_ChangePassword_NewPassword.setText("newpass1@");
        screen.textInputEditText_ChangePassword_ConfirmPassword.setText("newpass1@");
        click(screen, R.id.button_ChangePassword_Submit1);
        assertEquals("New Password not valid please check password conditions",
                screen.textInputEditText_ChangePassword_NewPassword.getError().toString());

        // A valid new password lets the request reach the server, which then rejects the old one.
        screen.textInputEditText_ChangePassword_NewPassword.setText("New@12345");
        screen.textInputEditText_ChangePassword_ConfirmPassword.setText("New@12345");
        click(screen, R.id.button_ChangePassword_Submit1);
        dialog("Old password is wrong").dismiss();

        // With the right old password the change succeeds; OK returns to LoginActivity, and the
        // new password then reaches the dashboard.
        screen.textInputEditText_ChangePassword_OldPassword.setText(PASSWORD);
        click(screen, R.id.button_ChangePassword_Submit1);
        dialog("Password changed successfully").findViewById(R.id.button_ok).performClick();
        assertEquals(LoginActivity.class.getName(), started(nextStarted(screen)));
        assertEquals(DashboardActivity.class.getName(), started(nextStarted(submitLogin(USER, "New@12345"))));
    }

    @Test
    public void changedPinUnlocksTheApp() {
        login();
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        screen.textInputEditText_ChangePassword_OldPin.setText(PIN);
        screen.textInputEditText_ChangePassword_NewPin.setText("5678");
        screen.textInputEditText_ChangePassword_ConfirmPin.setText("5678");
        click(screen, R.id.button_ChangePassword_Submit2);
        dialog("PIN changed successfully");

        // MainActivity is the PIN lock: typing the changed PIN opens the dashboard with no button
        // press.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.pinInput.setText("5678");
        assertEquals(DashboardActivity.class.getName(), started(nextStarted(main)));
    }

    @Test
    public void cancelButtonsClearTheirForms() {
        login();
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        screen.textInputEditText_ChangePassword_OldPassword.setText(PASSWORD);
        screen.textInputEditText_ChangePassword_OldPin.setText(PIN);
        // Each cancel button clears only its own form: Cancel1 the password fields, leaving the
        // PIN, then Cancel2 the PIN fields.
        click(screen, R.id.button_ChangePassword_Cancel1);
        assertEquals("", screen.textInputEditText_ChangePassword_OldPassword.getText().toString());
        assertEquals(PIN, screen.textInputEditText_ChangePassword_OldPin.getText().toString());
        click(screen, R.id.button_ChangePassword_Cancel2);
        assertEquals("", screen.textInputEditText_ChangePassword_OldPin.getText().toString());
    }

    @Test
    public void distributorAddsAUserWhoCanLogIn() {
        // A distributor on its known device is offered three types, SubDistributor and Retailer
        // after position 0.
        loginAs("9000000002", "Dist@1234", "a0a0a0a0a0a0a002");
        AddUserActivity screen = Robolectric.buildActivity(AddUserActivity.class).setup().get();
        Spinner types = screen.spinner_User_UserType;
        assertEquals(3, types.getCount());
        assertEquals("SubDistributor", types.getItemAtPosition(1));
        assertEquals("Retailer", types.getItemAtPosition(2));

        // Submitting the empty form sets an error on each required text field and toasts about the
        // type, as position 0 is refused.
        click(screen, R.id.button_User_Submit);
        assertEquals("UserName Required", screen.textInputEditText_User_UserName.getError().toString());
        assertEquals("Name Required", screen.textInputEditText_User_Name.getError().toString());
        assertEquals("EMailID Required", screen.textInputEditText_User_EmailID.getError().toString());
        assertEquals("Invalid UserType", ShadowToast.getTextOfLatestToast());

        screen.textInputEditText_User_UserName.setText("9123456789");
        types.setSelection(2);
        // the spinner takes the selection when it is laid out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Cancel clears the text fields and puts the spinner back at position 0.
        click(screen, R.id.button_User_Cancel);
        assertEquals("", screen.textInputEditText_User_UserName.getText().toString());
        assertEquals(0, types.getSelectedItemPosition());

        screen.textInputEditText_User_UserName.setText("9123456789");
        screen.textInputEditText_User_Name.setText("New Shop");
        screen.textInputEditText_User_EmailID.setText("new@example.com");
        types.setSelection(2);
        // The filled form adds the user; after OK the form is cleared again.
        click(screen, R.id.button_User_Submit);
        dialog("User 9123456789 added; the login details were sent by SMS").findViewById(R.id.button_ok).performClick();
        assertEquals("", screen.textInputEditText_User_Name.getText().toString());

        // the new user's device is unknown, so the login asks for the OTP
        LoginActivity login = submitLogin("9123456789", server.lastOtp());
        // secondaryButton exists only once the OTP dialog is built, so the wait checks it before
        // it is clicked.
        waitFor(() -> login.secondaryButton != null && ShadowDialog.getLatestDialog().isShowing());
        login.extraInput.setText(server.lastOtp());
        login.secondaryButton.performClick();
        assertEquals(DashboardActivity.class.getName(), started(nextStarted(login)));
    }

    @Test
    public void addUserWithoutATypeToOfferRefusesSubmit() {
        // Neither without a login nor for the default account does the spinner get a type, so
        // submit is refused even with every text field filled.
        AddUserActivity noUser = Robolectric.buildActivity(AddUserActivity.class).setup().get();
        assertEquals(0, noUser.spinner_User_UserType.getCount());

        login();
        AddUserActivity screen = Robolectric.buildActivity(AddUserActivity.class).setup().get();
        assertEquals(0, screen.spinner_User_UserType.getCount());
        screen.textInputEditText_User_UserName.setText("9123456789");
        screen.textInputEditText_User_Name.setText("New Shop");
        screen.textInputEditText_User_EmailID.setText("new@example.com");
        click(screen, R.id.button_User_Submit);
        assertEquals("Invalid UserType", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileSavesWhatAReloadShows() {
        login();
        ProfileActivity screen = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The screen fills asynchronously, so the test waits for state entries before reading any
        // field.
        waitFor(() -> screen.stateSpinner.getCount() > 0);
        assertEquals(USER, screen.userIdText.getText().toString());
        assertEquals("Anil Mobiles", screen.nameText.getText().toString());
        assertEquals(4, screen.gstTypeSpinner.getCount());
        assertEquals("Unregistered", screen.gstTypeSpinner.getSelectedItem());
        assertEquals("Karnataka", screen.stateSpinner.getSelectedItem());

        screen.nameText.setText("Anil Telecom");
        screen.stateSpinner.setSelection(1);
        // OK closes the screen; a second instance loads from the server, so the new name and Delhi
        // at index 1 must have been stored.
        click(screen, R.id.button_Profile_Submit);
        dialog("Profile updated successfully").findViewById(R.id.button_ok).performClick();
        assertTrue(screen.isFinishing());

        ProfileActivity reload = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        waitFor(() -> reload.stateSpinner.getCount() > 0);
        assertEquals("Anil Telecom", reload.nameText.getText().toString());
        assertEquals("Delhi", reload.stateSpinner.getSelectedItem());
    }

    @Test
    public void settingsAndNoticesAreListed() {
        login();
        // Each list's adapter is set only when its server answer arrives, so its presence is the
        // signal to count the two entries.
        UserSettingstActivity settings = Robolectric.buildActivity(UserSettingstActivity.class).setup().get();
        waitFor(() -> settings.recyclerView.getAdapter() != null);
        assertEquals(2, settings.recyclerView.getAdapter().getItemCount());

        NoticeBoardActivity notices = Robolectric.buildActivity(NoticeBoardActivity.class).setup().get();
        waitFor(() -> notices.recyclerView.getAdapter() != null);
        assertEquals(2, notices.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void userListSearchesAndReturnsTheChosenUser() {
        loginAs("9000000002", "Dist@1234", "a0a0a0a0a0a0a002");
        UserListActivity screen = Robolectric.buildActivity(UserListActivity.class).setup().get();
        RecyclerView list = screen.recyclerView;
        waitFor(() -> list.getAdapter() != null);
        // The distributor sees three users under it.
        assertEquals(3, list.getAdapter().getItemCount());

        // The query sita is expected to leave one row; the UserListFilter here works on the list's
        // own adapter.
        search(screen.findViewById(R.id.editText_UserList_Search), new UserListFilter((UserListActivity.UserListAdapter) list.getAdapter())::performFiltering, "sita", list, 1);
        // Measuring and laying out by hand makes the RecyclerView create its rows; without it
        // getChildAt(0) returns null.
        list.measure(0, 0);
        list.layout(0, 0, 360, 640);
        // The click runs UserListSelectClickListener, which finishes the screen with the row's
        // number as the result.
        list.getChildAt(0).performClick();
        assertTrue(screen.isFinishing());
        assertEquals("9876543211", shadowOf(screen).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void userListShowsAFailedRequestInItsDialog() {
        loginAs("9000000002", "Dist@1234", "a0a0a0a0a0a0a002");
        // With the server stopped the request fails, so the error path shows EX004 in the response
        // dialog, whose OK closes it.
        server.stop();
        Robolectric.buildActivity(UserListActivity.class).setup();
        Dialog failed = dialog("Error Occured EX004");
        failed.findViewById(R.id.button_ok).performClick();
        assertFalse(failed.isShowing());
    }
}
