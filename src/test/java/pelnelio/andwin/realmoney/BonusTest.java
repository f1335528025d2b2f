/*
 * Checks the bonus dialog that MainActivity shows on launch. While the app is not rated, the
 * dialog appears every time, and its neutral button shows only on the first three launches. Its
 * positive button adds a bonus to the saved total, records the rating, opens the store page and
 * keeps the dialog from coming back. setUp gives each test a new process first.
 */
package pelnelio.andwin.realmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pelnelio.andwin.realmoney.Screens.opened;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The sign-up bonus dialog on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class BonusTest {

    @Before
    public void setUp() {
        Screens.newProcess();
    }

    @Test
    public void shownWhileNotRatedWithCancelOnTheFirstThreeLaunchesOnly() {
        // Each pass builds home again in the same process, so the launch it checks is number 1, 2,
        // 3 and then 4, when the neutral button must be gone.
        for (int launch = 1; launch <= 4; launch++) {
            Robolectric.buildActivity(MainActivity.class).setup();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals("launch " + launch, launch < 4 ? View.VISIBLE : View.GONE,
                    dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
        }
    }

    @Test
    public void ratingAddsTheBonusToTheSavedTotalAndIsNotShownAgain() {
        // Starting from 500, the asserted range of 600 to 699 allows a bonus between 100 and 199.
        RuntimeEnvironment.getApplication().getSharedPreferences("mytotal", Context.MODE_PRIVATE)
                .edit().putInt("totall", 500).commit();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted, so its writes and launches are done before the checks.
        ShadowLooper.idleMainLooper();

        int total = home.getSharedPreferences("mytotal", Context.MODE_PRIVATE).getInt("totall", 0);
        assertTrue("total " + total, total >= 600 && total <= 699);
        assertEquals(1, home.getSharedPreferences("adsflow", Context.MODE_PRIVATE).getInt("iiii", 0));
        // The store page opens over a new home screen.
        assertEquals(Intent.ACTION_VIEW, shadowOf(home).getNextStartedActivity().getAction());
        opened(home, MainActivity.class);

        Robolectric.buildActivity(MainActivity.class).setup();
        // A launch that creates no new dialog leaves the latest one unchanged, which is what
        // assertSame checks.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }
}
