/*
 * Exercises Red's redeem button against the 50000 minimum. Below the minimum, a toast names it and
 * neither the total nor the countflow counter changes. At the minimum, a Congratulation dialog
 * appears, the counter and the reset total are saved at once, and OK shows a toast and returns
 * home. Cancelling the dialog does not undo the reset, so a second press fails the check.
 */
package pelnelio.andwin.realmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pelnelio.andwin.realmoney.Screens.opened;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Redeem on Red, in a new process where the spin screen has not been opened. */
@RunWith(RobolectricTestRunner.class)
public class RedeemTest {

    @Before
    public void setUp() {
        Screens.newProcess();
    }

    /**
     * Saves the balance before Red is built, so the screen starts with that total.
     */
    private Red redWithTotal(int total) {
        RuntimeEnvironment.getApplication().getSharedPreferences("mytotal", Context.MODE_PRIVATE)
                .edit().putInt("totall", total).commit();
        return Robolectric.buildActivity(Red.class).setup().get();
    }

    @Test
    public void belowTheMinimumRedeemShowsTheToastAndChangesNothing() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("nameo", Context.MODE_PRIVATE).edit().putString("d_name", "Ann").commit();
        app.getSharedPreferences("mailo", Context.MODE_PRIVATE).edit().putString("d_mail", "ann@example.com").commit();
        app.getSharedPreferences("numbero", Context.MODE_PRIVATE).edit().putString("d_number", "1234567890").commit();
        // One below the minimum, so the toast is expected and nothing is saved.
        Red red = redWithTotal(49999);
        assertEquals("Ann", ((TextView) red.findViewById(R.id.tname)).getText().toString());
        assertEquals("ann@example.com", ((TextView) red.findViewById(R.id.tmail)).getText().toString());
        assertEquals("1234567890", ((TextView) red.findViewById(R.id.tnumber)).getText().toString());

        red.findViewById(R.id.redeem_submit).performClick();
        assertEquals("You need minimum 50000 balance", ShadowToast.getTextOfLatestToast());
        assertEquals(49999, red.getSharedPreferences("mytotal", Context.MODE_PRIVATE).getInt("totall", 0));
        // The key is absent, not just unchanged: a failed redeem never writes the counter.
        assertFalse(red.getSharedPreferences("countflow", Context.MODE_PRIVATE).contains("count"));
    }

    @Test
    public void atTheMinimumRedeemCountsResetsTheTotalAndGoesHome() {
        // Exactly 50000 passes, so the minimum is inclusive.
        Red red = redWithTotal(50000);
        red.findViewById(R.id.redeem_submit).performClick();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Congratulation!", shadowOf(dialog).getTitle().toString());
        // Checked before OK is pressed: both writes happen when the dialog is shown.
        assertEquals(2, red.getSharedPreferences("countflow", Context.MODE_PRIVATE).getInt("count", 0));
        assertEquals(0, red.getSharedPreferences("mytotal", Context.MODE_PRIVATE).getInt("totall", -1));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs what the OK click posted, so its toast and launch are recorded.
        ShadowLooper.idleMainLooper();
        assertEquals("Congrets..", ShadowToast.getTextOfLatestToast());
        opened(red, MainActivity.class);
        assertTrue(red.isFinishing());
    }

    @Test
    public void aRedeemClosedWithoutOkIsNotGrantedAgain() {
        Red red = redWithTotal(50000);
        red.findViewById(R.id.redeem_submit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        // The first press already set the total to 0, so this press fails the minimum check and
        // the counter stays at 2.
        red.findViewById(R.id.redeem_submit).performClick();

        assertEquals("You need minimum 50000 balance", ShadowToast.getTextOfLatestToast());
        assertEquals(2, red.getSharedPreferences("countflow", Context.MODE_PRIVATE).getInt("count", 0));
    }
}
