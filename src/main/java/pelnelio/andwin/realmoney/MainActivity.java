/*
 * Acts as the hub screen between StartActivity and the spin and redeem screens, and loads several
 * ad networks around that navigation. onCreate starts Firebase listeners that deliver the Unity
 * game id and two banner ids, preloads an AdMob interstitial that reloads after each close, and
 * requests one AppLovin interstitial into loadedAd. It then raises a launch counter and, until the
 * user rates, shows a rating dialog whose bonus adds coins to the total shared with
 * Activity_Spin_Wheel. The redeem button opens Red and then shows an interstitial picked from the
 * missed flags of AdmobAds and FbAds, falling back to showUnityAds.
 */
package pelnelio.andwin.realmoney;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AdView;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.Random;

public class MainActivity extends Activity {
    LinearLayout spin;
    /**
     * rated mirrors "adsflow"/"iiii" and becomes 1 after the positive rating button; launches
     * mirrors "scratchflow"/"c_ii"; randomNumber holds the last bonus drawn.
     */
    int randomNumber,rated=0,launches=0;
    private InterstitialAd mInterstitialAd;
    LinearLayout banner;
    /**
     * Static so the rating dialog can build the store URL; set from the application context at the
     * start of onCreate.
     */
    public static String PACKAGE_NAME;
    Button redeem;
    private AppLovinInterstitialAdDialog interstitialAd;
    /**
     * Set by the AppLovin load callback and null until an ad arrives; showUnityAds and
     * showadmobinterstitial skip AppLovin while it is null.
     */
    private AppLovinAd loadedAd;
    private AdView fbBanner;
    /**
     * Null until the "Unitid" listener delivers a value; showUnityAds passes whatever it holds at
     * the moment of the tap.
     */
    private String unityGameID;
    private final UnityAdsListener unityAdsListener = new UnityAdsListener();
    private Boolean unityTestMode = false; // This controls Unity test ads
    String bannerId,fbBannerId;
    private Firebase uids, bids, fids;
    private ValueEventListener uidsListener, bidsListener, fidsListener;
    /**
     * Replaces the default back behaviour: it opens StartActivity and finishes this screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent=new Intent(MainActivity.this,StartActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.main_page);
        PACKAGE_NAME = getApplicationContext().getPackageName();
        unityAds();
        fireAds();
        fireFAds();
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.inter_ad_unit_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Attached after loadAd, but onAdClosed only runs after an ad has been shown, so each
        // shown ad is followed by a fresh request.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        AppLovinSdk.initializeSdk(this);
        // Only one AppLovin ad is requested per onCreate; a failure leaves loadedAd null, and a
        // received ad is kept and passed to every later AppLovin show.
        AppLovinSdk.getInstance( this ).getAdService().loadNextAd( AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener()
        {
            @Override
            public void adReceived(final AppLovinAd ad)
            {
                loadedAd = ad;
            }

            @Override
            public void failedToReceiveAd(final int errorCode)
            {
            }
        } );

        // Created up front; it only renders when a loaded ad is passed to showAndRender.
        interstitialAd = AppLovinInterstitialAd.create( AppLovinSdk.getInstance( this ), this );
        // Both values default to 0 when their preference files have never been written.
        SharedPreferences sharedPreferences = getSharedPreferences("scratchflow", Context.MODE_PRIVATE);
        launches= sharedPreferences.getInt("c_ii", 0);
        SharedPreferences sharedPreferences1=getSharedPreferences("adsflow", Context.MODE_PRIVATE);
        rated = sharedPreferences1.getInt("iiii", 0);

        // launches counts every onCreate, including recreation after a configuration change. For
        // example, a stored 3 becomes 4 in memory and on disk. showRatingDialog offers Cancel only
        // while launches < 4.
        launches= launches +1;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("c_ii", launches );
        editor.commit();
        // rated only becomes 1 through the positive button, so the dialog reappears on every
        // onCreate until that button is tapped.
        if (rated == 0) {
            showRatingDialog();
        }
        spin=findViewById(R.id.spin);
        redeem=findViewById(R.id.redeem);
        spin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap creates its own player, which releases itself when the sound ends.
                MediaPlayer mp=MediaPlayer.create(MainActivity.this, R.raw.starting);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                Intent intent=new Intent(MainActivity.this,Activity_Spin_Wheel.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });
        redeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer mp=MediaPlayer.create(MainActivity.this, R.raw.starting);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
         Intent intent=new Intent(MainActivity.this,Red.class);
               startActivity(intent);
                // Red is started before the interstitial is shown. AdmobAds.missed is checked
                // first, then FbAds.missed, and only otherwise Unity.
                if(AdmobAds.missed==0){
                    Splash.showAdmobInterstitialAd();
                }else if (FbAds.missed==0){
                    Splash.showFbInterstitialAd();
                }
                else {

                    showUnityAds();

                }

                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });

    }

    /**
     * Initializes Unity Ads with the id stored under "Unitid"; because this is a value listener,
     * initialize runs again whenever that value changes.
     */
    public void unityAds() {

        Firebase.setAndroidContext(this);
        uids = new Firebase("https://app-database.example/Unitid");

        uidsListener = uids.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                unityGameID = dataSnapshot.getValue(String.class);

                UnityAds.initialize(MainActivity.this, unityGameID, unityAdsListener, unityTestMode);

            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });
    }
    public void fireAds() {
        Firebase.setAndroidContext(this);
        bids = new Firebase("https://app-database.example/Banner");

        bidsListener = bids.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                bannerId = dataSnapshot.getValue(String.class);
                /** call the function to show ad */
                banner = findViewById(R.id.banner_container);
                com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(MainActivity.this);
                adView.setAdUnitId(bannerId);
                banner.addView(adView);
                adView.setAdSize(AdSize.BANNER);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);

            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });
    }
    /**
     * The previous Facebook banner is destroyed before a banner for a new id is created, so
     * fbBanner holds the newest one, which onDestroy releases.
     */
    public void  fireFAds(){
        Firebase.setAndroidContext(this);
        fids = new Firebase("https://app-database.example/FBanner");
        fidsListener = fids.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                fbBannerId = dataSnapshot.getValue(String.class);
                /** call the function to show ad */
                if (fbBanner != null) {
                    fbBanner.destroy();
                }
                fbBanner= new AdView(MainActivity.this,fbBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_90);
                LinearLayout adContainer = findViewById(R.id.banner_container);

// Add the ad view to your activity layout
                adContainer.addView(fbBanner);
                fbBanner.loadAd();
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });
    }
    @Override
    protected void onDestroy() {
        if (fbBanner != null) {
            fbBanner.destroy();
        }
        // uids, bids and fids are all assigned in onCreate, so these calls remove the listeners
        // registered there.
        uids.removeEventListener(uidsListener);
        bids.removeEventListener(bidsListener);
        fids.removeEventListener(fidsListener);
        super.onDestroy();
    }

    /* Unity */
    private class UnityAdsListener implements IUnityAdsListener {
        /**
         * This listener is passed to both UnityAds.initialize calls; its ready, start and error
         * callbacks are empty, so showUnityAds relies on isReady at tap time rather than on these
         * events.
         */
        @Override
        public void onUnityAdsReady(final String placementId) {
        }

        @Override
        public void onUnityAdsStart(final String placementId) {
        }

        @Override
        public void onUnityAdsFinish(final String placementId, final UnityAds.FinishState result) {
            // No action is taken for any result state
            if (result == UnityAds.FinishState.SKIPPED) {
            } else if (result == UnityAds.FinishState.COMPLETED) {
            } else if (result == UnityAds.FinishState.ERROR) {
            }
        }

        @Override
        public void onUnityAdsError(final UnityAds.UnityAdsError error, final String message) {
        }
    }

    /**
     * When Unity is not ready it re-initializes and shows the AppLovin ad instead, once one has
     * been received.
     */
    public void showUnityAds(){

        // When Unity is not ready, initialize is called again with the current unityGameID, so a
        // later tap may find it ready.
        if(UnityAds.isReady()){

            UnityAds.show(MainActivity.this);
        }else {
            UnityAds.initialize(MainActivity.this, unityGameID, unityAdsListener, unityTestMode);


            if (loadedAd != null) {
                interstitialAd.showAndRender(loadedAd);
            }
        }
    }

    /**
     * Prefers the AdMob interstitial once it has finished loading, otherwise shows the AppLovin ad
     * if one was received; with neither, nothing is shown.
     */
    private void showadmobinterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else if (loadedAd != null) {
            interstitialAd.showAndRender( loadedAd );
        }
    }
    public boolean isOnline() {
        // getActiveNetworkInfo returns null when there is no active network, which counts as
        // offline; a network that is still connecting counts as online.
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnectedOrConnecting());
    }
    /**
     * The dialog cannot be dismissed with back or an outside tap; from the fourth launch on, the
     * positive button is its only button.
     */
    private void showRatingDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
        alertDialog.setTitle("Attention! Is Your Sign Up Bonus Pending?");
        alertDialog.setCancelable(false);
        // Inflated without a parent because setView below attaches it to the dialog.
        View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.rating_dialog, null);
        alertDialog.setPositiveButton("Rate 5 Star Now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // A new MainActivity is started first and the store page second, so the store page
                // comes up on top of the new hub screen.
                Intent intent = new Intent(MainActivity.this, MainActivity.class);
                startActivity(intent);
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + PACKAGE_NAME)));
                dialogInterface.dismiss();
                // Persisted before the bonus is applied, so the next onCreate does not show the
                // dialog again.
                rated=1;
                SharedPreferences sharedPreferences = getSharedPreferences("adsflow", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("iiii", rated);
                editor.commit();
                // The bonus adds to the saved total; tot is 0 until the spin screen is created.
                Activity_Spin_Wheel.tot = getSharedPreferences("mytotal", Context.MODE_PRIVATE).getInt("totall", 0);
                if(isOnline())
                {
                    Random random = new Random();
                    // nextInt(100) yields 0 to 99, so the bonus is 100 to 199: a saved total of
                    // 250 with a draw of 37 becomes 387. Offline, the saved total is written back
                    // unchanged.
                    randomNumber = random.nextInt(100)+100;
                    Activity_Spin_Wheel.tot = Activity_Spin_Wheel.tot + randomNumber;
                }
                SharedPreferences totalPrefs = getSharedPreferences("mytotal",Context.MODE_PRIVATE);
                SharedPreferences.Editor ed =totalPrefs.edit();
                ed.putInt("totall",Activity_Spin_Wheel.tot);
                ed.commit();
                if (Activity_Spin_Wheel.total != null) // null until the spin screen is created
                Activity_Spin_Wheel.total.setText(String.valueOf(Activity_Spin_Wheel.tot));

            }
        });
        // Offered only on the first three launches, while launches is 1, 2 or 3.
        if(launches<4) {
            alertDialog.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            });
        }
        alertDialog.setView(view);
        alertDialog.show();
    }

    }
