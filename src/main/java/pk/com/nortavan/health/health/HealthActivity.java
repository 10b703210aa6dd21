/*
 * Acts as the health section's hub: it loads the policy summary and routes to claim status or
 * claim intimation. onCreate wires the back arrow, two image buttons and bottom navigation, and
 * shows a blocking progress dialog. It then posts the stored policy and folio numbers through a
 * Volley queue, and the JSON array reply is written field by field into four text views. The claim
 * button reads the stored CATEGORY to choose between a refusal toast and SelectPatient. Each
 * screen change starts the target and finishes this screen, and onDestroy stops the queue.
 */
package pk.com.nortavan.health.health;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pk.com.nortavan.health.Ecard;
import pk.com.nortavan.health.Faq;
import pk.com.nortavan.health.MainActivity;
import pk.com.nortavan.health.Profile;
import pk.com.nortavan.health.R;
import pk.com.nortavan.health.ServerReply;

public class HealthActivity extends AppCompatActivity {
    RequestQueue requestQueue;
    BottomNavigationView bnv;
    RelativeLayout btbackArrow;
    /**
     * Same preference file name as Claim_Status, so both screens read the same POLICY_NO and
     * FOLIO_NO values.
     */
    public static String sharefile="MySharedString";
    SharedPreferences shareData;
    private ProgressDialog pDialog;
    private static final String url = "https://203.0.113.10/healthapp/select_policy.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health);

        // LOAD DATA VIA SHARED PREFERENCES
        shareData=getSharedPreferences(sharefile, MODE_PRIVATE);

        // BACK TO MAIN ACTIVITY
        btbackArrow=findViewById(R.id.backArrow);
        btbackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(HealthActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // CLAIM STATUS FUNCTION
        ImageButton healthStatus = findViewById(R.id.statusButton);
        ImageButton healthClaim = findViewById(R.id.healthClaim);

        btbackArrow = findViewById(R.id.backArrow);
        btbackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HealthActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        healthStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing here is why Claim_Status sends its back actions to this screen
                // explicitly.
                Intent intent = new Intent(HealthActivity.this, Claim_Status.class);
                startActivity(intent);
                finish();
            }
        });

        healthClaim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // LOAD DATA VIA SHARED PREFERENCES
                shareData=getSharedPreferences(sharefile, MODE_PRIVATE);
                // CHECK USER CATEEGORY
                String cat=shareData.getString("CATEGORY","Could't load Data");

                // Only "01" and "02" are handled: "01" shows a toast and "02" opens SelectPatient.
                // Any other value, including the fallback text when CATEGORY is missing, does
                // nothing on tap.
                if (cat.equals("01")){

                    Toast.makeText(HealthActivity.this, "Sorry you are not eligible for claim intimation please contact to your HR department.", Toast.LENGTH_LONG).show();
                }
                else if(cat.equals("02")){

                    Intent intent = new Intent(HealthActivity.this, SelectPatient.class);
                    startActivity(intent);
                    finish();
                }
            }
        });


        // PROGRESS DIALOG
        final ProgressDialog dialog= ProgressDialog.show(HealthActivity.this,"Loading..","Synchronizing Data...",true,false);

        //VOLLEY IMPLEMENTATION
        StringRequest policyReq = new StringRequest(Request.Method.POST,url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Logs the whole reply body at error level under the RESPONSE tag.
                Log.e("RESPONSE", "POLICYTESTED" + response.toString());

                // getting informations from server
                TextView empName=findViewById(R.id.employeeName);
                TextView empPol=findViewById(R.id.policyNo);
                TextView  empEpo=findViewById(R.id.employerName);
                TextView  empExp=findViewById(R.id.validityDate);
                try {
                    JSONArray policies = new JSONArray(response);
                    // Every object writes to the same four views, so the last readable one wins:
                    // with two policies, the second one's name, number, client and period remain.
                    // An empty array leaves the layout's own text.
                    for (int i = 0; i < policies.length(); i++) {
                        try {
                            JSONObject policy = policies.getJSONObject(i);

                            ///////////////////////////// SHOW DATA
                            String Nname=policy.getString("NAME");
                            String Npolicy=policy.getString("POLICY_NO");
                            String Ncorp=policy.getString("CL_NAME");
                            String Nexp=policy.getString("T_PERIOD");

                            empName.setText(Nname);
                            empPol.setText(Npolicy);
                            empEpo.setText(Ncorp);
                            empExp.setText(Nexp);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            ServerReply.reportUnreadable(getApplicationContext());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ServerReply.reportUnreadable(getApplicationContext());
                }
                // Runs after both success and parse failure, so the dialog closes either way.
                dialog.dismiss();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                Toast.makeText(getApplicationContext(), "Network error ..", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Read when Volley builds the POST body at send time. policy_no and folio_no come
                // from the shared file, and each falls back to the literal text "Could't load
                // Data" when its key is missing.
                shareData=getSharedPreferences(sharefile, MODE_PRIVATE);
                String  policy_no = shareData.getString("POLICY_NO","Could't load Data");
                String folio_no = shareData.getString("FOLIO_NO","Could't load Data");
                Map<String, String> keyValues = new HashMap<String, String>();
                keyValues.put("policy_no", policy_no);
                keyValues.put("folio_no", folio_no);

                return keyValues;
            }
        };

        // The queue is kept in a field so onDestroy can stop it.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(policyReq);



        // BOTTOM NAVIGATION
        bnv=findViewById(R.id.bottomNavigation);
        // Each recognised item starts its screen and finishes this one; here the history item
        // leads to Ecard. Returning true marks the tapped item as selected, even for an unmatched
        // id.
        bnv.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                int id=item.getItemId();
                if(id==R.id.menu_home){
                    Intent intent=new Intent(HealthActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
                else if(id==R.id.menu_policy){
                    Intent intent=new Intent(HealthActivity.this, Faq.class);
                    startActivity(intent);
                    finish();
                }
                else if(id==R.id.menu_offer){
                    Intent intent=new Intent(HealthActivity.this, Profile.class);
                    startActivity(intent);
                    finish();
                }
                else if(id==R.id.menu_history){
                    Intent intent=new Intent(HealthActivity.this, Ecard.class);
                    startActivity(intent);
                    finish();
                }
                return true;
            }
        });




    }

    @Override
    public void onBackPressed() {
        // Goes to MainActivity instead of popping the back stack, the same target as the back
        // arrow.
        Intent intent=new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        requestQueue.stop(); // its dispatcher threads end with the screen
    }
}
