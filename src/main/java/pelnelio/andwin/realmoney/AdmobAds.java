package pelnelio.andwin.realmoney;

import android.content.Context;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class AdmobAds {
    String interstitialId;
    /**
     * 0 after showInterstitialAd showed an ad, 1 when none was loaded; Activity_Spin_Wheel reads
     * it to pick a fallback ad source.
     */
    public static int missed;


    private AdRequest adRequestInter = new AdRequest.Builder().build();
    private InterstitialAd mInterstitialAd;

    private Context mContext;

    public AdmobAds(Context context){
        mContext=context;
        MobileAds.initialize(context, "YOUR_ADMOB_APP_ID");
        fireInterstitial("https://ads-config.example/Interstitial");

        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Reload after each close so the next call finds an ad.
                mInterstitialAd.loadAd(adRequestInter);
            }
        });
    }

    public void showInterstitialAd(){
        if(mInterstitialAd.isLoaded()){
            missed = 0;
            mInterstitialAd.show();
        }
        else{
            missed = 1;
        }
    }

    public void fireInterstitial(String url) {
        Firebase.setAndroidContext(mContext);
        Firebase iids = new Firebase(url);
        iids.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // The unit ID comes from the remote value and can be set only once on an
                // interstitial, so each change gets a new one with the same listener and starts a
                // new load.
                interstitialId = snapshot.getValue(String.class);
                AdListener listener = mInterstitialAd.getAdListener();
                mInterstitialAd = new InterstitialAd(mContext);
                mInterstitialAd.setAdListener(listener);
                mInterstitialAd.setAdUnitId(interstitialId);
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
    }

}
