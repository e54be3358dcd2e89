/*
 * Builds each screen from the intent the previous one started, so the chain follows the app's own
 * navigation rather than fresh launches. show waits until every visible ImageView has a drawable,
 * runs the main looper a second more, prints visible text depth first and draws the decor view
 * into a PNG named after the screen.
 */
package com.cloud.sirimultirecharge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The program's start under Robolectric (README: "Run the app"): the server stand-in, then
 * MainActivity, the login screen it opens and, after a login with the seeded retailer, the
 * dashboard. Prints what each screen shows and saves screenshots to target/screenshots.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends ServerTestBase {

    @Test
    public void run() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        show("main", main);
        Intent next = nextStarted(main);
        // Built from MainActivity's intent, so any extras it set reach the login screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        login.usernameInput.setText(USER);
        login.passwordInput.setText(PASSWORD);
        show("login", login);
        login.submitButton.performClick();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, nextStarted(login)).setup().get();
        show("dashboard", dashboard);
    }

    private static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // as a user sees it: animations (the hints' float) ended and the fetched images set
        waitFor(() -> !imageMissing(root));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("== " + name + ": " + activity.getTitle());
        print(root);
        // Width and height are at least 1 because createBitmap refuses zero, which a view not yet
        // laid out reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The screenshot.dir system property overrides the default folder; mkdirs creates it when
        // absent.
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static boolean imageMissing(View view) {
        // Hidden views and their subtrees are skipped, so an invisible image cannot stall the wait
        // forever.
        if (view.getVisibility() != View.VISIBLE) return false;
        // An image view counts as missing while its drawable is still null.
        if (view instanceof ImageView) return ((ImageView) view).getDrawable() == null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (imageMissing(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    private static void print(View view) {
        // Same visibility rule as imageMissing; button labels print too, since Button extends
        // TextView.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
