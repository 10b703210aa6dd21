/*
 * Shows the stored user profile (name, CNIC, email, address, mobile) read from the MySharedString
 * preferences, with a back arrow and a bottom bar for leaving the screen. All setup happens once
 * in onCreate. Each way out starts another screen and finishes this one, so it does not stay
 * behind on the back stack.
 */
package pk.com.nortavan.health;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

import pk.com.nortavan.health.health.HealthActivity;

public class Personal extends AppCompatActivity {
    BottomNavigationView bnv;
    SharedPreferences shareData;
    public static String sharefile = "MySharedString";
    ImageButton btbackArrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        bnv = findViewById(R.id.bottomNavigation);
        // The item listener is attached only further down, so this call just highlights the item
        // and does not jump to the e-card screen that the same item opens when tapped.
        bnv.setSelectedItemId(R.id.menu_history);

        btbackArrow = findViewById(R.id.backArrow);
        // The on-screen arrow returns to MainActivity, while the system back press goes to
        // HealthActivity instead.
        btbackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Personal.this, MainActivity.class);
                startActivity(intent);
                finish();
            }

        });

        // Shared Preference for read data
        shareData = getSharedPreferences(sharefile, Context.MODE_PRIVATE);
        // Each missing key shows the placeholder text in place of the value.
        String USER_NAME = shareData.getString("USER_NAME", "Could't find Data");
        String EMAIL_ID = shareData.getString("EMAIL_ID", "Could't find Data");
        String CNIC = shareData.getString("CNIC", "Could't find Data");
        String ADD = shareData.getString("ADDRESS", "Could't find Data");
        String MOBILE = shareData.getString("MOBILE", "Could't find Data");

        // The USER_NAME value is written into the view with id address, and the address itself
        // goes to adressText below.
        TextView name = findViewById(R.id.address);
        name.setText(USER_NAME);
        TextView cnic = findViewById(R.id.cnicText);
        cnic.setText(CNIC);
        TextView email = findViewById(R.id.emailText);
        email.setText(EMAIL_ID);
        TextView address = findViewById(R.id.adressText);
        address.setText(ADD);
        TextView phone = findViewById(R.id.phoneText);
        phone.setText(MOBILE);
        // The same view found at the start of onCreate is looked up again here.
        bnv = findViewById(R.id.bottomNavigation);
        bnv.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Maps items to the same screens as the home screen's bottom bar, and each branch
                // finishes this activity; returning true keeps the tapped item shown as selected.
                if (item.getItemId() == R.id.menu_home) {
                    Intent intent = new Intent(Personal.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else if (item.getItemId() == R.id.menu_policy) {
                    Intent intent = new Intent(Personal.this, Faq.class);
                    startActivity(intent);
                    finish();
                } else if (item.getItemId() == R.id.menu_offer) {
                    Intent intent = new Intent(Personal.this, Profile.class);
                    startActivity(intent);
                    finish();
                } else if (item.getItemId() == R.id.menu_history) {
                    Intent intent = new Intent(Personal.this, Ecard.class);
                    startActivity(intent);
                    finish();
                }
                return true;
            }
        });


    }

    /**
     * Replaces the default back behavior without calling super, and this screen finishes right
     * after starting the next one.
     */
    @Override
    public void onBackPressed() {
        // Back goes to the health screen
        Intent intent = new Intent(Personal.this, HealthActivity.class);
        startActivity(intent);
        finish();
    }
}
