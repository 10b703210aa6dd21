package pk.com.nortavan.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pk.com.nortavan.health.health.Claim_Status;
import pk.com.nortavan.health.health.HealthActivity;
import pk.com.nortavan.health.health.SelectPatient;

/** The policy screens of the member of category 02, after login, against the stand-in. */
public class PolicyScreensTest extends StandInTestBase {

    private static void assertTexts(View view, int[] ids, String... expected) {
        for (int i = 0; i < ids.length; i++) {
            assertEquals(expected[i], text(view, ids[i]));
        }
    }

    private static void assertTexts(Activity activity, int[] ids, String... expected) {
        assertTexts(activity.getWindow().getDecorView(), ids, expected);
    }

    @Test
    public void ecardShowsCardAndCoveredPersons() {
        logIn(LOGIN_02, PASSWORD_02);
        Ecard activity = launch(Ecard.class);

        assertTexts(activity, new int[]{R.id.compnayText, R.id.validText, R.id.cardNoText, R.id.employeeText,
                        R.id.dobText, R.id.cnicText, R.id.planText, R.id.hNrText, R.id.normalText, R.id.roomRentText,
                        R.id.cSectionTest},
                "Indus Textiles Ltd", "31-12-2026", "HC-88001", "Ali Raza", "12-03-1985", "42101-1234567-1", "Gold",
                "500000", "150000", "8000", "80000");
        RecyclerView list = activity.findViewById(R.id.ecardCoverd);
        int[] row = {R.id.srSingle, R.id.dependentSingle, R.id.relationtSingle, R.id.ageSingle};
        assertTexts(item(list, 0), row, "1", "Ali Raza", "SELF", "41");
        // Omar Raza has no age at the stand-in.
        assertTexts(item(list, 2), row, "3", "Omar Raza", "SON", "00");
        assertEquals(3, list.getAdapter().getItemCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void profileShowsPolicyAndFamily() {
        logIn(LOGIN_02, PASSWORD_02);
        Profile activity = launch(Profile.class);

        assertTexts(activity, new int[]{R.id.tvName, R.id.textName, R.id.textPlicy, R.id.textEmail, R.id.textPFolio,
                        R.id.textValidity, R.id.textCard, R.id.textMaternity, R.id.textHospitalLimit},
                "Ali Raza", "Ali Raza", "HP-2026-0101", "ali.raza@example.com", "1001", "31-12-2026", "C-1001",
                "150000", "500000");
        RecyclerView list = activity.findViewById(R.id.patientViewProfile);
        assertTexts(item(list, 1), new int[]{R.id.patientName, R.id.patientRelation, R.id.patientAge},
                "Ayesha Raza", "SPOUSE", "05-07-1988");
        assertEquals(3, list.getAdapter().getItemCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void personalShowsMemberDetails() {
        logIn(LOGIN_02, PASSWORD_02);
        Personal activity = launch(Personal.class);

        assertTexts(activity, new int[]{R.id.address, R.id.cnicText, R.id.emailText, R.id.adressText, R.id.phoneText},
                "Ali Raza", "42101-1234567-1", "ali.raza@example.com", "House 12, Street 4, Karachi", "0300-1234567");
    }

    @Test
    public void healthShowsPolicyAndOpensClaimScreens() {
        logIn(LOGIN_02, PASSWORD_02);
        HealthActivity activity = launch(HealthActivity.class);

        waitUntil(() -> !text(activity, R.id.policyNo).isEmpty());
        assertTexts(activity, new int[]{R.id.employeeName, R.id.policyNo, R.id.employerName, R.id.validityDate},
                "Ali Raza", "HP-2026-0101", "Indus Textiles Ltd", "01-01-2026 to 31-12-2026");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        activity.findViewById(R.id.statusButton).performClick();
        assertStarted(Claim_Status.class);
        activity.findViewById(R.id.healthClaim).performClick();
        assertStarted(SelectPatient.class);
    }

    @Test
    public void category01MayNotIntimateClaims() {
        logIn(LOGIN_01, PASSWORD_01);
        HealthActivity activity = launch(HealthActivity.class);

        activity.findViewById(R.id.healthClaim).performClick();
        assertEquals("Sorry you are not eligible for claim intimation please contact to your HR department.",
                ShadowToast.getTextOfLatestToast());
        assertNull(nextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void unreadableReplyIsReportedAndClosesTheDialog() throws Exception {
        logIn(LOGIN_02, PASSWORD_02);
        String page = "<br />\n<b>Warning</b>: the database is not available<br />";
        try (AutoCloseable relations = replyWith("/portal/relation_list.php", page);
                AutoCloseable claims = replyWith("/healthapp/claim_status.php", page);
                AutoCloseable recent = replyWith("/healthcare/claim_status.php", page)) {
            for (Class<? extends Activity> screen : List.of(Ecard.class, Profile.class, SelectPatient.class,
                    Claim_Status.class, MainActivity.class)) {
                int shown = ShadowToast.shownToastCount();
                launch(screen);
                waitUntil(() -> ShadowToast.shownToastCount() > shown);
                assertEquals(screen.getSimpleName(), "Could not read the server's reply.", ShadowToast.getTextOfLatestToast());
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
            }
        }
    }

    @Test
    public void claimStatusListsMembersClaims() {
        logIn(LOGIN_02, PASSWORD_02);
        Claim_Status activity = launch(Claim_Status.class);

        RecyclerView list = activity.findViewById(R.id.recview);
        assertTexts(item(list, 0), new int[]{R.id.claimHead, R.id.claimAmount, R.id.patientName, R.id.dateSac, R.id.status},
                "CLM-1001", "22000", "Ayesha Raza", "10-02-2026", "Settled");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
