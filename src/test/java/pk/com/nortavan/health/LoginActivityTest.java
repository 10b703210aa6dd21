/*
 * Types credentials through typeIn and checks each login outcome. A matching pair finishes the
 * activity, starts MainActivity and stores the member's details in LoginActivity.sharefile. A
 * blank password gets a prompt and no request, and a wrong password gets a mismatch message and
 * leaves the preferences empty.
 */
package pk.com.nortavan.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends StandInTestBase {

    @Test
    public void memberLogsInAndReachesHome() {
        LoginActivity activity = typeIn(LOGIN_02, PASSWORD_02);
        // The reply arrives asynchronously, so the test waits for the activity to finish before
        // checking what was stored.
        waitUntil(activity::isFinishing);

        assertStarted(MainActivity.class);
        SharedPreferences prefs = activity.getSharedPreferences(LoginActivity.sharefile, 0);
        assertEquals("Ali Raza", prefs.getString("USER_NAME", null));
        assertEquals("02", prefs.getString("CATEGORY", null));
        assertEquals("HP-2026-0101", prefs.getString("POLICY_NO", null));
        assertEquals("1001", prefs.getString("FOLIO_NO", null));
        assertEquals("C-1001", prefs.getString("CARD_NO", null));
        assertEquals("500000", prefs.getString("HOSPITAL_LIMIT", null));
    }

    @Test
    public void emptyFieldsAskForCredentials() {
        // A password of one space counts as empty, so the prompt appears at once and nothing is
        // started.
        LoginActivity activity = typeIn(LOGIN_02, " ");

        assertEquals("Please enter the credentials!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(nextStartedActivity());
    }

    @Test
    public void wrongPasswordDoesNotMatch() {
        LoginActivity activity = typeIn(LOGIN_02, PASSWORD_01);
        // The mismatch message appears only after the reply, so the test waits for that exact
        // text.
        waitUntil(() -> "Not match..".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(activity.isFinishing());
        assertNull(nextStartedActivity());
        // A mismatch stores nothing, so no partial member details remain from the attempt.
        assertTrue(activity.getSharedPreferences(LoginActivity.sharefile, 0).getAll().isEmpty());
    }
}
