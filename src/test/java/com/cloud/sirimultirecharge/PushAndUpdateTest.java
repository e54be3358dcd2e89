/*
 * Checks two device-side features that need no server: a Firebase data message turned into a
 * notification, and MainActivity's in-app update check run against FakeAppUpdateManager. Neither
 * needs a login or StubServer, so the class uses the Robolectric runner directly instead of
 * ServerTestBase.
 */
package com.cloud.sirimultirecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PushAndUpdateTest {

    @Test
    public void dataMessageShowsANotificationThatOpensTheApp() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // Only data fields are set, so the service must take the title and text from the data map.
        service.onMessageReceived(new RemoteMessage.Builder("server").addData("title", "Offer").addData("text", "5% back today").build());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is expected under id 999, and its content PendingIntent must hold an
        // intent whose component is MainActivity.
        Notification notification = shadowOf(manager).getNotification(999);
        assertEquals("Offer", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("5% back today", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /**
     * Swaps the activity's appUpdateManager for the fake after setup, then calls checkForUpdate
     * again so this check uses the fake. Toasts are cleared first so only this check's toast is
     * seen. Idling the main looper lets the fake's task listeners run before the caller asserts.
     */
    private FakeAppUpdateManager checkWith(boolean updateAvailable) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FakeAppUpdateManager store = new FakeAppUpdateManager(main);
        // 42 becomes the available version code, which the announcing toast is expected to
        // include.
        if (updateAvailable) store.setUpdateAvailable(42);
        ShadowToast.reset();
        main.appUpdateManager = store;
        main.checkForUpdate();
        shadowOf(Looper.getMainLooper()).idle();
        return store;
    }

    @Test
    public void availableUpdateIsAnnouncedAndStarted() {
        FakeAppUpdateManager store = checkWith(true);
        assertEquals("Update Available 42", ShadowToast.getTextOfLatestToast());
        assertTrue(store.isImmediateFlowVisible());
    }

    @Test
    public void noUpdateShowsNothing() {
        FakeAppUpdateManager store = checkWith(false);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(store.isImmediateFlowVisible());
    }
}
