package pk.com.nortavan.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import pk.com.nortavan.health.health.HealthActivity;

public class MainActivityTest extends StandInTestBase {

    @Test
    public void showsMemberAndRecentClaims() {
        logIn(LOGIN_02, PASSWORD_02);
        MainActivity activity = launch(MainActivity.class);

        assertEquals("Ali Raza", text(activity, R.id.tvName));
        View header = ((NavigationView) activity.findViewById(R.id.navmenu)).getHeaderView(0);
        assertEquals("Ali Raza", text(header, R.id.menu_name));
        assertEquals("ali.raza@example.com", text(header, R.id.menu_email));
        assertEquals("Hospital limit 500000", text(header, R.id.menu_limt));
        assertEquals("Maternity limit 150000", text(header, R.id.menu_mat));

        RecyclerView list = activity.findViewById(R.id.list);
        View second = item(list, 1);
        assertEquals("In process", text(second, R.id.text_claim_status));
        assertEquals("CLM-1002", text(second, R.id.claim_no));
        assertEquals("INTIMATION DATE: 03-09-2026", text(second, R.id.claim_date));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void buttonsAndMenusOpenTheirScreens() {
        logIn(LOGIN_02, PASSWORD_02);
        MainActivity activity = launch(MainActivity.class);

        int[] buttons = {R.id.btHealth, R.id.bt_contact, R.id.bt_hospital, R.id.bt_lab, R.id.bt_Emg};
        Class<?>[] screens = {HealthActivity.class, Contact_us.class, Hospital.class, Laboratories.class, EmergencyNo.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertStarted(screens[i]);
        }

        NavigationView drawer = activity.findViewById(R.id.navmenu);
        int[] drawerItems = {R.id.menu_account, R.id.menu_profile, R.id.menu_faq, R.id.menu_ecard};
        Class<?>[] drawerScreens = {Profile.class, Personal.class, Faq.class, Ecard.class};
        for (int i = 0; i < drawerItems.length; i++) {
            drawer.getMenu().performIdentifierAction(drawerItems[i], 0);
            assertStarted(drawerScreens[i]);
        }

        BottomNavigationView bottom = activity.findViewById(R.id.bottomNavigation);
        int[] bottomItems = {R.id.menu_policy, R.id.menu_offer, R.id.menu_history};
        Class<?>[] bottomScreens = {Faq.class, Profile.class, Ecard.class};
        for (int i = 0; i < bottomItems.length; i++) {
            bottom.setSelectedItemId(bottomItems[i]);
            assertStarted(bottomScreens[i]);
        }
    }
}
