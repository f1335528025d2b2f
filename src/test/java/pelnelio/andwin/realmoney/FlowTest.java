/*
 * Follows the app's navigation one screen at a time. After its delay, Splash goes to LogIn, or to
 * StartActivity once nextflow holds 1. The start button opens home, home's buttons open the spin
 * and redeem screens, and Back leaves home for StartActivity. Each check takes the next recorded
 * launch with Screens.opened.
 */
package pelnelio.andwin.realmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pelnelio.andwin.realmoney.Screens.opened;

import android.content.Context;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Start, the start screen and home: where each screen leads. */
@RunWith(RobolectricTestRunner.class)
public class FlowTest {

    @Before
    public void setUp() {
        Screens.newProcess();
    }

    @Test
    public void splashLeadsToLogInOnFirstRunAndToStartActivityOnceSignedUp() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Splash moves on from a delayed step, which 3000 ms of looper time lets run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        opened(splash, LogIn.class);
        assertTrue(splash.isFinishing());

        // This is the same value LogIn saves after a valid sign-up, as SignUpTest checks.
        RuntimeEnvironment.getApplication().getSharedPreferences("nextflow", Context.MODE_PRIVATE)
                .edit().putInt("i", 1).commit();
        splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        opened(splash, StartActivity.class);
    }

    @Test
    public void startActivityOpensHome() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.start).performClick();
        opened(start, MainActivity.class);
    }

    @Test
    public void homeCountsLaunchesAndLeadsToSpinRedeemAndBack() {
        Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two builds of home give c_ii a value of 2, so it counts launches.
        assertEquals(2, home.getSharedPreferences("scratchflow", Context.MODE_PRIVATE).getInt("c_ii", 0));

        home.findViewById(R.id.spin).performClick();
        opened(home, Activity_Spin_Wheel.class);
        // Launches queue up per activity, so each opened call checks the next one in order.
        home.findViewById(R.id.redeem).performClick();
        opened(home, Red.class);
        home.onBackPressed();
        opened(home, StartActivity.class);
        assertTrue(home.isFinishing());
    }
}
