/*
 * Holds the helpers every test uses. newProcess resets the app's static state and runs Splash
 * before each test. opened takes the next launch an activity recorded and checks its target.
 * waitFor pumps the main looper until a condition holds.
 */
package pelnelio.andwin.realmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.function.BooleanSupplier;

/** What the tests share: the host's part and a look at which screen opened. */
final class Screens {

    /** A new process: the app's statics as they start, and the launcher run once. */
    static void newProcess() {
        // The host has no media decoder: Robolectric's media player plays each sound as silence.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
        // Statics keep their values from test to test within one run, so each is set back to its
        // starting value.
        Activity_Spin_Wheel.total = null;
        Activity_Spin_Wheel.tot = 0;
        AdmobAds.missed = 0;
        FbAds.missed = 0;
        Robolectric.buildActivity(Splash.class).setup();
    }

    /** The intent of the screen that from opened last; it must be screen. */
    static Intent opened(Activity from, Class<? extends Activity> screen) {
        // Takes the oldest recorded launch off the queue, so repeated calls see launches in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Lets the database client's worker thread post its events to the main looper. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Tries at most 1000 rounds of 5 ms, about 5 s, before the final assert decides.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }
}
