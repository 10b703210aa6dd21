/*
 * Drives the claim flow under Robolectric: a patient is chosen in SelectPatient, Claim_amount is
 * filled in by fillIn, and Claim_attachment is given a file by attach and then submitted. Each
 * step takes the intent the previous screen started, through nextStartedActivity, and builds the
 * next activity from it, so the extras passed between screens are what gets checked. The helpers
 * logIn, launch, item, text, waitUntil and assertStarted come from StandInTestBase. Besides the
 * full success path, the tests cover which loss type code is sent, the order of the required-field
 * messages, and a refused submission that leaves the screen open.
 */
package pk.com.nortavan.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pk.com.nortavan.health.health.Claim_Status;
import pk.com.nortavan.health.health.SelectPatient;

public class ClaimIntimationTest extends StandInTestBase {

    /**
     * Starts Claim_amount with the intent, fills in the fields, types the start of a loss type (if any) and picks the
     * loss type at that position of the list it leaves (none if -1), and taps Next.
     */
    private static Claim_amount fillIn(Intent toAmount, String des, String city, String amount, String typed, int lossType) {
        // setup() runs the activity through create, start and resume, so its views exist and
        // accept input.
        Claim_amount activity = Robolectric.buildActivity(Claim_amount.class, toAmount).setup().get();
        ((EditText) activity.findViewById(R.id.cldes)).setText(des);
        ((EditText) activity.findViewById(R.id.edCity)).setText(city);
        ((EditText) activity.findViewById(R.id.edRs)).setText(amount);
        // A lossType of -1 leaves the loss type unpicked, which the required-field test relies on
        // to reach its last message.
        if (lossType >= 0) {
            AutoCompleteTextView lossTypes = activity.findViewById(R.id.auto_complete_textview);
            if (!typed.isEmpty()) {
                lossTypes.setText(typed);
                // Filtering runs off the main thread, so the test waits until the list has
                // narrowed below 11 entries before it opens the drop-down.
                waitUntil(() -> lossTypes.getAdapter().getCount() < 11);
            }
            // The drop-down must be showing, and the main looper idled, before setListSelection
            // and performCompletion can pick an entry from it.
            lossTypes.showDropDown();
            shadowOf(Looper.getMainLooper()).idle();
            lossTypes.setListSelection(lossType);
            shadowOf(Looper.getMainLooper()).idle();
            lossTypes.performCompletion();
        }
        activity.findViewById(R.id.amountNext).performClick();
        return activity;
    }

    /** Picks a document in the system picker that policyAttach opens, as a temporary file of these bytes. */
    private static void attach(Claim_attachment activity, byte[] content) throws Exception {
        // The file is written out for real so that onActivityResult can open its Uri and count its
        // bytes.
        File file = File.createTempFile("bill", ".png");
        file.deleteOnExit();
        Files.write(file.toPath(), content);
        activity.findViewById(R.id.policyAttach).performClick();
        Intent picker = nextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        // receiveResult delivers the reply to the picker intent just started, so onActivityResult
        // sees PICK_DOCUMENT, RESULT_OK and the file's Uri.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(file.getName(), text(activity, R.id.filename));
    }

    @Test
    public void memberIntimatesClaimForCoveredPerson() throws Exception {
        logIn(LOGIN_02, PASSWORD_02);
        SelectPatient select = launch(SelectPatient.class);
        RecyclerView patients = select.findViewById(R.id.selectPatient);
        View spouse = item(patients, 1);
        assertEquals(3, patients.getAdapter().getItemCount());
        assertEquals("Ayesha Raza", text(spouse, R.id.patientNames));
        assertEquals("SPOUSE", text(spouse, R.id.patientRelations));

        spouse.findViewById(R.id.patientNext).performClick();
        Intent toAmount = nextStartedActivity();
        assertEquals(Claim_amount.class.getName(), toAmount.getComponent().getClassName());
        // No text is typed, so position 5 refers to the unfiltered list of loss types.
        Claim_amount amount = fillIn(toAmount, "Fever, two days admitted", "Karachi", "18500", "", 5);
        assertEquals("Ayesha Raza", text(amount, R.id.claimName));
        assertEquals("SPOUSE", text(amount, R.id.relation));

        Intent toAttachment = nextStartedActivity();
        assertEquals(Claim_attachment.class.getName(), toAttachment.getComponent().getClassName());
        // The extra carries the picked loss type's code rather than its shown text.
        assertEquals("01-01-006", toAttachment.getStringExtra("cl_type"));
        String orderNo = toAttachment.getStringExtra("ORDERNO");
        // orderNo is passed as the failure message, so an unexpected value is printed.
        assertTrue(orderNo, orderNo.startsWith("ASIC"));

        Claim_attachment attachment = Robolectric.buildActivity(Claim_attachment.class, toAttachment).setup().get();
        attach(attachment, new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        attachment.findViewById(R.id.captureNext).performClick();
        // The dialog is checked right after the tap, before any reply, to show that it covers the
        // whole request.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The activity finishes only on a "success" reply, so waiting for that also waits for the
        // request to complete.
        waitUntil(attachment::isFinishing);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Your claim is submitted.", ShadowToast.getTextOfLatestToast());
        assertStarted(Claim_Status.class);

        // Claim_Status lists the member's claims, now ending with this one.
        RecyclerView claims = launch(Claim_Status.class).findViewById(R.id.recview);
        item(claims, 2);
        // The newest claim is expected as the last row, and it must carry the order number,
        // patient and date that the earlier screens sent.
        View claim = item(claims, claims.getAdapter().getItemCount() - 1);
        assertEquals(orderNo, text(claim, R.id.claimHead));
        assertEquals("Ayesha Raza", text(claim, R.id.patientName));
        assertEquals(text(amount, R.id.claimDate), text(claim, R.id.dateSac));
        assertEquals("Intimated", text(claim, R.id.status));
    }

    @Test
    public void lossTypePickedFromTypedListKeepsItsCode() {
        // Typing narrows the list, so position 0 is the first match; the expected code shows the
        // code follows the picked row, not its position in the full list.
        fillIn(new Intent().putExtra("name", "Omar Raza").putExtra("relation", "SON"), "Checkup", "Karachi", "100", "DENT", 0);
        assertEquals("01-01-004", nextStartedActivity().getStringExtra("cl_type"));
    }

    @Test
    public void claimAmountNamesFirstMissingFieldLossTypeLast() {
        Intent toAmount = new Intent().putExtra("name", "Omar Raza").putExtra("relation", "SON");
        String[][] cases = {
                {"", "", "", "Description is required. "},
                {"Checkup", "", "", "City is required. "},
                {"Checkup", "Karachi", "", "Amount is required. "},
                {"Checkup", "Karachi", "100", "Loss type is required. "}};
        // Each case fills one more field than the last, so the message names the first empty
        // field, and the loss type is checked after all three text fields.
        for (String[] c : cases) {
            fillIn(toAmount, c[0], c[1], c[2], "", -1);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
            // A refused form starts no activity.
            assertNull(nextStartedActivity());
        }
    }

    @Test
    public void submissionNeedsDocumentAndStaysWhenRefused() throws Exception {
        fillIn(new Intent().putExtra("name", "Omar Raza").putExtra("relation", "SON"), "Checkup", "Karachi", "100", "", 0);
        Claim_attachment activity = Robolectric.buildActivity(Claim_attachment.class, nextStartedActivity()).setup().get();

        activity.findViewById(R.id.captureNext).performClick();
        assertEquals("Attachment is required. ", ShadowToast.getTextOfLatestToast());
        // With no document the request is never made, so no dialog has been created.
        assertNull(ShadowDialog.getLatestDialog());

        // An empty file is sent, and the stand-in refuses it.
        attach(activity, new byte[0]);
        // The empty file still passes the null check, so this request is sent and its refusal
        // comes back as the reply text.
        activity.findViewById(R.id.captureNext).performClick();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Claim not submitted: Missing field: document", ShadowToast.getTextOfLatestToast());
        // A refusal keeps the screen open so the user can attach another file.
        assertFalse(activity.isFinishing());
        assertNull(nextStartedActivity());
    }
}
