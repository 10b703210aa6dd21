/*
 * Shows the claims for the stored policy as a list. onCreate wires the back arrow and bottom
 * navigation and shows a blocking progress dialog. It then posts the policy and folio numbers from
 * shared preferences to the claim-status service through a Volley queue. The reply is parsed with
 * Gson into a ClaimStatus array via ServerReply.read and handed to a new ClaimAdapter, and both
 * the success and error callbacks close the dialog. The back arrow and the back key both open
 * HealthActivity and finish this screen, and onDestroy stops the queue.
 */
package pk.com.nortavan.health.health;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import pk.com.nortavan.health.Faq;
import pk.com.nortavan.health.MainActivity;
import pk.com.nortavan.health.Personal;
import pk.com.nortavan.health.Profile;
import pk.com.nortavan.health.R;
import pk.com.nortavan.health.ServerReply;
import pk.com.nortavan.health.adapter.ClaimAdapter;
import pk.com.nortavan.health.model.ClaimStatus;

public class Claim_Status extends AppCompatActivity {
    private static final String url = "https://203.0.113.10/healthapp/claim_status.php";
    RecyclerView recview;
    RelativeLayout btbackArrow;
    /**
     * Same preference file name that HealthActivity uses, so both screens read the same POLICY_NO
     * and FOLIO_NO entries.
     */
    public static String sharefile = "MySharedString";
    SharedPreferences shareData;
    BottomNavigationView bnv;
    ActionBarDrawerToggle toggle;
    Toolbar toolbar;
    NavigationView nav;
    DrawerLayout drawerLayout;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim_status);

        // LOAD DATA VIA SHARED PREFERENCES
        shareData = getSharedPreferences(sharefile, MODE_PRIVATE);

        // BACK TO HEALTH ACTIVITY
        btbackArrow = findViewById(R.id.backArrow);
        btbackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing after starting HealthActivity keeps this screen off the back stack, so
                // back from HealthActivity does not return here.
                Intent intent = new Intent(Claim_Status.this, HealthActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // BOTTOM NAVIGATION
        bnv = findViewById(R.id.bottomNavigation);
        // Each recognised item starts its screen and finishes this one; here the history item
        // leads to Personal. Returning true marks the tapped item as selected, even for an id that
        // no branch matches.
        bnv.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.menu_home) {
                    Intent intent = new Intent(Claim_Status.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else if (id == R.id.menu_policy) {
                    Intent intent = new Intent(Claim_Status.this, Faq.class);
                    startActivity(intent);
                    finish();
                } else if (id == R.id.menu_offer) {
                    Intent intent = new Intent(Claim_Status.this, Profile.class);
                    startActivity(intent);
                    finish();
                } else if (id == R.id.menu_history) {
                    Intent intent = new Intent(Claim_Status.this, Personal.class);
                    startActivity(intent);
                    finish();
                }
                return true;
            }
        });

        // RECYCLER VIEW
        recview = findViewById(R.id.recview);
        recview.setLayoutManager(new LinearLayoutManager(this));

        // PROGRESS DIALOG
        final ProgressDialog dialog = ProgressDialog.show(Claim_Status.this, "Loading..", "Synchronizing Data...", true, false);

        // VOLLEY IMPLEMENTATION OF CLAIM STATUS

        StringRequest claimReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                GsonBuilder gsonBuilder=new GsonBuilder();
                Gson gson=gsonBuilder.create();
                // When read yields null, the dialog is closed and no adapter is set, so the list
                // stays empty.
                ClaimStatus[] data = ServerReply.read(getApplicationContext(), gson, response, ClaimStatus[].class);
                if (data == null) {
                    dialog.dismiss();
                    return;
                }
                // The adapter is given the application context, but ClaimAdapter inflates its rows
                // from the parent view's context.
                ClaimAdapter claimAdapter=new ClaimAdapter(data,getApplicationContext());
                recview.setAdapter(claimAdapter);
                dialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                Toast.makeText(getApplicationContext(), "Network error ..", Toast.LENGTH_LONG).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls getParams when it builds the POST body, so the numbers are read at
                // send time. A missing key sends the literal fallback text "Could't load Data".
                shareData = getSharedPreferences(sharefile, MODE_PRIVATE);
                String policy_no = shareData.getString("POLICY_NO", "Could't load Data");
                String folio_no = shareData.getString("FOLIO_NO", "Could't load Data");
                Map<String, String> keyValues = new HashMap<String, String>();
                keyValues.put("policy_no", policy_no);
                keyValues.put("folio_no", folio_no);

                return keyValues;
            }
        };

        // The queue is kept in a field so onDestroy can stop it.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(claimReq);


    }

    @Override
    public void onBackPressed() {
        // Opens HealthActivity explicitly instead of calling super, because HealthActivity
        // finishes itself when it opens this screen, so there is no earlier entry to return to.
        Intent intent = new Intent(this, HealthActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        requestQueue.stop(); // its dispatcher threads end with the screen
    }
}
