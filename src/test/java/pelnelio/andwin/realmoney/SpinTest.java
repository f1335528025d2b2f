/*
 * Runs one spin with the random stop fixed, so the prize is known. setUp saves a total of 40,
 * builds the spin screen and swaps in a Random that always gives 280. Online, the spin ends in a
 * 10 Points dialog whose button saves 50, counts the spin and opens RefreshActivity, which reopens
 * the screen with CLEAR_TOP. Offline, it ends in a toast and the button is shown again.
 */
package pelnelio.andwin.realmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pelnelio.andwin.realmoney.Screens.opened;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Random;

/** One spin of the wheel, through the dialog and RefreshActivity back to the spin screen. */
@RunWith(RobolectricTestRunner.class)
public class SpinTest {
    Activity_Spin_Wheel wheel;

    @Before
    public void setUp() {
        Screens.newProcess();
        RuntimeEnvironment.getApplication().getSharedPreferences("mytotal", Context.MODE_PRIVATE)
                .edit().putInt("totall", 40).commit();
        wheel = Robolectric.buildActivity(Activity_Spin_Wheel.class).setup().get();
        // The wheel stops at 1000 degrees: 1000 % 360 = 280, and 360 - 280 = 80 lies in the 10-point band.
        wheel.random = new Random() {
            @Override
            public int nextInt(int bound) {
                return 1000 - 720;
            }
        };
    }

    private void spin() {
        wheel.findViewById(R.id.button).performClick();
        // The click must start an animation on the wheel; 3700 ms of looper time lets it end and
        // its end handling run.
        assertNotNull("the wheel turns", wheel.findViewById(R.id.wheel).getAnimation());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3700));
    }

    @Test
    public void aSpinShowsItsPointsAndAddsThemToTheTotal() {
        spin();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("10 Points", ((TextView) dialog.findViewById(R.id.dialog_score_id)).getText().toString());
        // The cool button commits the spin: 40 + 10 = 50 is saved and shown in the static total
        // view, and s_ii counts 1.
        dialog.findViewById(R.id.cool_id).performClick();
        assertEquals(50, wheel.getSharedPreferences("mytotal", Context.MODE_PRIVATE).getInt("totall", 0));
        assertEquals("50", Activity_Spin_Wheel.total.getText().toString());
        assertEquals(1, wheel.getSharedPreferences("spinflow", Context.MODE_PRIVATE).getInt("s_ii", 0));
        Intent refresh = opened(wheel, RefreshActivity.class);

        // Built from the very intent the wheel sent, as Android would deliver it.
        RefreshActivity refreshActivity = Robolectric.buildActivity(RefreshActivity.class, refresh).setup().get();
        Intent again = opened(refreshActivity, Activity_Spin_Wheel.class);
        assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(refreshActivity.isFinishing());
        wheel = Robolectric.buildActivity(Activity_Spin_Wheel.class, again).setup().get();
        assertEquals("50", ((TextView) wheel.findViewById(R.id.total)).getText().toString());
        assertEquals(View.VISIBLE, wheel.findViewById(R.id.button).getVisibility());
    }

    @Test
    public void offlineTheSpinEndsInAToastAndNoDialogAndTheButtonComesBack() {
        // With no active network, the connectivity check fails.
        shadowOf((ConnectivityManager) wheel.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        spin();

        assertEquals("Error: No network connection", ShadowToast.getTextOfLatestToast());
        // No dialog at all was shown in this test.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.VISIBLE, wheel.findViewById(R.id.button).getVisibility());
    }
}
