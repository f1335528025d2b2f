/*
 * Shows the name, email and phone number saved by the sign-up screen and handles a redeem request
 * against the coin total in the "mytotal" preferences. A tap reads the current total. At 50000 or
 * more it shows a confirmation dialog, raises the stored redeem count, sets the total to zero both
 * on disk and in Activity_Spin_Wheel, and plays a sound; otherwise it shows a toast and a retry
 * sound. Confirming the dialog leaves through onBackPressed, which opens MainActivity and finishes
 * this screen. Two Firebase listeners supply banner ids, and onDestroy detaches them.
 */
package pelnelio.andwin.realmoney;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdView;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

public class Red extends AppCompatActivity {

    TextView tname,tmail,tnumber;
    LinearLayout banner;
    String bannerId,fbBannerId;
    private Firebase bids, fids;
    private ValueEventListener bidsListener, fidsListener;
    /**
     * Starts at 1 when "countflow" has never been written, and goes up by one on each successful
     * redeem.
     */
    int count = 1;
    Button btn_submit;
    private AdView fbBanner;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_red);

        fireAds();
        fireFAds();
        btn_submit = findViewById(R.id.redeem_submit);
        tname = findViewById(R.id.tname);
        tmail = findViewById(R.id.tmail);
        tnumber =findViewById(R.id.tnumber);
        SharedPreferences sharedPreferences = getSharedPreferences("countflow",Context.MODE_PRIVATE);
        // Read once here and then raised in the field, so repeated redeems on this screen build on
        // it: a stored 1 becomes 2 after the first success and 3 after the next.
        count = sharedPreferences.getInt("count",1);
        // This handle is captured by the click listener, which reads the total at tap time rather
        // than here.
        SharedPreferences totalPrefs = getSharedPreferences("mytotal",Context.MODE_PRIVATE);
        SharedPreferences sharedPreferences1 = getSharedPreferences("nameo",Context.MODE_PRIVATE);
        String o_name = sharedPreferences1.getString("d_name","");
        SharedPreferences sharedPreferences2 = getSharedPreferences("numbero",Context.MODE_PRIVATE);
        String o_number = sharedPreferences2.getString("d_number","");
        SharedPreferences sharedPreferences3 = getSharedPreferences("mailo",Context.MODE_PRIVATE);
        String o_mail = sharedPreferences3.getString("d_mail","");
        // Empty strings are shown when the sign-up screen never saved the details.
        tname.setText(o_name);
        tmail.setText(o_mail);
        tnumber.setText(o_number);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at each tap, so a total already redeemed is not redeemed again. It is -1
                // when no total has been saved, which fails the threshold check.
                int balance = totalPrefs.getInt("totall",-1);
                // Exactly 50000 succeeds, while 49999 shows the toast.
                if(balance >= 50000)
                {
                    AlertDialog.Builder alert = new AlertDialog.Builder(Red.this);
                    alert.setTitle("Congratulation!");
                    alert.setMessage("Your Money Credited Within 72 Hours");
                    alert.setPositiveButton("yes", new OkDialogListener());
                    AlertDialog dialog = alert.create();
                    dialog.show();

                    // The dialog is only displayed here; the count and the zeroed total below are
                    // committed in the same tap, whatever the user later does with the dialog.
                    count++;
                    SharedPreferences sharedPreferences = getSharedPreferences("countflow",Context.MODE_PRIVATE);
                    SharedPreferences.Editor ed =sharedPreferences.edit();
                    ed.putInt("count",count);
                    ed.commit();
                    // Both the static total and its stored copy become 0, so Activity_Spin_Wheel
                    // and the next tap here both see 0.
                    Activity_Spin_Wheel.tot = 0;
                    SharedPreferences.Editor ed1 =totalPrefs.edit();
                    ed1.putInt("totall",Activity_Spin_Wheel.tot);
                    ed1.commit();
                    if (Activity_Spin_Wheel.total != null) // null until that screen is created
                    Activity_Spin_Wheel.total.setText(String.valueOf(Activity_Spin_Wheel.tot));
                    MediaPlayer mp=MediaPlayer.create(Red.this, R.raw.starting);
                    mp.setOnCompletionListener(MediaPlayer::release);
                    mp.start();
                }
                else
                {
                    Toast.makeText(Red.this,"You need minimum 50000 balance",Toast.LENGTH_SHORT).show();
                    MediaPlayer mp=MediaPlayer.create(Red.this, R.raw.retrying);
                    mp.setOnCompletionListener(MediaPlayer::release);
                    mp.start();
                }
            }

            // Declared as a member of the anonymous click listener, so it can use Red.this; the
            // dialog's yes button shows a toast and then leaves through onBackPressed.
            class OkDialogListener implements DialogInterface.OnClickListener {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    Toast.makeText(Red.this,"Congrets..",Toast.LENGTH_LONG).show();
                    Red.this.onBackPressed();
                }
            }
        });
    }
    public void fireAds() {
        Firebase.setAndroidContext(this);
        bids = new Firebase("https://app-database.example/Banner");

        // Each delivered id adds another AdMob AdView to banner_container, next to the Facebook
        // banner from fireFAds.
        bidsListener = bids.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                bannerId = dataSnapshot.getValue(String.class);
                /** call the function to show ad */
                banner = findViewById(R.id.banner_container);
                com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(Red.this);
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
     * The Facebook banner id comes from "FBanner". Only the latest banner is kept in fbBanner,
     * which onDestroy releases.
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
                fbBanner= new AdView(Red.this,fbBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_90);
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
        // bids and fids are both assigned in onCreate, so these calls remove the listeners
        // registered there.
        bids.removeEventListener(bidsListener);
        fids.removeEventListener(fidsListener);
        super.onDestroy();
    }
    /**
     * Back and the dialog's yes button both start a new MainActivity and finish this screen,
     * rather than only popping back to the previous screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent=new Intent(Red.this,MainActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }
}
