/*
 * Runs a prize wheel screen. A tap on the spin button rotates the wheel image by a random angle.
 * When the rotation ends, the final angle is mapped to a points value, which is shown in a dialog
 * and, once the dialog's button is pressed, added to a running total kept in shared preferences.
 * Control passes from SpinClickListener to spin, then WheelAnimationListener, then
 * showResultDialog, and finally RefreshActivity plus an interstitial from whichever ad network has
 * one ready. Banner and Unity Ads IDs come from remote Firebase values through three listeners
 * that stay registered until onDestroy.
 */
package pelnelio.andwin.realmoney;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.Random;

public class Activity_Spin_Wheel extends AppCompatActivity {
    /**
     * degree is the end angle of the last spin, kept unreduced; degree_old is its remainder mod
     * 360, the angle the wheel visibly rests at, and becomes the start angle of the next rotation.
     */
    int degree = 0, degree_old = 0;
    /**
     * score holds the points of the segment last mapped by currentNumber; spins counts result
     * dialogs shown and is persisted under "s_ii".
     */
    int score = 0, spins = 0;

    int pinn = 0;
    int alt =1;
    /**
     * Running points total, static so other classes can read it; loaded from and saved to the
     * "mytotal" preferences under the key "totall".
     */
    public static int tot;
    String bannerId,fbBannerId;
    private String unityGameID;
    private Boolean unityTestMode = false;
    private final UnityAdsListener unityAdsListener = new UnityAdsListener();
    LinearLayout banner;
    Random random;
    /**
     * Label showing tot, set in onCreate and refreshed each time the result dialog's button is
     * pressed.
     */
    public static TextView total;

    String current_score;

    Animation rotateAnimation;
    ImageView imageView_wheel;
    ImageButton imageButton_spin;

    private InterstitialAd mInterstitialAd;

    private AppLovinAd loadedAd;
    private AppLovinInterstitialAdDialog interstitialAd;
    private com.facebook.ads.AdView fbBanner;
    /**
     * Each Firebase reference and its listener are kept so onDestroy can detach all three.
     */
    private Firebase uids, bids, fids;
    private ValueEventListener uidsListener, bidsListener, fidsListener;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.spin_activity);
        imageView_wheel = findViewById(R.id.wheel);
        imageButton_spin = findViewById(R.id.button);
        // With degree still 0, 360 - 0 = 360 falls in the 345..360 segment, so score starts at 0.
        current_score=currentNumber(360 - (degree % 360));
        random = new Random();
        imageButton_spin.setOnClickListener(new SpinClickListener());

        unityAds();
        fireAds();
        fireFAds();

        // The AdMob interstitial is reloaded after every close, so a fresh ad can be ready for the
        // next show call.
        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId(getString(R.string.inter_ad_unit_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        AppLovinSdk.initializeSdk(this);
        // Only the ad received here is kept in loadedAd; a failure leaves it null, and both
        // fallback paths check for null before showing it.
        AppLovinSdk.getInstance( this ).getAdService().loadNextAd( AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener()
        {
            @Override
            public void adReceived(AppLovinAd ad)
            {
                loadedAd = ad;
            }
            @Override
            public void failedToReceiveAd(int errorCode)
            {
            }
        });

        interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance( this ), this);
        // All three values default to 0 on first run; the file and key names must match the writes
        // in showResultDialog.
        SharedPreferences pinPrefs = getSharedPreferences("mypinn", MODE_PRIVATE);
        pinn = pinPrefs.getInt("pinn",0);
        SharedPreferences spinPrefs = getSharedPreferences("spinflow", MODE_PRIVATE);
        spins = spinPrefs.getInt("s_ii",0);
        SharedPreferences prefs = getSharedPreferences("mytotal", MODE_PRIVATE);
        // tot must be loaded before the label is set, or the screen would show 0 until the first
        // result.
        tot = prefs.getInt("totall",0);
        total=findViewById(R.id.total);
        total.setText(String.valueOf(tot));

        imageButton_spin.setVisibility(View.VISIBLE);

    }

    /**
     * All callbacks are empty; the instance exists because UnityAds.initialize takes a listener.
     */
    private class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(final String s) {

        }

        @Override
        public void onUnityAdsStart(final String s) {
        }

        @Override
        public void onUnityAdsFinish(final String s, final UnityAds.FinishState finishState) {
        }

        @Override
        public void onUnityAdsError(final UnityAds.UnityAdsError unityAdsError, final String s) {
        }
    }

    public void unityAds(){
        // The listener stays attached until onDestroy, so Unity Ads is initialized again whenever
        // the remote game ID changes.
        Firebase.setAndroidContext(Activity_Spin_Wheel.this);
        uids = new Firebase("https://ads-config.example/Unitid");
        uidsListener = uids.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                unityGameID = snapshot.getValue(String.class);
                // Runs on every change of the remote value, so a new game ID takes effect without
                // restarting the screen.
                UnityAds.initialize(Activity_Spin_Wheel.this, unityGameID, unityAdsListener, unityTestMode);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });

    }

    public void showUnityAds(){

        // When Unity Ads has nothing ready, initialization is retried for a later call and the
        // AppLovin interstitial received in onCreate, if any, is shown instead.
        if (UnityAds.isReady()){
            UnityAds.show(this);
        } else{
            UnityAds.initialize(Activity_Spin_Wheel.this, unityGameID, unityAdsListener, unityTestMode);
            if (loadedAd != null) {
                interstitialAd.showAndRender(loadedAd);
            }

        }

    }


    /**
     * Each change of the remote banner ID builds a new AdMob banner and adds it to
     * banner_container; the unit ID and size are set before loadAd.
     */
    public void fireAds() {
        Firebase.setAndroidContext(Activity_Spin_Wheel.this);
        bids = new Firebase("https://ads-config.example/Banner");
        bidsListener = bids.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                bannerId = snapshot.getValue(String.class);
                banner = findViewById(R.id.banner_container);
                AdView mAdView = new AdView(Activity_Spin_Wheel.this);
                mAdView.setAdUnitId(bannerId);
                banner.addView(mAdView);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.setAdSize(AdSize.BANNER);
                mAdView.loadAd(adRequest);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
    }

    public void fireFAds() {
        Firebase.setAndroidContext(Activity_Spin_Wheel.this);
        fids = new Firebase("https://ads-config.example/FBanner");
        fidsListener = fids.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Unlike fireAds, the previous Facebook banner is destroyed before its replacement
                // is created and added.
                fbBannerId = snapshot.getValue(String.class);
                if (fbBanner != null) {
                    fbBanner.destroy();
                }
                fbBanner = new com.facebook.ads.AdView(Activity_Spin_Wheel.this, fbBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_90);
                LinearLayout adContainer = findViewById(R.id.banner_container);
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
        // fbBanner stays null until the Facebook banner ID has arrived.
        if (fbBanner != null) {
            fbBanner.destroy();
        }
        uids.removeEventListener(uidsListener);
        bids.removeEventListener(bidsListener);
        fids.removeEventListener(fidsListener);
        super.onDestroy();
    }

    /**
     * AdMob first, then the AppLovin ad if one was received.
     */
    private void showadmobinterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();

        }
        else if (loadedAd != null) {
            interstitialAd.showAndRender(loadedAd);
        }
    }
    /**
     * AdMob only, with no fallback.
     */
    private void showadmobinterstitials() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();

        }

    }

    @Override
    public void onBackPressed() {
        // Back returns to MainActivity and finishes this screen; the slide transition is applied
        // after finish.
        Intent i = new Intent(getApplicationContext(),MainActivity.class);
        startActivity(i);
        finish();
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
    }

    private void spin() {
        // Example: after a spin ending at 1000, the next starts from 1000 % 360 = 280.
        degree_old = degree % 360;
        // The end angle falls in 720..4319, so each spin turns between 720 - 359 = 361 and 4319
        // degrees, at least one full turn.
        degree = random.nextInt(3600) + 720;
        rotateAnimation = new RotateAnimation(degree_old, degree,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(3600);
        // Keeps the wheel drawn at the end angle; without it the image would snap back and
        // degree_old would no longer match what is shown.
        rotateAnimation.setFillAfter(true);
        // The wheel starts fast and slows to a stop over the 3.6 seconds.
        rotateAnimation.setInterpolator(new DecelerateInterpolator());
        rotateAnimation.setAnimationListener(new WheelAnimationListener());
        imageView_wheel.startAnimation(rotateAnimation);
    }

    class WheelAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
            // The spin button stays hidden for the whole rotation and is shown again by the result
            // dialog's button, or at once when offline, so a spin can't start mid-rotation.
            imageButton_spin.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Called for its effect on score; showResultDialog maps the same angle again for the
            // displayed text.
            currentNumber(360 - (degree % 360));

            // Offline, no dialog appears and no points are added; only the spin button comes back.
            if (isOnline()) {
                MediaPlayer mp = MediaPlayer.create(Activity_Spin_Wheel.this, R.raw.alldone);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                showResultDialog();
            } else {
                Toast.makeText(Activity_Spin_Wheel.this, "Error: No network connection", Toast.LENGTH_LONG).show();
                imageButton_spin.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }


    }

    class SpinClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The rotation starts before the sound is created, and each MediaPlayer releases
            // itself once playback completes.
            spin();
            MediaPlayer mp = MediaPlayer.create(Activity_Spin_Wheel.this, R.raw.spin_wheel);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
    }

    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // False when there is no active network, true while it is connected or still connecting.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    // Maps the wheel angle (in degrees) to the segment's points and sets score.
    private String currentNumber(int degrees) {
        // Callers pass 360 - degree % 360, so the input is 1..360. Segments are 30 degrees wide,
        // centered on multiples of 30. For example, degree = 1000 gives 1000 % 360 = 280, then 360
        // - 280 = 80, which falls in 75..105, so score becomes 10 and the text is "10". An input
        // outside 0..360 returns "" and leaves score unchanged.
        String text = "";
        if (degrees >= 15 && degrees < 45) {
            score = 2;
            text = "2";
        }
        if (degrees >= 45 && degrees < 75) {
            score = 3;
            text = "3";
        }
        if (degrees >= 75 && degrees < 105) {
            score = 10;
            text = "10";
        }
        if (degrees >= 105 && degrees < 135) {
            score = 5;
            text = "5";
        }
        if (degrees >= 135 && degrees < 165) {
            score = 6;
            text = "6";
        }
        if (degrees >= 165 && degrees < 195) {
            score = 7;
            text = "7";
        }
        if (degrees >= 195 && degrees < 225) {
            score = 8;
            text = "8";
        }
        if (degrees >= 225 && degrees < 255) {
            score = 9;
            text = "9";

        }
        if (degrees >= 255 && degrees < 285) {
            score = 50;
            text = "50";

        }
        if (degrees >= 285 && degrees < 315) {
            score = 11;
            text = "11";
        }
        if (degrees >= 315 && degrees < 345) {
            score = 12;
            text = "12";
        }
        // 360 arises when degree is an exact multiple of 360; together with the 0..15 range, it
        // forms the zero segment.
        if (degrees >= 345 && degrees <= 360) {
            score = 0;
            text = "0";
        }
        if (degrees >= 0 && degrees < 15) {
            score = 0;
            text = "0";
        }
        return text;
    }

    /**
     * spins is counted and saved when the dialog is shown, whether or not the button is ever
     * pressed.
     */
    public void showResultDialog(){
        final Dialog dialog = new Dialog(Activity_Spin_Wheel.this);
        // Back cannot dismiss the dialog, so its button is the only way to bring the spin button
        // back.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.alert_dialog_custom);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button cool = dialog.findViewById(R.id.cool_id);
        TextView scoreText = dialog.findViewById(R.id.dialog_score_id);
        scoreText.setText(currentNumber(360 - (degree % 360)) + " Points");
        cool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Points are added only if the device is online at the moment of the press; the
                // total is saved either way.
                if(isOnline()){
                    tot=tot+score;
                }
                SharedPreferences prefs = getSharedPreferences("mytotal", MODE_PRIVATE);
                SharedPreferences.Editor editor= prefs.edit();
                editor.putInt("totall",tot);
                // commit writes synchronously before the screen moves on.
                editor.commit();

                total.setText(String.valueOf(tot));
                MediaPlayer mp = MediaPlayer.create(Activity_Spin_Wheel.this, R.raw.alert);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                dialog.dismiss();
                imageButton_spin.setVisibility(View.VISIBLE);
                Intent i = new Intent(Activity_Spin_Wheel.this, RefreshActivity.class);
                // CLEAR_TOP makes an existing RefreshActivity in the task come to the front
                // instead of stacking another instance.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                // AdmobAds.missed and FbAds.missed are read before the call; each is 0 after an
                // interstitial was shown and 1 when none was loaded, so this falls through AdMob,
                // then Facebook, then Unity Ads.
                if(AdmobAds.missed ==0){Splash.showAdmobInterstitialAd();}
                else if(FbAds.missed==0){Splash.showFbInterstitialAd();}
                else {showUnityAds();}
                overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
            }
        });
        // Incremented from the value loaded in onCreate, so the count carries over between
        // sessions.
        spins++;
        SharedPreferences spinPrefs = getSharedPreferences("spinflow", MODE_PRIVATE);
        SharedPreferences.Editor editor= spinPrefs.edit();
        editor.putInt("s_ii",spins);
        editor.commit();
        dialog.show();
    }
}
