/*
 * Home screen: shows the user's name and limits from the MySharedString preferences, sends the
 * drawer, bottom-bar and five shortcut buttons to other screens, and fills a horizontal claim list
 * from the server. onCreate does all setup in order: views and stored profile text first, then
 * navigation listeners, then the claim request, whose callbacks run later on the main thread and
 * fill the list. The progress dialog, request queue and list are fields so those callbacks and
 * onDestroy can reach them. The shortcut buttons, bottom-bar items and two of the four drawer
 * items finish this activity after starting their target, so it is not kept on the back stack
 * behind them.
 */
package pk.com.nortavan.health;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import pk.com.nortavan.health.adapter.HorizantalAdapter;
import pk.com.nortavan.health.health.HealthActivity;
import pk.com.nortavan.health.model.ClaimStatus;

public class MainActivity extends AppCompatActivity {
    Toolbar toolbar;
    BottomNavigationView bnv;
    Button btHealth, bt_contact, bt_hospital, bt_lab, bt_Emg;
    /**
     * Claim status endpoint; a POST goes to it once per onCreate, carrying the policy and folio
     * numbers read from preferences.
     */
    private static final String url = "https://203.0.113.10/healthcare/claim_status.php";
    private static final String TAG = MainActivity.class.getSimpleName();
    TextView menu_name;
    RecyclerView list;
    DrawerLayout drawerLayout;
    Dialog progressDialog;
    NavigationView nav;
    TextView tvName;
    /**
     * Preferences file name; Personal declares the same value, so both screens read the same
     * stored profile.
     */
    public static String sharefile = "MySharedString";
    SharedPreferences shareData;
    RequestQueue requestQueue;

    ActionBarDrawerToggle toggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        bnv = findViewById(R.id.bottomNavigation);
        // No item listener is attached yet, so this call only highlights home and does not trigger
        // the navigation set up further down.
        bnv.setSelectedItemId(R.id.menu_home);
        //: add custom Toolbar to activity
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is usable only after setSupportActionBar above makes the toolbar the
        // action bar; hiding the title leaves the toolbar to its own layout and the drawer icon.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("");
        toolbar.setSubtitle("");

        //: Shared Preference for read data
        shareData = getSharedPreferences(sharefile, Context.MODE_PRIVATE);
        // Each missing key falls back to the same placeholder, which is then shown as-is; for
        // example, with no HOSPITAL_LIMIT stored the header reads "Hospital limit Could't load
        // Data".
        String username = shareData.getString("USER_NAME", "Could't load Data");
        String useremail = shareData.getString("EMAIL_ID", "Could't load Data");
        String usermat = shareData.getString("MAT_LIMIT", "Could't load Data");
        String userhospital = shareData.getString("HOSPITAL_LIMIT", "Could't load Data");
        String limit = "Hospital limit " + userhospital;
        String matlimit = "Maternity limit " + usermat;
        tvName = findViewById(R.id.tvName);
        tvName.setText(username);

        // Nav view entry point
        NavigationView nav = findViewById(R.id.navmenu);
        // The header is the drawer's first (index 0) header view, and its text views are looked up
        // inside it rather than in the activity layout.
        View headerView = nav.getHeaderView(0);
        TextView navUsername = headerView.findViewById(R.id.menu_name);
        navUsername.setText(username);
        TextView navUseremail = headerView.findViewById(R.id.menu_email);
        navUseremail.setText(useremail);

        TextView navUserlimt = headerView.findViewById(R.id.menu_limt);
        navUserlimt.setText(limit);

        TextView navUserMat = headerView.findViewById(R.id.menu_mat);
        navUserMat.setText(matlimit);

        drawerLayout = findViewById(R.id.drawer);
        // Ties the drawer to the toolbar's navigation icon; the listener keeps the icon in step as
        // the drawer opens and closes, and syncState sets it to match the drawer's current state.
        toggle = new ActionBarDrawerToggle(MainActivity.this, drawerLayout, toolbar, R.string.open, R.string.close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        nav.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                int itemId = item.getItemId();
                // Account and profile open on top and keep this screen alive, while FAQ and e-card
                // finish it; each matched branch closes the drawer, and returning true marks the
                // item handled even when no branch matches.
                if (itemId == R.id.menu_account) {
                    Intent intent = new Intent(MainActivity.this, Profile.class);
                    startActivity(intent);
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else if (itemId == R.id.menu_profile) {
                    Intent intent = new Intent(MainActivity.this, Personal.class);
                    startActivity(intent);
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else if (itemId == R.id.menu_faq) {
                    Intent intent3 = new Intent(MainActivity.this, Faq.class);
                    startActivity(intent3);
                    finish();
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else if (itemId == R.id.menu_ecard) {
                    Intent intent2 = new Intent(MainActivity.this, Ecard.class);
                    startActivity(intent2);
                    finish();
                    drawerLayout.closeDrawer(GravityCompat.START);
                }
                return true;
            }
        });
        //set lisiner in icon in bottom bar
        bnv = findViewById(R.id.bottomNavigation);
        bnv.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Home starts a new MainActivity and finishes this one, so onCreate runs again and
                // sends a fresh claim request.
                if (item.getItemId() == R.id.menu_home) {
                    Intent intent = new Intent(MainActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else if (item.getItemId() == R.id.menu_policy) {
                    Intent intent = new Intent(MainActivity.this, Faq.class);
                    startActivity(intent);
                    finish();
                } else if (item.getItemId() == R.id.menu_offer) {
                    Intent intent = new Intent(MainActivity.this, Profile.class);
                    startActivity(intent);
                    finish();
                } else if (item.getItemId() == R.id.menu_history) {
                    Intent intent = new Intent(MainActivity.this, Ecard.class);
                    startActivity(intent);
                    finish();
                }
                return true;
            }
        });

        // Each shortcut button opens its screen and then finishes this one.
        btHealth = findViewById(R.id.btHealth);
        btHealth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, HealthActivity.class);
                startActivity(intent);
                finish();
            }

        });

        bt_contact = findViewById(R.id.bt_contact);
        bt_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, Contact_us.class);
                startActivity(intent);
                finish();
            }

        });
        bt_hospital = findViewById(R.id.bt_hospital);
        bt_hospital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, Hospital.class);
                startActivity(intent);
                finish();
            }

        });
        bt_lab = findViewById(R.id.bt_lab);
        bt_lab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, Laboratories.class);
                startActivity(intent);
                finish();
            }

        });
        bt_Emg = findViewById(R.id.bt_Emg);
        bt_Emg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, EmergencyNo.class);
                startActivity(intent);
                finish();
            }

        });

        list = findViewById(R.id.list);
        // Horizontal, non-reversed layout; the adapter is attached only once claim data arrives.
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Shown before the request is queued, and the user cannot cancel it, so every outcome must
        // dismiss it: null data, success and network error each call dismiss.
        progressDialog = showProgressDialog(MainActivity.this, "Please wait...");
        // Creating volley request obj
        StringRequest claimReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                GsonBuilder gsonBuilder = new GsonBuilder();
                Gson gson = gsonBuilder.create();
                // ServerReply.read is given the Gson instance, the raw body and the target type
                // ClaimStatus[]; on a null result the list gets no adapter and only the dialog is
                // closed.
                ClaimStatus[] data = ServerReply.read(getApplicationContext(), gson, response, ClaimStatus[].class);
                if (data == null) {
                    progressDialog.dismiss();
                    return;
                }
                list.setAdapter(new HorizantalAdapter(data, getApplicationContext()));
                progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // VolleyLog.d writes only when Volley's debug logging is on; the user sees a
                // generic toast in every case.
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Network error ..", Toast.LENGTH_LONG).show();
            }
        }) {
            // Volley calls this while building the POST body, so preferences are read at send
            // time; the values go out as form fields policy_no and folio_no, and a missing key
            // sends the placeholder text instead.
            @NonNull
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                shareData = getSharedPreferences(sharefile, Context.MODE_PRIVATE);
                String policy_no = shareData.getString("POLICY_NO", "Could't load Data");
                String folio_no = shareData.getString("FOLIO_NO", "Could't load Data");
                HashMap<String, String> keyValues = new HashMap<>();
                keyValues.put("policy_no", policy_no);
                keyValues.put("folio_no", folio_no);
                return keyValues;
            }
        };
        // Adding request to request queue
        requestQueue = Volley.newRequestQueue(this);
        // A new queue is made on each onCreate and kept in a field so onDestroy can stop it.
        requestQueue.add(claimReq);
    }

    /**
     * Back does nothing here only because super is not called.
     */
    @Override
    public void onBackPressed() {
        // Back button is ignored on the home screen
    }

    /**
     * Builds a dialog from custom_progress_dialog, puts the message in its messageText view, shows
     * it at once and returns it so the caller can dismiss it later.
     */
    private Dialog showProgressDialog(Context context, String message) {
        Dialog progressDialog = new Dialog(context);
        progressDialog.setContentView(R.layout.custom_progress_dialog);
        progressDialog.setCancelable(false); // Dialog cannot be canceled by the user

        TextView messageText = progressDialog.findViewById(R.id.messageText);
        messageText.setText(message);

        progressDialog.show();
        return progressDialog;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        requestQueue.stop(); // its dispatcher threads end with the screen
    }
}
