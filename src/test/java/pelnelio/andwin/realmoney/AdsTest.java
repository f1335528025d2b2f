/*
 * Writes ad ids into database nodes through the Firebase client and checks that the app picks them
 * up. Red's banner container should get one AdMob and one Audience Network banner carrying the
 * written ids, and a changed Interstitial id should leave Splash able to show an interstitial. The
 * client delivers events from a worker thread, so each test polls with Screens.waitFor before it
 * asserts.
 */
package pelnelio.andwin.realmoney;

import static org.junit.Assert.assertEquals;
import static pelnelio.andwin.realmoney.Screens.waitFor;

import android.view.View;
import android.widget.LinearLayout;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Ad ids arrive through the remote database nodes. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void bannerIdsAddAnAdMobAndAnAudienceNetworkBanner() throws Exception {
        Screens.newProcess();
        Red red = Robolectric.buildActivity(Red.class).setup().get();
        new Firebase("https://app-database.example/Banner").setValue("banner-id");
        new Firebase("https://app-database.example/FBanner").setValue("fbanner-id");

        LinearLayout container = red.findViewById(R.id.banner_container);
        // Polls until both listeners have added their banner; fewer than two children after the
        // wait fails the test.
        waitFor(() -> container.getChildCount() == 2);
        View first = container.getChildAt(0);
        View second = container.getChildAt(1);
        // The order in which the two banners are added is not fixed, so the AdMob view is found by
        // type and the other one is taken as the Audience Network banner.
        com.google.android.gms.ads.AdView adMob = (com.google.android.gms.ads.AdView)
                (first instanceof com.google.android.gms.ads.AdView ? first : second);
        com.facebook.ads.AdView audienceNetwork = (com.facebook.ads.AdView) (adMob == first ? second : first);
        assertEquals("banner-id", adMob.getAdUnitId());
        assertEquals("fbanner-id", audienceNetwork.getPlacementId());
    }

    @Test
    public void aChangedInterstitialIdLoadsTheNextInterstitial() throws Exception {
        Screens.newProcess();
        Firebase node = new Firebase("https://ads-config.example/Interstitial");
        node.setValue("first-id");
        node.setValue("second-id");
        // Events reach listeners in order, so once this one sees the second id, AdmobAds has had both.
        String[] seen = new String[1];
        node.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                seen[0] = snapshot.getValue(String.class);
            }

            @Override
            public void onCancelled(FirebaseError error) {
            }
        });
        waitFor(() -> "second-id".equals(seen[0]));

        // With the count set to 1, showing the interstitial is expected to put it back to 0.
        AdmobAds.missed = 1;
        Splash.showAdmobInterstitialAd();
        assertEquals(0, AdmobAds.missed);
    }
}
