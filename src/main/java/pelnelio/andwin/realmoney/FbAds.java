/*
 * Loads a Facebook Audience Network interstitial whose placement ID is read from a remote Firebase
 * value, and shows it on request. The constructor initializes the SDK and registers the remote
 * listener. Each change of that value rebuilds the interstitial, and showInterstitialAd either
 * shows the ad or sets the static missed flag to 1, so the caller can try another network.
 */
package pelnelio.andwin.realmoney;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

public class FbAds{
    String placementId;
    /**
     * 0 after showInterstitialAd showed an ad, 1 when none was ready; Activity_Spin_Wheel reads it
     * to choose the next ad source.
     */
    public static int missed;

    private Context mContext;
    /**
     * Null until the first placement ID arrives; isInterLoaded checks this, so a show call before
     * then only sets missed to 1.
     */
    private InterstitialAd interstitialAd;
    private com.facebook.ads.InterstitialAdListener interstitialAdListener;

    public FbAds(Context context){
        mContext=context;
        AudienceNetworkAds.initialize(mContext);

        fireInterstitial("https://ads-config.example/FInterstitial");

    }

    public void fireInterstitial(String url) {
        Firebase.setAndroidContext(mContext);
        Firebase fiids = new Firebase(url);
        fiids.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                placementId = snapshot.getValue(String.class);
                // A new interstitial replaces the old one, which is destroyed, on every change of the
                // remote placement ID; the listener reads the field, so it always reloads the current
                // instance.
                if (interstitialAd != null) {
                    interstitialAd.destroy();
                }
                interstitialAd = new com.facebook.ads.InterstitialAd(mContext, placementId);
                interstitialAdListener = new com.facebook.ads.InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                        // Reloading after dismissal lets the next showInterstitialAd call find a
                        // ready ad.
                        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                    }

                    @Override
                    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {

                    }
                };
                // The first load for the new placement; until it finishes, isInterLoaded returns
                // false.
                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
            }



            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });

    }

    /**
     * missed is set on each call, so it always reflects the most recent attempt.
     */
    public void showInterstitialAd(){
        if(!isInterLoaded()){
            missed=1;
        }else {
            missed=0;
            interstitialAd.show();
        }
    }
    private boolean isInterLoaded() {
        // A loaded ad can still be invalidated, and then it counts as not ready.
        return interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated();
    }

}
