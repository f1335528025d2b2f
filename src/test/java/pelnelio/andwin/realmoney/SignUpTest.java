/*
 * Drives LogIn's sign-up form. With all three fields valid, the button opens StartActivity and
 * stores nextflow and the three details. With one field bad, only that field is marked with its
 * error, no screen opens and nothing is stored. setUp builds a new LogIn after a new process for
 * each test.
 */
package pelnelio.andwin.realmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static pelnelio.andwin.realmoney.Screens.opened;

import android.content.Context;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Sign-up on LogIn: the three fields are checked, and only a valid form is saved. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    LogIn logIn;

    @Before
    public void setUp() {
        Screens.newProcess();
        logIn = Robolectric.buildActivity(LogIn.class).setup().get();
    }

    /**
     * Returns the field so the test can later tell, by identity, which one should carry the error.
     */
    private TextView fill(int id, String text) {
        TextView field = logIn.findViewById(id);
        field.setText(text);
        return field;
    }

    @Test
    public void validSignUpOpensStartActivityAndSavesTheDetails() {
        // These valid values include a dot and a space in the name and a leading + in the number.
        fill(R.id.name, "J. Smith");
        fill(R.id.mail, "j@example.com");
        fill(R.id.number, "+1234567890");
        logIn.findViewById(R.id.logInBtn).performClick();

        opened(logIn, StartActivity.class);
        assertEquals(1, logIn.getSharedPreferences("nextflow", Context.MODE_PRIVATE).getInt("i", 0));
        assertEquals("J. Smith", logIn.getSharedPreferences("nameo", Context.MODE_PRIVATE).getString("d_name", ""));
        assertEquals("j@example.com", logIn.getSharedPreferences("mailo", Context.MODE_PRIVATE).getString("d_mail", ""));
        assertEquals("+1234567890", logIn.getSharedPreferences("numbero", Context.MODE_PRIVATE).getString("d_number", ""));
    }

    @Test
    public void eachBadFieldGetsItsErrorAndNothingIsSaved() {
        // Each case holds the field to spoil, the text that must fail, and the error string
        // expected on that field.
        Object[][] cases = {
                {R.id.name, "J..Smith", R.string.nameerror},
                {R.id.mail, "j@", R.string.emailerror},
                {R.id.number, "12345 67890", R.string.mobileerror},
        };
        for (Object[] bad : cases) {
            // All three fields are reset to valid text each round, so only the spoiled field can
            // fail and marks from earlier rounds are cleared.
            TextView name = fill(R.id.name, "J. Smith");
            TextView mail = fill(R.id.mail, "j@example.com");
            TextView number = fill(R.id.number, "+1234567890");
            TextView field = fill((int) bad[0], (String) bad[1]);
            logIn.findViewById(R.id.logInBtn).performClick();

            // String.valueOf turns a missing error into the text null, so the comparison fails
            // instead of throwing.
            assertEquals(logIn.getString((int) bad[2]), String.valueOf(field.getError()));
            for (TextView other : new TextView[] {name, mail, number}) {
                if (other != field) {
                    assertNull(other.getError());
                }
            }
            assertNull(shadowOf(logIn).getNextStartedActivity());
            assertFalse(logIn.getSharedPreferences("nextflow", Context.MODE_PRIVATE).contains("i"));
            assertFalse(logIn.getSharedPreferences("nameo", Context.MODE_PRIVATE).contains("d_name"));
        }
    }
}
