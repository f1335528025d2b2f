/*
 * Collects a name, email and phone number, checks them with three AwesomeValidation patterns and,
 * when all pass, opens StartActivity and saves the values. onCreate loads the saved flags and
 * details into fields, starts the banner loaders, wires the button and then calls initView, which
 * finds the text views and registers their rules. Two Firebase value listeners each fetch an ad
 * unit id and add a banner to the same banner_container, and onDestroy detaches both. The details
 * go to the "nameo", "mailo" and "numbero" preference files under the keys Red reads back.
 */
package pelnelio.andwin.realmoney;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.facebook.ads.AdView;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

public class LogIn extends AppCompatActivity {
    AwesomeValidation awesomeValidation;
  /**
   * Static, so the loaded or submitted details are reachable from other classes without an
   * instance; onCreate fills them from preferences, with empty strings when nothing was saved.
   */
  public static String d_name,d_mail,d_number;
    Button logInBtn;
    TextView name,mail,number;
    LinearLayout details,banner;
    /**
     * All three are loaded from preferences in onCreate; signedUp is set to 1 and stored under
     * "nextflow"/"i" after a valid submit.
     */
    int iii=0,ii=0,signedUp=0;
private AdView fbBanner;
    String bannerId,fbBannerId;
    /**
     * Kept as fields so onDestroy can remove exactly the listeners that fireAds and fireFAds
     * registered.
     */
    private Firebase bids, fids;
    private ValueEventListener bidsListener, fidsListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_log_in);
        details = findViewById(R.id.details);
        logInBtn = findViewById(R.id.logInBtn);
        awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        SharedPreferences sharedPreferences3 = getSharedPreferences("reqflow", Context.MODE_PRIVATE);
        iii = sharedPreferences3.getInt("iii", 0);
        SharedPreferences sharedPreferences4 = getSharedPreferences("reqqflow", Context.MODE_PRIVATE);
        ii = sharedPreferences4.getInt("ii", 0);
        SharedPreferences sharedPreferences2 = getSharedPreferences("nextflow", Context.MODE_PRIVATE);
        signedUp = sharedPreferences2.getInt("i", 0);
        SharedPreferences sharedPreferences = getSharedPreferences("nameo", Context.MODE_PRIVATE);
        d_name = sharedPreferences.getString("d_name", "");
        SharedPreferences sharedPreferences1 = getSharedPreferences("mailo", Context.MODE_PRIVATE);
       d_mail = sharedPreferences1.getString("d_mail", "");
        SharedPreferences sharedPreferences5 = getSharedPreferences("numbero", Context.MODE_PRIVATE);
       d_number = sharedPreferences5.getString("d_number", "");
        // Both loaders only register listeners here; the banners are built later, when Firebase
        // delivers each id.
        fireAds();
       fireFAds();
        logInBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               submitForm();
            }
        });
        initView();
}
    public void fireAds() {
        Firebase.setAndroidContext(this);
        bids = new Firebase("https://app-database.example/Banner");

        // The listener fires with the current value and again on each change; each delivery builds
        // a new AdMob AdView and appends it to banner_container, next to the Facebook banner from
        // fireFAds.
        bidsListener = bids.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                bannerId = dataSnapshot.getValue(String.class);
                /** call the function to show ad */
                banner = findViewById(R.id.banner_container);
                com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(LogIn.this);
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
     * Same pattern for the Facebook banner from "FBanner". fbBanner keeps only the most recently
     * created banner.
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
                fbBanner= new AdView(LogIn.this,fbBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_90);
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
        // bids and fids are both assigned during onCreate, so these calls remove the listeners
        // registered there.
        bids.removeEventListener(bidsListener);
        fids.removeEventListener(fidsListener);
        super.onDestroy();
    }


     private void submitForm() {
            // validate checks the three rules from addValidationToViews and marks failing fields
            // with their error strings; nothing is opened or saved unless all pass.
            if(awesomeValidation.validate())
            {

             // StartActivity is launched before the values are written, but commit writes each
             // file synchronously inside this handler, so everything is on disk when the handler
             // returns; the player releases itself when the sound ends.
             Intent intent=new Intent(LogIn.this,StartActivity.class);
                startActivity(intent);
                MediaPlayer mp=MediaPlayer.create(LogIn.this, R.raw.starting);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                // Stored under the same "nextflow"/"i" key that onCreate reads back into signedUp.
                signedUp = 1;
                SharedPreferences sharedPreferences = getSharedPreferences("nextflow", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("i", signedUp);
                editor.commit();
                // Each detail goes to its own preference file; Red reads "nameo"/"d_name",
                // "mailo"/"d_mail" and "numbero"/"d_number" to show them on the redeem screen.
                d_name = name.getText().toString();
                SharedPreferences sharedPreferences1=getSharedPreferences("nameo", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor1=sharedPreferences1.edit();
                editor1.putString("d_name",d_name);
                editor1.commit();
                d_mail = mail.getText().toString();
                SharedPreferences sharedPreferences2=getSharedPreferences("mailo", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor2=sharedPreferences2.edit();
                editor2.putString("d_mail",d_mail);
                editor2.commit();
                d_number = number.getText().toString();
                SharedPreferences sharedPreferences3=getSharedPreferences("numbero", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor3=sharedPreferences3.edit();
                editor3.putString("d_number",d_number);
                editor3.commit();
            }

    }

    /**
     * Must run before the first tap: submitForm reads name, mail and number, which are null until
     * these lookups, and validate has no rules until addValidationToViews runs.
     */
    private void initView() {
        name =findViewById(R.id.name);
        number =findViewById(R.id.number);
        mail =findViewById(R.id.mail);
        addValidationToViews();
    }

    private void addValidationToViews() {
        // One or more letters or whitespace, an optional single dot, then letters or whitespace:
        // "J. Doe" passes, while "Anne-Marie" fails on the hyphen and "J..Doe" on the second dot.
        awesomeValidation.addValidation(LogIn.this, R.id.name, "^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", R.string.nameerror);
        awesomeValidation.addValidation(LogIn.this, R.id.mail, Patterns.EMAIL_ADDRESS, R.string.emailerror);
        // An optional leading plus, then 10 to 13 digits with no separators: "0123456789" (10
        // digits) passes, while "+01234567890123" (14 digits) and "012 345 6789" fail.
        awesomeValidation.addValidation(LogIn.this, R.id.number, "^[+]?[0-9]{10,13}$", R.string.mobileerror);


    }


}
