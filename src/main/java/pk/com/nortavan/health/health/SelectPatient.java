/*
 * Fetches PatientDate records for the policy and folio numbers kept in shared preferences and
 * shows them in a list. On creation the screen posts those two numbers as form fields through a
 * Volley queue. It parses the reply with Gson via ServerReply.read and gives the resulting array
 * to a SelectPatientAdapter on the RecyclerView. A non-cancelable progress dialog stays up from
 * request build until the success or error callback dismisses it. The back arrow, the system back
 * key and the bottom navigation each start another activity and finish this one, and the queue is
 * stopped in onDestroy.
 */
package pk.com.nortavan.health.health;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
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
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import pk.com.nortavan.health.Ecard;
import pk.com.nortavan.health.Faq;
import pk.com.nortavan.health.MainActivity;
import pk.com.nortavan.health.Profile;
import pk.com.nortavan.health.R;
import pk.com.nortavan.health.ServerReply;
import pk.com.nortavan.health.adapter.SelectPatientAdapter;
import pk.com.nortavan.health.model.PatientDate;

public class SelectPatient extends AppCompatActivity {
    /**
     * Posted to once per onCreate, and the reply text is read as an array of PatientDate.
     */
    private static final String url = "https://203.0.113.10/portal/relation_list.php";
    BottomNavigationView bnv;
    /**
     * Must match the file name under which POLICY_NO and FOLIO_NO are written, or both reads in
     * getParams fall back to their default text.
     */
    public static String sharefile = "MySharedString";
    RelativeLayout btbackArrow;
    SharedPreferences shareData;
    RecyclerView SelectPatient_2;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_patient);

        shareData= getSharedPreferences(sharefile, Context.MODE_PRIVATE);

        btbackArrow=findViewById(R.id.backArrow);
        btbackArrow.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // The back arrow leads to HealthActivity, while the system back key leads to
                // MainActivity; finish removes this screen from the back stack in both cases.
                Intent intent = new Intent(SelectPatient.this, HealthActivity.class);
                startActivity(intent);
                finish();
            }
        });
        bnv=findViewById(R.id.bottomNavigation);
        // Runs before any item listener is attached, so marking menu_offer as selected here does
        // not trigger the navigation to Profile.
        bnv.setSelectedItemId(R.id.menu_offer);

        SelectPatient_2=findViewById(R.id.selectPatient);
        // Without a layout manager the RecyclerView lays out no rows, even after the adapter is
        // set.
        SelectPatient_2.setLayoutManager(new LinearLayoutManager(this));

        // The dialog cannot be cancelled by the user, so each of the two callbacks below must
        // dismiss it or the screen stays blocked.
        final Dialog progressDialog = showProgressDialog(SelectPatient.this, "Please wait...");

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissing first closes the dialog on every reply, including one that
                        // fails to parse and returns early below.
                        progressDialog.dismiss();
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        Gson gson = gsonBuilder.create();
                        // A null result returns before any adapter is set, so the list simply
                        // stays empty.
                        PatientDate[] data = ServerReply.read(getApplicationContext(), gson, response, PatientDate[].class);
                        if (data == null) {
                            return;
                        }
                        // Volley delivers this callback on the main thread, so the adapter can be
                        // set here directly.
                        SelectPatient_2.setAdapter(new SelectPatientAdapter(data,getApplicationContext()));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        // Any VolleyError (no connection, timeout or an HTTP error status) ends
                        // with the same toast and an empty list.
                        Toast.makeText(getApplicationContext(), "Network error ..", Toast.LENGTH_LONG).show();
                    }
                }) {
            // Volley calls this when it encodes the POST body as form fields at send time, so the
            // values are whatever the preferences hold at that moment.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //bring the passed data from shared preferences
                shareData= getSharedPreferences(sharefile, Context.MODE_PRIVATE);
                // A missing key sends the default text as the value; with no FOLIO_NO stored, the
                // body carries folio_no=Could't load Data.
                String policy_no= shareData.getString("POLICY_NO","Could't load Data");
                String folio_no= shareData.getString("FOLIO_NO","Could't load Data");

                Log.d("PARAMS", "policy_no: " + policy_no + ", folio_no: " + folio_no);
                HashMap<String, String> MyData = new HashMap<String, String>();
                MyData.put("policy_no", policy_no );
                MyData.put("folio_no", folio_no);

                return MyData;
            }
        };
        // A new queue is created on each onCreate, and its dispatcher threads keep running until
        // onDestroy stops them.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);

        bnv=findViewById(R.id.bottomNavigation);
        // Each matched item starts its target and finishes this screen. Returning true marks the
        // tapped item as selected even when no branch matches.
        bnv.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.menu_home) {
                    Intent i = new Intent(SelectPatient.this, MainActivity.class);
                    startActivity(i);
                    finish();
                } else if (id == R.id.menu_policy) {
                    Intent i1 = new Intent(SelectPatient.this, Faq.class);
                    startActivity(i1);
                    finish();
                } else if (id == R.id.menu_offer) {
                    Intent i2 = new Intent(SelectPatient.this, Profile.class);
                    startActivity(i2);
                    finish();
                } else if (id == R.id.menu_history) {
                    Intent i3 = new Intent(SelectPatient.this, Ecard.class);
                    startActivity(i3);
                    finish();
                }
                return true;
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back always leads to MainActivity, not to whichever screen opened this one.
        Intent intent = new Intent(SelectPatient.this, MainActivity.class);
        startActivity(intent);
        finish();
    }
    //progress dialog
    public static Dialog showProgressDialog(Context context, String message) {
        // Shown as soon as it is built; the caller owns the returned dialog and must dismiss it.
        // The layout must contain messageText, or the setText call fails on a null view.
        Dialog progressDialog = new Dialog(context);
        progressDialog.setContentView(R.layout.custom_progress_dialog);
        progressDialog.setCancelable(false);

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
