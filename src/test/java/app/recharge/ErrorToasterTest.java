/*
 * Checks that ErrorToaster.showError appends the exception message to the given prefix and toasts
 * the combined text.
 */
package app.recharge;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ErrorToasterTest {
    @Test
    public void errorToastAppendsTheExceptionMessage() {
        Application app = RuntimeEnvironment.getApplication();
        StringBuilder prefix = new StringBuilder("Error: ");
        ErrorToaster.showError(new Exception("timeout"), prefix, app, Toast.LENGTH_LONG);
        assertEquals("Error: timeout", ShadowToast.getTextOfLatestToast());
        // The builder passed in is changed itself, so a caller reusing it keeps the appended
        // message.
        assertEquals("Error: timeout", prefix.toString());
    }
}
