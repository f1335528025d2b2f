/*
 * Shows a full-screen splash screen, starts the AdMob and Audience Network SDKs, then after three
 * seconds opens a login or start screen based on a stored integer. The two ad wrappers sit in
 * static fields so the static show methods can reach them, and onCreate must run before those
 * methods are called. A separate AdMob interstitial is loaded here and reloaded each time it
 * closes.
 */
package pelnelio.andwin.realmoney;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class Splash extends AppCompatActivity {

    private InterstitialAd mInterstitialAd;
    /**
     * Static, so it is shared by every Splash instance and holds whatever the most recent onCreate
     * assigned.
     */
    private static AdmobAds admobAds;
    private static FbAds fbAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        getSupportActionBar().hide();

        AudienceNetworkAds.initialize(this);
        fbAds = new FbAds(this);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        admobAds = new AdmobAds(this);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.inter_ad_unit_id));
        // The listener set below reloads after each close, so a later show has a fresh ad rather
        // than the spent one.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        final SharedPreferences settings = getSharedPreferences("nextflow", MODE_PRIVATE);
        // Defaults to -1 when "i" has never been stored, which sends the user to LogIn below.
        final int signedUp = settings.getInt("i", -1);

        // Runs once after 3000 ms on this thread's looper, using the value read above; a change to
        // "i" during the delay is not seen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Values of 0 or less, including the -1 default, go to LogIn, while 1 or more go
                // to StartActivity.
                if (signedUp < 1){
                    Intent i=new Intent(Splash.this,LogIn.class);
                    startActivity(i);
                    finish();
                    // Both networks' interstitials are requested after the next screen is started,
                    // and the transition override comes after startActivity and finish so it
                    // applies to that switch.
                    showAdmobInterstitialAd();
                    showFbInterstitialAd();
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

                }else {
                    Intent i = new Intent(Splash.this, StartActivity.class);
                    startActivity(i);
                    finish();
                    showAdmobInterstitialAd();
                    showFbInterstitialAd();
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

                }
            }
        },3000);
    }
    private void showadmobinterstitial() {
        // Shows only once loading has completed and otherwise does nothing.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
    public static void showAdmobInterstitialAd(){

        // Relies on admobAds having been assigned in onCreate.
        admobAds.showInterstitialAd();

    }
    public static void showFbInterstitialAd(){

        fbAds.showInterstitialAd();

    }

}
