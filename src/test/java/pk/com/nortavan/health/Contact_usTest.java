/*
 * Opens Contact_us from MainActivity's contact button, then checks the shown details, the dial
 * intent built from the phone text, and that the back arrow starts MainActivity and finishes the
 * screen.
 */
package pk.com.nortavan.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class Contact_usTest extends StandInTestBase {

    @Test
    public void opensFromHomeShowsDetailsAndDials() {
        logIn(LOGIN_02, PASSWORD_02);
        launch(MainActivity.class).findViewById(R.id.bt_contact).performClick();
        // The screen is built from the intent the home button started, so the test also covers the
        // navigation from home.
        Contact_us activity = Robolectric.buildActivity(Contact_us.class, nextStartedActivity()).setup().get();

        assertEquals("Plot 14, Block 6, PECHS, Shahrah-e-Faisal, Karachi", text(activity, R.id.address));
        assertEquals("021-111-000-000", text(activity, R.id.phone));
        assertEquals("care@example.com", text(activity, R.id.email));
        assertEquals("www.example.com", text(activity, R.id.web));

        activity.findViewById(R.id.phone).performClick();
        Intent dial = nextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The tel: data is the shown text exactly, dashes included.
        assertEquals("tel:021-111-000-000", dial.getDataString());

        activity.findViewById(R.id.backArrow).performClick();
        assertStarted(MainActivity.class);
        // finish is called after MainActivity starts, so both must be seen.
        assertTrue(activity.isFinishing());
    }
}
