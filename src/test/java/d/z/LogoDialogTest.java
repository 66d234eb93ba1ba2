/*
 * Robolectric tests that launch ExampleActivity, take the dialog it shows, and check its texts,
 * background, width and buttons. startHost must run first in each test, because it sets the shared
 * static host that the title lookup and started-intent checks read. Width is measured as a share
 * of the system display width, so the density qualifiers change the expected share.
 */
package d.z;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LogoDialogTest {

    /**
     * Static so the static helper can assign it; each startHost call replaces it with a fresh
     * Activity.
     */
    private static ExampleActivity host;

    /**
     * setup() takes the Activity through create, start and resume, so onCreate has already shown
     * the dialog that Robolectric reports as latest.
     */
    private static AlertDialog startHost() {
        host = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static float widthShare(AlertDialog dialog) {
        // The float cast avoids integer division: a 1080-pixel window on a 1440-pixel display
        // gives 0.75.
        return dialog.getWindow().getAttributes().width / (float) Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    @Test
    public void showsStyledDialog() {
        AlertDialog dialog = startHost();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertNotNull(((ImageView) dialog.findViewById(android.R.id.icon)).getDrawable());
        // The title view has no public id, so it is found by the framework name alertTitle.
        TextView title = dialog.findViewById(host.getResources().getIdentifier("alertTitle", "id", "android"));
        TextView message = dialog.findViewById(android.R.id.message);
        for (TextView text : new TextView[] {title, message}) {
            String shown = text.getText().toString();
            // Neither text is empty, left encoded, or replaced by its decoding-error fallback.
            assertFalse(shown.trim().isEmpty() || shown.startsWith("Error") || shown.startsWith("Unknown"));
            // The shown text is passed as the failure message, so a bad string appears in the
            // report.
            assertFalse(shown, shown.contains("%") || shown.contains("+"));
        }
        GradientDrawable background = (GradientDrawable) dialog.getWindow().getDecorView().getBackground();
        assertTrue(background instanceof CustomBackground);
        assertEquals(0xFFD7D7D7, background.getColor().getDefaultColor());
        assertEquals(20f, background.getCornerRadius(), 0f);
        // At default density the dialog takes three quarters of the display width.
        assertEquals(0.75f, widthShare(dialog), 0.01f);
    }

    @Test
    @Config(qualifiers = "xxxhdpi")
    public void narrowsDialogAt640Dpi() {
        assertEquals(0.6f, widthShare(startHost()), 0.01f);
    }

    @Test
    @Config(qualifiers = "960dpi")
    public void narrowsDialogAt960Dpi() {
        assertEquals(0.5f, widthShare(startHost()), 0.01f);
    }

    @Test
    public void telegramButtonOpensGroupLink() {
        AlertDialog dialog = startHost();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the queued click and dismissal work before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://t.me/+ExampleGroupInvite"), started.getData());
    }

    @Test
    public void neutralButtonOnlyDismisses() {
        AlertDialog dialog = startHost();
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Null means the neutral button started no Activity.
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
