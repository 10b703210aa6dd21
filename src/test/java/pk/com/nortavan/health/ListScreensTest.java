/*
 * Checks the four grouped list screens: each one loads its groups, a tap on a row opens it to show
 * that group's entries, entries show their fields and dial their numbers, and the back arrow
 * returns to MainActivity. Each id array lists a row's views in the same order (the row that takes
 * the tap, its header, the part that opens, the entry list), so the helpers index into it the same
 * way for every screen. The last test binds entry rows directly, without a screen, to check what a
 * reused row shows.
 */
package pk.com.nortavan.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ListScreensTest extends StandInTestBase {
    /** A group row's views: the row a tap opens, its header, the part that opens, its entries. */
    private static final int[] EACH_ITEM = {R.id.linear_layout, R.id.itemTv, R.id.expandable_layout, R.id.child_rv};
    /**
     * The laboratory row uses its own ids, kept in the same order as EACH_ITEM.
     */
    private static final int[] EACH_ITEM_LAB = {R.id.linear_layoutl, R.id.itemTvl, R.id.expandable_layoutl, R.id.child_rvl};

    @Test
    public void hospitalsShowACityWithNamesPhonesAndAddresses() {
        // Opens the first city and checks its first entry's name, phone and address against the
        // fieldIds given in that order.
        assertScreen(Hospital.class, R.id.main_recyclervie, EACH_ITEM, List.of("Islamabad", "Karachi", "Lahore"), 0, 0,
                new int[]{R.id.nestedItemTv, R.id.nestedItemTz, R.id.nestedItemTa},
                "Margalla Medical Centre", "051-2870-3300", "Sector F-8, Islamabad");
    }

    @Test
    public void laboratoriesShowACityWithNamesPhonesAndAddresses() {
        assertScreen(Laboratories.class, R.id.main_recyclervie_Lab, EACH_ITEM_LAB, List.of("Karachi", "Lahore"), 1, 1,
                new int[]{R.id.nestedItemTvl, R.id.nestedItemTzl, R.id.nestedItemTal},
                "Model Town Labs", "042-3516-8800", "Model Town, Lahore");
    }

    @Test
    public void emergencyNumbersShowATypeWithNamesAndNumbers() {
        assertScreen(EmergencyNo.class, R.id.main_recyclervieE, EACH_ITEM, List.of("Ambulance", "Fire", "Police"), 2, 0,
                new int[]{R.id.nestedItemTv, R.id.nestedItemTz}, "Police Emergency", "15");
    }

    @Test
    public void faqShowsAQuestionWithItsAnswer() {
        assertScreen(Faq.class, R.id.main_recyclervieFaq, EACH_ITEM,
                List.of("How do I intimate a claim?", "Where can I see my card?", "Who do I call in an emergency?"), 1, 0,
                new int[]{R.id.nestedItemTv}, "The e-card in the menu shows your card and the persons it covers.");
    }

    @Test
    public void consecutiveRowsOfOneCityFormOneGroup() {
        logIn(LOGIN_02, PASSWORD_02);
        RecyclerView list = loaded(launch(Hospital.class), R.id.main_recyclervie);

        // Each inner array is the complete, ordered list one group must show, so one entry too
        // many or one in the wrong group fails the test.
        String[][] names = {{"Margalla Medical Centre"}, {"Seaview General Hospital", "Harbour City Hospital"},
                {"Shalimar Care Hospital", "Ravi Medical Complex"}};
        for (int i = 0; i < names.length; i++) {
            RecyclerView entries = open(list, i, EACH_ITEM);
            List<String> shown = new ArrayList<>();
            for (int j = 0; j < entries.getAdapter().getItemCount(); j++) {
                shown.add(text(item(entries, j), R.id.nestedItemTv));
            }
            assertEquals(List.of(names[i]), shown);
        }
    }

    @Test
    public void dialerDialsItsEntrysNumber() {
        logIn(LOGIN_02, PASSWORD_02);
        RecyclerView hospitals = loaded(launch(Hospital.class), R.id.main_recyclervie);
        // Each call opens a group and checks that the entry's own dialer button sends that entry's
        // number.
        assertDials(open(hospitals, 1, EACH_ITEM), 1, R.id.dailerh, "021-3561-4400");
        RecyclerView labs = loaded(launch(Laboratories.class), R.id.main_recyclervie_Lab);
        assertDials(open(labs, 1, EACH_ITEM_LAB), 0, R.id.dailer, "042-3575-7700");
        RecyclerView emergency = loaded(launch(EmergencyNo.class), R.id.main_recyclervieE);
        assertDials(open(emergency, 0, EACH_ITEM), 1, R.id.dailerE, "115");
    }

    @Test
    public void secondTapClosesTheGroup() {
        logIn(LOGIN_02, PASSWORD_02);
        RecyclerView list = loaded(launch(Faq.class), R.id.main_recyclervieFaq);

        open(list, 0, EACH_ITEM);
        // The second tap flips the group's flag back, and the row, bound again after
        // notifyItemChanged, hides its opening part.
        assertEquals(View.GONE, tap(list, 0, EACH_ITEM).findViewById(R.id.expandable_layout).getVisibility());
    }

    @Test
    public void reusedEntryRowShowsNAForWhatItsEntryLacks() {
        Context context = RuntimeEnvironment.getApplication();
        // a full entry, then one with no fields and no separator, then separators alone
        List<String> entries = List.of("Clinic@111-222@Main Road", "", "@@");
        // Laboratory rows are checked through their own ids, and emergency rows through only the
        // two fields they have.
        assertRowReused(new NestedAdapter(context, entries), R.id.nestedItemTv, R.id.nestedItemTz, R.id.nestedItemTa);
        assertRowReused(new NestedAdapterLab(context, entries), R.id.nestedItemTvl, R.id.nestedItemTzl, R.id.nestedItemTal);
        assertRowReused(new NestedAdapterEmp(context, entries), R.id.nestedItemTv, R.id.nestedItemTz);
    }

    /** Binds one row to each entry in turn and checks that the second and third show NA in every field. */
    private static <H extends RecyclerView.ViewHolder> void assertRowReused(RecyclerView.Adapter<H> adapter, int... fieldIds) {
        // The FrameLayout is only a parent for inflating the row; the row is never attached to it.
        H row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        // Binding a full entry first means a later bind must reset every field, or the earlier
        // text would still show in place of NA.
        adapter.onBindViewHolder(row, 0);
        for (int position = 1; position < 3; position++) {
            adapter.onBindViewHolder(row, position);
            for (int id : fieldIds) {
                assertEquals("NA", text(row.itemView, id));
            }
        }
    }

    /** Waits for the screen's list to load and checks that the progress dialog is gone. */
    private static RecyclerView loaded(Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        item(list, 0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return list;
    }

    private static List<String> headers(RecyclerView list, int[] ids) {
        List<String> headers = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // ids[1] is the header view in every id array.
            headers.add(text(item(list, i), ids[1]));
        }
        return headers;
    }

    /** Taps the group's row and returns the group as laid out again. */
    private static View tap(RecyclerView list, int position, int[] ids) {
        // The tap toggles the group and calls notifyItemChanged, so the row is looked up again
        // rather than reusing the old view.
        item(list, position).findViewById(ids[0]).performClick();
        return item(list, position);
    }

    /** Taps the group's row, checks that the group opened and returns its list of entries. */
    private static RecyclerView open(RecyclerView list, int position, int[] ids) {
        View group = tap(list, position, ids);
        // ids[2] is the part that opens and ids[3] the entries' list, in every id array.
        assertEquals(View.VISIBLE, group.findViewById(ids[2]).getVisibility());
        return group.findViewById(ids[3]);
    }

    private static void assertDials(RecyclerView entries, int position, int dialerId, String number) {
        item(entries, position).findViewById(dialerId).performClick();
        Intent intent = nextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:" + number, intent.getDataString());
    }

    /**
     * Logs in, launches the screen, checks its groups' headers, opens one group and checks the fields of one of
     * its entries, then that the back arrow returns to MainActivity.
     */
    private static void assertScreen(Class<? extends Activity> screen, int listId, int[] ids, List<String> headers,
            int group, int entry, int[] fieldIds, String... fields) {
        logIn(LOGIN_02, PASSWORD_02);
        Activity activity = launch(screen);
        RecyclerView list = loaded(activity, listId);

        // Headers are compared as an ordered list, so their order and any duplicates both count.
        assertEquals(headers, headers(list, ids));
        View shown = item(open(list, group, ids), entry);
        // fields and fieldIds are paired by index, so fieldIds must have at least as many ids as
        // there are fields.
        for (int i = 0; i < fields.length; i++) {
            assertEquals(fields[i], text(shown, fieldIds[i]));
        }
        activity.findViewById(R.id.backArrow).performClick();
        assertStarted(MainActivity.class);
        assertTrue(activity.isFinishing());
    }
}
