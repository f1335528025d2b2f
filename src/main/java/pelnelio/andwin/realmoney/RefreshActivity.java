/*
 * Has no layout: onCreate alone does its work, so it closes before it is ever drawn.
 */
package pelnelio.andwin.realmoney;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Refreshes the spin screen: opens Activity_Spin_Wheel again, clearing the old one above
 * MainActivity, and finishes.
 */
public class RefreshActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = new Intent(RefreshActivity.this, Activity_Spin_Wheel.class);
        // With CLEAR_TOP, an existing spin screen and everything above it close, so a fresh one is
        // created.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }
}
