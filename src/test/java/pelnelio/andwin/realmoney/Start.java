/*
 * Launches the app under Robolectric and prints what it shows, without asserting anything. It
 * seeds every ad-id node the screens read and builds whatever activity the manifest names as
 * launcher. It then lets 3 s of looper time pass and builds the screen that launcher opened next,
 * printing both names.
 */
package pelnelio.andwin.realmoney;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.firebase.client.Firebase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/**
 * Starts the app with Robolectric as its host, as README's start command does. Not a test: its
 * name keeps it out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // The host has no media decoder: Robolectric's media player plays each sound as silence.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
        Application app = RuntimeEnvironment.getApplication();
        // The app's owner keeps the ad ids in the database nodes that the screens listen to.
        Firebase.setAndroidContext(app);
        for (String node : new String[] {"app-database.example/Banner", "app-database.example/FBanner",
                "app-database.example/Unitid", "ads-config.example/Banner", "ads-config.example/FBanner",
                "ads-config.example/Unitid", "ads-config.example/Interstitial", "ads-config.example/FInterstitial"}) {
            // Each node's value is its path after the first slash plus -id: for example,
            // ads-config.example/Interstitial gets Interstitial-id.
            new Firebase("https://" + node).setValue(node.substring(node.indexOf('/') + 1) + "-id");
        }
        // Android starts the activity that the manifest names as launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Class.forName on the manifest's name means no screen class is named here.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("Showing " + splash.getLocalClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // The first launch Splash recorded in that time; it is built with its own intent.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity shown = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("After 3 s the splash has finished (" + splash.isFinishing() + ") and the app shows "
                + shown.getLocalClassName());
    }
}
