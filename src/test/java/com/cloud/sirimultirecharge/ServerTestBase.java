/*
 * Shared base for the server-backed tests. Before each test it clears cached singletons, starts
 * StubServer on port 8321 and sets the device's ANDROID_ID; after each test it stops the server
 * and clears the singletons again. The helpers pump the main looper until a condition holds, since
 * Volley delivers answers there, and build on that for login, started activities, searches and
 * clicks. Tests call login first when the screen under test needs a logged-in user.
 */
package com.cloud.sirimultirecharge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.TimeoutError;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stubserver.StubServer;

/**
 * Starts the server stand-in on the port domain_name names, makes this device the seeded
 * retailer's known device, and closes the app's database after each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public abstract class ServerTestBase {
    /**
     * The seeded retailer's credentials and PIN; tests pass PIN to confirm payments.
     */
    public static final String USER = "9876543210", PASSWORD = "Retail@123", PIN = "1234";
    /**
     * Written to ANDROID_ID before each test, so the app reports this id for the device.
     */
    public static final String DEVICE = "5f2b9c0d1e3a4b67";
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // Also cleared before starting, in case an earlier test class left the singletons set.
        closeDatabase();
        server = StubServer.start(8321);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        closeDatabase();
    }

    /**
     * The database and lifecycle's AndroidViewModelFactory are static singletons that would keep
     * the previous test's application (and so its database file).
     */
    private static void closeDatabase() throws Exception {
        // Reflection sets the factory's private static sInstance to null, so the next
        // ViewModelProvider builds one for the current application.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        if (CloudDatabase.instance != null) {
            CloudDatabase.instance.close();
            CloudDatabase.instance = null;
        }
    }

    /** Runs the main looper, where Volley hands its answers, until done holds (at most 15 s). */
    public static void waitFor(BooleanSupplier done) {
        // The 15 000 ms deadline uses wall-clock time because answers come from another thread;
        // each pass idles the looper and then sleeps 10 ms.
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle runs any tasks posted by the step that made done true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity to start another one and returns that intent. */
    public static Intent nextStarted(Activity activity) {
        // The one-element array lets the lambda keep the intent it polled, since a lambda can
        // capture only effectively final locals.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Types a search and waits for the list to show the given number of rows. performFiltering
     * runs on the filter's own thread on a device, so it must leave the list's rows alone; under
     * Robolectric both halves run at once, so it is first called on its own.
     */
    public static void search(TextView field, Consumer<CharSequence> performFiltering, String text, RecyclerView list, int rows) {
        int before = list.getAdapter().getItemCount();
        performFiltering.accept(text);
        // Calling performFiltering alone must leave the count unchanged; if it touched the
        // adapter's rows, this assertion fails.
        assertEquals(before, list.getAdapter().getItemCount());
        // setText is expected to start the screen's filtering; waitFor then polls until the count
        // equals rows.
        field.setText(text);
        waitFor(() -> list.getAdapter().getItemCount() == rows);
    }

    /** A timeout carries no message; the screen's error listener must still end its loading. */
    public static void timeoutHidesProgress(Response.ErrorListener listener, View progressBar) {
        // Made visible first, so the assertion shows the listener itself hid it.
        progressBar.setVisibility(View.VISIBLE);
        listener.onErrorResponse(new TimeoutError());
        assertEquals(View.GONE, progressBar.getVisibility());
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
    }

    /** Logs the seeded retailer in on the login screen and returns the dashboard it opens. */
    public DashboardActivity login() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.usernameInput.setText(USER);
        login.passwordInput.setText(PASSWORD);
        click(login, R.id.button_Login_Submit);
        // The intent the login screen starts builds the dashboard, so any extras it carries reach
        // DashboardActivity.
        Intent dashboard = nextStarted(login);
        return Robolectric.buildActivity(DashboardActivity.class, dashboard).setup().get();
    }
}
